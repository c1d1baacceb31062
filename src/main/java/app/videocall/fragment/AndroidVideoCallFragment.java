/*
 * Shows an Android-styled incoming video call for one caller, with a looping ringtone and accept
 * and reject buttons. E reads the caller and the call activity from e(), F inflates the layout,
 * and Q fills the views and starts the sound. Q relies on the fields E sets, so E must run first.
 * Accepting closes the call activity and opens M_AndroidVideoCallActivity with the caller
 * attached. Rejecting only closes the call activity. H and L release the ringtone.
 */
package app.videocall.fragment;

import com.bumptech.glide.Glide;

import base.CallFragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.activity.M_CallActivity;
import connect.app.santafakevideocall.facetime.livevideocall.activity.video.M_AndroidVideoCallActivity;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;

public class AndroidVideoCallFragment extends CallFragment {
    public View rootView;
    public ImageView avatar;
    public ImageView rejectButton;
    public ImageView acceptButton;
    public TextView nameText;
    public Fake fake;
    public M_CallActivity callActivity;
    /**
     * Holds the placeholder player from the constructor until Q replaces it with one playing the
     * call sound. H and L release whichever player is current at that moment.
     */
    public MediaPlayer ringtone;

    /**
     * Creating a player here means H or L can call release even if Q never ran, instead of hitting
     * a null field.
     */
    public AndroidVideoCallFragment() {
        this.ringtone = new MediaPlayer();
    }

    // Stops the ringtone when the fragment goes away.
    @Override
    public void H() {
        this.D = true;
        this.ringtone.release();
    }

    @Override
    public void L() {
        this.D = true;
        this.ringtone.release();
    }

    // Takes the caller from the hosting call activity.
    @Override
    public void E(Bundle bundle) {
        super.E(bundle);
        // Both fields come from the same e() result cast to M_CallActivity. The cast throws
        // ClassCastException if that object is any other type.
        this.fake = ((M_CallActivity) e()).fake;
        this.callActivity = (M_CallActivity) e();
    }

    @Override
    public View F(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = inflater.inflate(R.layout.m_fragment_video_call_android, viewGroup, false);
        return this.rootView;
    }

    @Override
    public void Q(View view, Bundle bundle) {
        this.nameText = view.findViewById(R.id.name);
        this.acceptButton = view.findViewById(R.id.imgAccept);
        this.rejectButton = view.findViewById(R.id.imgReject);
        this.avatar = view.findViewById(R.id.image);
        // Glide ties this load to callActivity's lifecycle, so the avatar request stops along with
        // that activity.
        Glide.with(this.callActivity).load(this.fake.getUrlImage()).into(this.avatar);
        this.nameText.setText(this.fake.name);
        this.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish only asks for the activity to close, so the same activity can still start
                // the follow-up screen just after.
                AndroidVideoCallFragment.this.callActivity.finish();
                Intent intent = new Intent(AndroidVideoCallFragment.this.callActivity, M_AndroidVideoCallActivity.class);
                // putExtra takes fake only because Fake implements Serializable or Parcelable. The
                // key is the literal "Fake".
                intent.putExtra("Fake",fake);
                AndroidVideoCallFragment.this.callActivity.startActivity(intent);
            }
        });
        this.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidVideoCallFragment.this.callActivity.finish();
            }
        });
        // Releases the constructor's placeholder before the field is overwritten, so that player
        // is not left holding resources.
        this.ringtone.release();
        this.ringtone = MediaPlayer.create(this.callActivity, R.raw.call_hangouts);
        // With looping on, the sound repeats until H or L releases the player.
        this.ringtone.setLooping(true);
        this.ringtone.start();
    }
}

/*
 * Shows a Messenger-styled incoming video call with the caller's picture, name and a repeating
 * ringtone. E copies the caller and the call activity out of e(), and F inflates the Messenger
 * layout. Q looks up the views, loads the picture, sets the two button actions and starts
 * playback, so it needs E to have run first. Accept closes the call activity and starts
 * M_MessengerVideoCallActivity with the caller as an extra. Reject closes it with nothing further.
 * H and L release the ringtone.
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
import connect.app.santafakevideocall.facetime.livevideocall.activity.video.M_MessengerVideoCallActivity;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;

public class MessengerVideoCallFragment extends CallFragment {
    public View rootView;
    public ImageView avatar;
    public ImageView rejectButton;
    public ImageView acceptButton;
    public TextView nameText;
    public Fake fake;
    public M_CallActivity callActivity;
    /**
     * The constructor fills this with an idle player, and Q replaces it with the Messenger sound.
     * H and L release the current instance.
     */
    public MediaPlayer ringtone;

    public MessengerVideoCallFragment() {
        // Ensures release in H, L or Q never meets a null field, even if Q is skipped.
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
        // Both fields are read from e() cast to M_CallActivity. If e() yields another type, the
        // cast fails with ClassCastException.
        this.fake = ((M_CallActivity) e()).fake;
        this.callActivity = (M_CallActivity) e();
    }

    @Override
    public View F(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = inflater.inflate(R.layout.m_fragment_video_call_messenger, viewGroup, false);
        return this.rootView;
    }

    @Override
    public void Q(View view, Bundle bundle) {
        this.nameText = view.findViewById(R.id.name);
        this.acceptButton = view.findViewById(R.id.imgAccept);
        this.rejectButton = view.findViewById(R.id.imgReject);
        // Unlike most sibling screens, the avatar here is found under circleImage rather than
        // image.
        this.avatar = view.findViewById(R.id.circleImage);
        // The image load is bound to callActivity through Glide, so it follows that activity's
        // lifecycle.
        Glide.with(this.callActivity).load(this.fake.getUrlImage()).into(this.avatar);
        this.nameText.setText(this.fake.name);
        this.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing is only requested by finish, which lets the same activity start the next
                // screen right after.
                MessengerVideoCallFragment.this.callActivity.finish();
                Intent intent = new Intent(MessengerVideoCallFragment.this.callActivity, M_MessengerVideoCallActivity.class);
                // This compiles only because Fake is Serializable or Parcelable. The extra's key
                // is "Fake".
                intent.putExtra("Fake", fake);
                MessengerVideoCallFragment.this.callActivity.startActivity(intent);
            }
        });
        this.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessengerVideoCallFragment.this.callActivity.finish();
            }
        });
        // Drops the idle player created in the constructor before a playing one replaces it.
        this.ringtone.release();
        this.ringtone = MediaPlayer.create(this.callActivity, R.raw.call_messenger);
        // The Messenger sound keeps looping until H or L releases the player.
        this.ringtone.setLooping(true);
        this.ringtone.start();
    }
}

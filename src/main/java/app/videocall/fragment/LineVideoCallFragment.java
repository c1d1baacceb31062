/*
 * Shows a Line-styled incoming video call screen with the caller's name, round avatar and a
 * looping ring. E takes the caller and the call activity from e(). F inflates the layout, and Q
 * binds the views, wires the buttons and starts the sound. Because Q reads fake and callActivity,
 * E has to run before Q. Accept swaps the call activity for M_LineVideoCallActivity, carrying the
 * caller, and reject just closes it. H and L free the ringtone.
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
import connect.app.santafakevideocall.facetime.livevideocall.activity.video.M_LineVideoCallActivity;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;

import de.hdodenhof.circleimageview.CircleImageView;

public class LineVideoCallFragment extends CallFragment {
    public View rootView;
    public CircleImageView avatar;
    public ImageView rejectButton;
    public ImageView acceptButton;
    public TextView nameText;
    public Fake fake;
    public M_CallActivity callActivity;
    /**
     * Begins as a blank player so the release calls in H, L and Q always have an object. Q later
     * swaps it for the looping call sound.
     */
    public MediaPlayer ringtone;

    public LineVideoCallFragment() {
        // Without this placeholder, an early call to H or L would throw NullPointerException on
        // release.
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
        // e() is called twice and cast to M_CallActivity each time. Any other type there makes the
        // cast throw ClassCastException.
        this.fake = ((M_CallActivity) e()).fake;
        this.callActivity = (M_CallActivity) e();
    }

    @Override
    public View F(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = inflater.inflate(R.layout.m_fragment_video_call_line, viewGroup, false);
        return this.rootView;
    }

    @Override
    public void Q(View view, Bundle bundle) {
        this.nameText = view.findViewById(R.id.name);
        this.acceptButton = view.findViewById(R.id.imgAccept);
        this.rejectButton = view.findViewById(R.id.imgReject);
        // The view with id image is typed as CircleImageView here, so the layout must declare that
        // widget for this assignment to work.
        this.avatar = view.findViewById(R.id.image);
        Glide.with(this.callActivity).load(this.fake.getUrlImage()).into(this.avatar);
        // The name comes through getName(), while some sibling screens read the name field
        // directly.
        this.nameText.setText(this.fake.getName());
        this.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish just requests closing, so callActivity is still usable for startActivity
                // in the lines that follow.
                LineVideoCallFragment.this.callActivity.finish();
                Intent intent = new Intent(LineVideoCallFragment.this.callActivity, M_LineVideoCallActivity.class);
                // fake can be put into the Intent only because Fake is Serializable or Parcelable.
                // It travels under the key "Fake".
                intent.putExtra("Fake",fake);
                LineVideoCallFragment.this.callActivity.startActivity(intent);
            }
        });
        this.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LineVideoCallFragment.this.callActivity.finish();
            }
        });
        // Frees the placeholder from the constructor before the field points to the new player.
        this.ringtone.release();
        this.ringtone = MediaPlayer.create(this.callActivity, R.raw.call_line);
        // Looping makes the Line tone repeat until H or L releases it.
        this.ringtone.setLooping(true);
        this.ringtone.start();
    }
}

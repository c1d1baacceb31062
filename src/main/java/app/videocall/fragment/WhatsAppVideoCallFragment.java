/*
 * Shows a WhatsApp-styled incoming video call with a round caller picture, the caller's name and a
 * looping ringtone. E fetches the caller and the call activity from e(), and F inflates the
 * WhatsApp layout. Q uses both fields from E to fill the views, attach the accept and reject
 * actions and start the sound. Accept replaces the call activity with M_WhatsAppVideoCallActivity,
 * passing the caller along. Reject closes the call activity. H and L release the player.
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
import connect.app.santafakevideocall.facetime.livevideocall.activity.video.M_WhatsAppVideoCallActivity;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;

import de.hdodenhof.circleimageview.CircleImageView;

public class WhatsAppVideoCallFragment extends CallFragment {
    public View rootView;
    public CircleImageView avatar;
    public ImageView rejectButton;
    public ImageView acceptButton;
    public TextView nameText;
    public Fake fake;
    public M_CallActivity callActivity;
    /**
     * The constructor sets an idle player here, and Q replaces it with the WhatsApp sound. H and L
     * release whichever is current.
     */
    public MediaPlayer ringtone;


    public WhatsAppVideoCallFragment() {
        // A non-null player lets H and L call release safely before Q has run, instead of throwing
        // NullPointerException.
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
    public void E(Bundle savedInstanceState) {
        super.E(savedInstanceState);
        this.fake = ((M_CallActivity) e()).fake;
        // Both assignments cast e() to M_CallActivity. Any other type throws ClassCastException.
        this.callActivity = (M_CallActivity) e();
    }

    @Override
    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.m_fragment_video_call_whatsapp, container, false);
        return this.rootView;
    }

    @Override
    public void Q(View view, Bundle savedInstanceState) {
        this.nameText = view.findViewById(R.id.name);
        this.acceptButton = view.findViewById(R.id.imgAccept);
        this.rejectButton = view.findViewById(R.id.imgReject);
        // The assignment only works if the layout's image view is a CircleImageView, because the
        // field has that type.
        this.avatar = view.findViewById(R.id.image);
        Glide.with(this.callActivity).load(this.fake.getUrlImage()).into(this.avatar);
        // The name is read through getName() here, not the name field.
        this.nameText.setText(this.fake.getName());
        this.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Since finish only requests closing, the same activity can still start the
                // WhatsApp call screen on the next lines.
                WhatsAppVideoCallFragment.this.callActivity.finish();
                Intent intent = new Intent(WhatsAppVideoCallFragment.this.callActivity, M_WhatsAppVideoCallActivity.class);
                // Fake must be Serializable or Parcelable for this putExtra call to compile. The
                // key is "Fake".
                intent.putExtra("Fake",fake);
                WhatsAppVideoCallFragment.this.callActivity.startActivity(intent);
            }
        });
        this.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WhatsAppVideoCallFragment.this.callActivity.finish();
            }
        });
        // Releases the idle player from the constructor before the new one replaces it.
        this.ringtone.release();
        this.ringtone = MediaPlayer.create(this.callActivity, R.raw.call_whatsapp);
        // The WhatsApp sound repeats until H or L releases the player.
        this.ringtone.setLooping(true);
        this.ringtone.start();
    }
}

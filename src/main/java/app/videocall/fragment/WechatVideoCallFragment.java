/*
 * Shows a WeChat-styled incoming video call where one caller picture fills two views, a large
 * image and a circular one, beside the name and a looping ring. E pulls the caller and the call
 * activity from e(), and F inflates the WeChat layout. Q, which needs E's fields, binds both
 * images, the name and the buttons, then starts the ring. Accept finishes the call activity and
 * starts M_WechatVideoCallActivity with the caller. Reject only finishes it. H and L release the
 * ringtone.
 */
package app.videocall.fragment;

import com.bumptech.glide.Glide;

import base.CallFragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.activity.M_CallActivity;
import connect.app.santafakevideocall.facetime.livevideocall.activity.video.M_WechatVideoCallActivity;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;

import com.bumptech.glide.RequestBuilder;

public class WechatVideoCallFragment extends CallFragment {
    public View rootView;
    public ImageView avatar;
    public ImageView circleImage;
    public ImageView rejectButton;
    public ImageView acceptButton;
    public TextView nameText;
    public Fake fake;
    public M_CallActivity callActivity;
    /**
     * Holds an idle player from the constructor until Q swaps in the WeChat sound. H and L release
     * whichever instance is current.
     */
    public MediaPlayer ringtone;

    public WechatVideoCallFragment() {
        // Keeps the field non-null so release in H, L or Q does not throw, even if Q never ran.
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
        this.fake = ((M_CallActivity) e()).fake;
        // The value from e() is cast to M_CallActivity twice. Any other type there throws
        // ClassCastException.
        this.callActivity = (M_CallActivity) e();
    }

    @Override
    public View F(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = inflater.inflate(R.layout.m_fragment_video_call_wechat, viewGroup, false);
        return this.rootView;
    }

    @Override
    public void Q(View view, Bundle bundle) {
        this.nameText = view.findViewById(R.id.name);
        this.acceptButton = view.findViewById(R.id.imgAccept);
        this.rejectButton = view.findViewById(R.id.imgReject);
        this.avatar = view.findViewById(R.id.image);
        // The second view takes the same URL as the first, so both show one picture in different
        // shapes.
        this.circleImage = view.findViewById(R.id.circleImage);
        new StringBuilder("Tester:"+" Fake:").append(this.fake.getUrlImage());
        // The builder is kept in a local so thumbnail(0.5f) applies to the large image's request only,
        // before into starts it.
        RequestBuilder<Drawable> glideImage = Glide.with(this.callActivity).load(this.fake.getUrlImage());
        glideImage.thumbnail(0.5f);
        // Calling into binds the request to avatar and starts the load. Glide ties the load to
        // callActivity's lifecycle.
        glideImage.into(this.avatar);
        // A separate request fills the circular view, so it does not get the thumbnail(0.5f) setting.
        Glide.with(this.callActivity).load(this.fake.getUrlImage()).into(this.circleImage);
        this.nameText.setText(this.fake.name);
        this.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish only schedules closing, so callActivity can still launch the next screen
                // below.
                WechatVideoCallFragment.this.callActivity.finish();
                Intent intent = new Intent(WechatVideoCallFragment.this.callActivity, M_WechatVideoCallActivity.class);
                // Putting fake into the Intent relies on Fake being Serializable or Parcelable.
                // The key is "Fake".
                intent.putExtra("Fake", fake);
                WechatVideoCallFragment.this.callActivity.startActivity(intent);
            }
        });
        this.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WechatVideoCallFragment.this.callActivity.finish();
            }
        });
        // Releases the constructor's idle player before the field takes the new one.
        this.ringtone.release();
        this.ringtone = MediaPlayer.create(this.callActivity, R.raw.call_wechat);
        // The WeChat sound repeats until H or L releases it.
        this.ringtone.setLooping(true);
        this.ringtone.start();
    }
}

/*
 * Renders an incoming-call screen from m_fragment_call_wechat for the Fake supplied by the hosting
 * M_CallActivity and loops the call_wechat sound over it. E sets the fake and activity fields,
 * which Q dereferences, so E precedes Q. In Q the avatar URL goes into two views: the main image
 * through a request with a half-size thumbnail, and the circular image through a plain request.
 * Accept passes a new app.callscreen.WeChatCallFragment to FragmentHelper.replaceFragment for
 * R.id.container, reject finishes the activity, and H or L sets D and releases the player.
 */
package call;

import navigation.FragmentHelper;

import com.bumptech.glide.Glide;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.CallFragment;
import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.activity.M_CallActivity;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;
import com.bumptech.glide.RequestBuilder;

public class WeChatCallFragment extends CallFragment {
    public MediaPlayer ringtonePlayer = new MediaPlayer();
    public M_CallActivity activity;
    public Fake fake;
    public View rootView;
    public ImageView rejectButton;
    public ImageView acceptButton;
    public ImageView avatarImage;
    public ImageView avatarCircleImage;
    public TextView nameText;

    @Override
    public void H() {
        D = true;
        ringtonePlayer.release();
    }

    @Override
    public void L() {
        // Same steps as H: D is set and the player released, whichever of the two runs.
        D = true;
        ringtonePlayer.release();
    }

    @Override
    public void E(Bundle bundle) {
        super.E(bundle);
        fake = ((M_CallActivity) e()).fake;
        activity = (M_CallActivity) e();
    }

    @Override
    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.m_fragment_call_wechat, container, false);
        return rootView;
    }

    @Override
    public void Q(View view, Bundle savedInstanceState) {
        nameText = view.findViewById(R.id.name);
        acceptButton = view.findViewById(R.id.imgAccept);
        rejectButton = view.findViewById(R.id.imgReject);
        avatarImage = view.findViewById(R.id.image);
        avatarCircleImage = view.findViewById(R.id.circleImage);
        new StringBuilder("CallDebug: Fake:").append(fake.getUrlImage());
        RequestBuilder<Drawable> avatarRequest = Glide.with(activity).load(fake.getUrlImage());
        // thumbnail(0.5f) is applied before into starts the load; calling it after into would not affect that
        // load.
        avatarRequest.thumbnail(0.5f);
        avatarRequest.into(avatarImage);
        // This second request is independent of avatarRequest, so it carries no thumbnail.
        Glide.with(activity).load(fake.getUrlImage()).into(avatarCircleImage);
        nameText.setText(fake.name);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentHelper.replaceFragment(activity.host(), new app.callscreen.WeChatCallFragment(), R.id.container);
            }
        });
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        // The placeholder from the field initializer is released first so its native resources are
        // freed before the reference is overwritten.
        ringtonePlayer.release();
        ringtonePlayer =  MediaPlayer.create(activity, R.raw.call_wechat);
        ringtonePlayer.setLooping(true);
        ringtonePlayer.start();
    }
}

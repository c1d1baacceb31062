/*
 * Drives a simulated call screen inflated from m_fragment_phone_call_wechat. It uses the Fake
 * record owned by M_CallActivity to show a name, a full picture, a circular picture and a running
 * call timer, and it plays an ExoMedia video that starts when prepared. E takes the activity and
 * the record, F inflates the view and returns it, and Q binds everything. Q uses fake and
 * activity, so E has to come first. The cancel image finishes the activity.
 */
package app.callscreen;

import com.bumptech.glide.Glide;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.activity.M_CallActivity;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;

import base.CallFragment;
import util.StringUtils;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.bumptech.glide.RequestBuilder;
import util.NetworkUtil;

public class WeChatCallFragment extends CallFragment implements OnPreparedListener {
    public TextView nameView;
    public Chronometer timer;
    public ImageView cancelButton, avatar, circleAvatar;
    public Fake fake;
    public VideoView videoView;
    public View rootView;
    public M_CallActivity activity;

    @Override
    public void E(Bundle savedInstanceState) {
        super.E(savedInstanceState);
        fake = ((M_CallActivity) e()).fake;
        // The same cast result is stored again here, so activity and the source of fake are the
        // same object.
        activity = (M_CallActivity) e();
    }

    @Override
    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.m_fragment_phone_call_wechat, container, false);
        return rootView;

    }

    @Override
    public void Q(View view, Bundle savedInstanceState) {
        nameView = (TextView) view.findViewById(R.id.name);
        timer = (Chronometer) view.findViewById(R.id.time);
        cancelButton = (ImageView) view.findViewById(R.id.cancel);
        avatar = (ImageView) view.findViewById(R.id.image);
        circleAvatar = (ImageView) view.findViewById(R.id.circleImage);

        // Debug message is built but never used.
        new StringBuilder("DebugTag: Fake:").append(fake.getUrlImage());
        // The request is kept in a variable so the thumbnail(0.5f) call applies only to the full avatar
        // load, not to the circular one.
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(activity).load(fake.getUrlImage());
        // A multiplier of 0.5 asks for a preview at half the target size, e.g. 100x100 px for a
        // 200x200 px image view, shown until the full image arrives.
        thumbnailRequest.thumbnail(0.5f);
        thumbnailRequest.into(avatar);
        // The circular avatar uses its own request with the same URL, without the thumbnail setting.
        Glide.with(activity).load(fake.getUrlImage()).into(circleAvatar);
        nameView.setText(fake.name);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        // Base equals now, so the display starts at 00:00 and counts up.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();

        videoView = view.findViewById(R.id.video_view);
        videoView.setOnPreparedListener(this);
        Uri videoUri = Uri.parse(fake.getUrlVideo());
        videoView.setMedia(Uri.parse(String.valueOf(videoUri)));
        videoView.setRepeatMode(2);
        if (!NetworkUtil.isNetworkAvailable(i())){
            // The toast is tinted and its message view is found before both go to
            // StringUtils.styleToast with a text color string.
            Toast toast = Toast.makeText(i(), "Please check internet connection!", Toast.LENGTH_SHORT);
            View toastView = toast.getView();
            toastView.getBackground().setColorFilter(Color.parseColor("#10004B"), PorterDuff.Mode.SRC_IN);
            TextView text = (TextView) toastView.findViewById(android.R.id.message);
            StringUtils.styleToast("#FFFFFF", text, toast);
        }
    }

    @Override
    public void onPrepared() {
        // Runs once the VideoView has prepared the media, starting playback.
        videoView.start();
    }
}

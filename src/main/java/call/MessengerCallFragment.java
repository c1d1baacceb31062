/*
 * Builds a ringing-call screen from the m_fragment_call_messenger layout for the Fake of the
 * hosting M_CallActivity, showing its picture both in a circular view and, blurred, in a full
 * image view. E captures the fake and activity that Q later reads, so it must come first. Q binds
 * the views, wires accept to open a new app.callscreen.MessengerCallFragment in R.id.container and
 * reject to finish the activity, then loops the call_messenger sound until H or L releases it.
 */
package call;

import navigation.FragmentHelper;

import com.bumptech.glide.Glide;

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
import de.hdodenhof.circleimageview.CircleImageView;
import jp.wasabeef.blurry.Blurry;

public class MessengerCallFragment extends CallFragment {
    public MediaPlayer ringtonePlayer = new MediaPlayer();
    public M_CallActivity activity;
    public Fake fake;
    public View rootView;
    public ImageView rejectButton;
    public ImageView acceptButton;
    public ImageView avatarImage;
    /**
     * Circular copy of the avatar, loaded from the same URL as avatarImage.
     */
    public CircleImageView avatarCircleImage;
    public TextView nameText;

    @Override
    public void H() {
        D = true;
        ringtonePlayer.release();
    }

    @Override
    public void L() {
        D = true;
        ringtonePlayer.release();

    }

    @Override
    public void E(Bundle bundle) {
        super.E(bundle);
        // Both casts throw ClassCastException when e() is not an M_CallActivity; fake comes from
        // that activity's field.
        fake = ((M_CallActivity) e()).fake;
        activity = (M_CallActivity) e();
    }

    @Override
    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.m_fragment_call_messenger, container, false);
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
        Glide.with(activity).load(fake.getUrlImage()).into(avatarImage);
        Glide.with(activity).load(fake.getUrlImage()).into(avatarCircleImage);
        // Blur a snapshot of the avatar image in place; the blur runs off the main thread.
        Blurry.with(activity).async().capture(avatarImage).into(avatarImage);
        nameText.setText(fake.name);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The accept handler only asks FragmentHelper to replace the content of
                // R.id.container; it does not touch ringtonePlayer itself.
                FragmentHelper.replaceFragment(activity.host(), new app.callscreen.MessengerCallFragment(), R.id.container);

            }
        });
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        // Releases the placeholder created with the field before the reference is replaced, so its
        // native resources are freed rather than dropped.
        ringtonePlayer.release();
        ringtonePlayer = MediaPlayer.create(activity, R.raw.call_messenger);
        ringtonePlayer.setLooping(true);
        ringtonePlayer.start();
    }
}

/*
 * Shows an incoming-call screen from the m_fragment_call_android layout for the Fake held by the
 * hosting M_CallActivity, and loops the call_hangouts sound over it. E must run before Q, because
 * Q reads the fake and activity fields that E assigns. Q binds the name and avatar, wires accept
 * to pass a new AndroidCallFragment to FragmentHelper.replaceFragment and reject to finish the
 * activity, then starts the ringtone. H and L both set D and release the shared ringtonePlayer
 * field.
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
import app.callscreen.AndroidCallFragment;

public class HangoutsCallFragment extends CallFragment {
    /**
     * Starts as an idle MediaPlayer so the release calls in H, L and Q always have an object to
     * act on; Q replaces it with the ringtone player.
     */
    public MediaPlayer ringtonePlayer = new MediaPlayer();
    public M_CallActivity activity;
    public Fake fake;
    public View rootView;
    public ImageView rejectButton;
    public ImageView acceptButton;
    public ImageView avatarImage;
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
        // Both casts throw ClassCastException if e() does not return an M_CallActivity.
        fake = ((M_CallActivity) e()).fake;
        activity = (M_CallActivity) e();
    }

    @Override
    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.m_fragment_call_android, container, false);
        return rootView;
    }

    @Override
    public void Q(View view, Bundle savedInstanceState) {
        nameText = view.findViewById(R.id.name);
        acceptButton = view.findViewById(R.id.imgAccept);
        rejectButton = view.findViewById(R.id.imgReject);
        avatarImage = view.findViewById(R.id.image);
        new StringBuilder("CallDebug: Fake:").append(fake.getUrlImage());
        // Glide loads the avatar URL asynchronously, tying the request to the activity's
        // lifecycle.
        Glide.with(activity).load(fake.getUrlImage()).into(avatarImage);
        nameText.setText(fake.name);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentHelper.replaceFragment(activity.host(), new AndroidCallFragment(), R.id.container);
            }
        });
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        // Frees the idle placeholder player before the field is overwritten, so its native
        // resources are not left behind.
        ringtonePlayer.release();
        ringtonePlayer = MediaPlayer.create(activity, R.raw.call_hangouts);
        ringtonePlayer.setLooping(true);
        ringtonePlayer.start();
    }
}

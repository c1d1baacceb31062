/*
 * Shows an incoming-call screen from m_fragment_call_whatsapp for the Fake taken from the hosting
 * M_CallActivity, with the call_whatsapp sound looping. The avatar URL is loaded into two views,
 * the main image and the iconFull image, through separate Glide requests. E must precede Q because
 * Q uses the fake and activity fields that E fills in. Accept passes a new
 * app.callscreen.WhatsAppCallFragment and R.id.container to FragmentHelper.replaceFragment, reject
 * finishes the activity, and H or L sets D and releases ringtonePlayer.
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

public class WhatsAppCallFragment extends CallFragment {
    public MediaPlayer ringtonePlayer = new MediaPlayer();
    public M_CallActivity activity;
    public Fake fake;
    public View rootView;
    public ImageView rejectButton;
    public ImageView acceptButton;
    public ImageView avatarImage;
    /**
     * Shows the same avatar URL as avatarImage, read from the iconFull view.
     */
    public ImageView iconImage;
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
        // fake is read from the host before activity is assigned, so e() is cast twice; either
        // cast throws ClassCastException for another host type.
        fake = ((M_CallActivity) e()).fake;
        activity = (M_CallActivity) e();
    }

    @Override
    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.m_fragment_call_whatsapp, container, false);
        return rootView;
    }

    @Override
    public void Q(View view, Bundle savedInstanceState) {
        nameText = view.findViewById(R.id.name);
        acceptButton = view.findViewById(R.id.imgAccept);
        rejectButton = view.findViewById(R.id.imgReject);
        avatarImage = view.findViewById(R.id.image);
        iconImage = view.findViewById(R.id.iconFull);
        new StringBuilder("CallDebug: Fake:").append(fake.getUrlImage());

        Glide.with(activity).load(fake.getUrlImage()).into(avatarImage);
        Glide.with(activity).load(fake.getUrlImage()).into(iconImage);

        nameText.setText(fake.name);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentHelper.replaceFragment(activity.host(), new app.callscreen.WhatsAppCallFragment(), R.id.container);
            }
        });
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        // Drops the idle initial player before replacing the field, so its native resources are
        // released.
        ringtonePlayer.release();
        ringtonePlayer = MediaPlayer.create(activity, R.raw.call_whatsapp);
        ringtonePlayer.setLooping(true);
        ringtonePlayer.start();
    }
}

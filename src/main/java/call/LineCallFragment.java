/*
 * Presents a ringing-call screen from the m_fragment_call_line layout, filled from the Fake of the
 * hosting M_CallActivity, with the call_line sound looping behind it. E stores that fake and
 * activity, and Q relies on them, so E has to run first. Accepting hands a new
 * app.callscreen.LineCallFragment to FragmentHelper.replaceFragment for R.id.container; rejecting
 * finishes the activity. H and L each set D and release ringtonePlayer.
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

public class LineCallFragment extends CallFragment {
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
        fake = ((M_CallActivity) e()).fake;
        activity = (M_CallActivity) e();
    }

    @Override
    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the caller attaches the returned view; container only supplies
        // layout parameters.
        rootView = inflater.inflate(R.layout.m_fragment_call_line, container, false);
        return rootView;
    }

    @Override
    public void Q(View view, Bundle savedInstanceState) {
        // Each id must exist in the inflated layout; a missing one leaves the field null and the
        // setText or setOnClickListener call below throws.
        nameText = view.findViewById(R.id.name);
        acceptButton = view.findViewById(R.id.imgAccept);
        rejectButton = view.findViewById(R.id.imgReject);
        avatarImage = view.findViewById(R.id.image);
        new StringBuilder("CallDebug: Fake:").append(fake.getUrlImage());
        Glide.with(activity).load(fake.getUrlImage()).into(avatarImage);
        nameText.setText(fake.name);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentHelper.replaceFragment(activity.host(), new app.callscreen.LineCallFragment(), R.id.container);
            }
        });
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        ringtonePlayer.release();
        ringtonePlayer = MediaPlayer.create(activity, R.raw.call_line);
        // Looping replays the clip without end; the release in H or L is what ends the sound here.
        ringtonePlayer.setLooping(true);
        ringtonePlayer.start();
    }
}

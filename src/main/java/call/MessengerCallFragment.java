package call;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import incall.MessengerInCallFragment;
import m2.b_2;
import util.StringUtils;

/**
 * Incoming-call screen for Messenger. The avatar is loaded into a full image and a circle image,
 * then the full image is blurred. Accepting opens MessengerInCallFragment.
 */
public class MessengerCallFragment extends CallFragment {
    /**
     * Q replaces this placeholder, and H and L release the current instance.
     */
    public MediaPlayer ringtonePlayer = new MediaPlayer();
    public M_CallActivity activity;
    public Fake fake;
    public View rootView;
    public ImageView rejectButton;
    public ImageView acceptButton;
    public ImageView avatarImage;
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
        fake = ((M_CallActivity) e()).fake;
        // Requires an M_CallActivity host. fake must be set before Q runs.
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
        StringUtils.newBuilder("CallDebug: Fake:").append(fake.getUrlImage());
        b_2.e(activity).l(fake.getUrlImage()).w(avatarImage);
        b_2.e(activity).l(fake.getUrlImage()).w(avatarCircleImage);
        String blurTag = ua.b_2.a;
        View tagView = new View(activity);
        tagView.setTag(ua.b_2.a);

        // Blur a snapshot of the avatar image in place
        va.a sizeHolder = new va.a();

        ua.b_2.a viewState = new ua.b_2.a(activity, avatarImage, sizeHolder, true, null);
        // The measured size is read at this point, before layout has finished, so it may be 0 on
        // the first pass.
        sizeHolder.a = avatarImage.getMeasuredWidth();
        viewState.c.b = viewState.b.getMeasuredHeight();

        // When d is set, the blur runs on the executor and the result comes back through ua.a.
        // Otherwise it runs synchronously on the drawing cache.
        if (viewState.d) {
            va.c_2 task = new va.c_2(viewState.b, viewState.c, new ua.a(viewState, avatarImage));
            va.c_2.f.execute(new va.b_2(task));
        } else {
            Resources res = viewState.a.getResources();

            View loadObject = viewState.b;
            va.a options = viewState.c;
            loadObject.setDrawingCacheEnabled(true);
            // Destroying the cache before getDrawingCache forces a fresh snapshot instead of
            // reusing a stale one.
            loadObject.destroyDrawingCache();
            loadObject.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
            Bitmap source = loadObject.getDrawingCache();
            Bitmap bitmap = j8.a.K(loadObject.getContext(), source, options);
            // The source is recycled after K returns, so K must have finished reading it by then.
            source.recycle();
            avatarImage.setImageDrawable(new BitmapDrawable(res, bitmap));
        }
        nameText.setText(fake.name);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces R.id.container with the in-call screen. The ringtone stops through H or
                // L.
                j8.a.Q(activity.q(),new MessengerInCallFragment(), R.id.container);

            }
        });
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        // The ringtone loops until it is released.
        ringtonePlayer = MediaPlayer.create(activity, R.raw.call_messenger);
        ringtonePlayer.setLooping(true);
        ringtonePlayer.start();
    }
}

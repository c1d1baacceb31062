/*
 * Runnable that reveals the second splash screen's app area and animates it in.
 */
package app.lorsaria;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_SecondSplashActivity;

public class SecondSplashSlideInRunnable implements Runnable {
    public final M_SecondSplashActivity activity;

    public SecondSplashSlideInRunnable(M_SecondSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Made visible first, so the slide-in runs on a view that is actually drawn.
        activity.appLayout.setVisibility(View.VISIBLE);
        // Both animations start together and play once with repeat 0: fl_app slides in from the
        // right over 2000 ms while fl_more zooms in over 1200 ms.
        YoYo.with(Techniques.SlideInRight)
                .duration(2000)
                .repeat(0)
                .playOn(activity.findViewById(R.id.fl_app));
        YoYo.with(Techniques.ZoomIn)
                .duration(1200)
                .repeat(0)
                .playOn(activity.findViewById(R.id.fl_more));
    }
}

/*
 * Runnable that reveals the third splash screen's app container and slides fl_app up into view.
 */
package app.lorsaria;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_ThirdSplashActivity;

public class ThirdSplashSlideInRunnable implements Runnable {
    public final M_ThirdSplashActivity activity;

    public ThirdSplashSlideInRunnable(M_ThirdSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Visibility is set first so the slide is drawn.
        activity.appContainer.setVisibility(View.VISIBLE);
        // SlideInUp plays once over 2000 ms; repeat(0) adds no repeats.
        YoYo.with(Techniques.SlideInUp)
                .duration(2000)
                .repeat(0)
                .playOn(activity.findViewById(R.id.fl_app));
    }
}

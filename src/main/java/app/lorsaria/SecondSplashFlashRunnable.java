/*
 * Runnable that starts a flash animation on the second splash screen's fl_more view.
 */
package app.lorsaria;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_SecondSplashActivity;

public class SecondSplashFlashRunnable implements Runnable {
    public final M_SecondSplashActivity activity;

    public SecondSplashFlashRunnable(M_SecondSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 1800 ms per flash plus 100 repeats after the first run comes to about three minutes in
        // total.
        YoYo.with(Techniques.Flash)
                .duration(1800)
                .repeat(100)
                .playOn(activity.findViewById(R.id.fl_more));
    }
}

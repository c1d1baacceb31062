/*
 * Countdown for the first splash screen: each tick lowers the activity's second counter and shows
 * it. On finish, the skip control is enabled and pulses, and an arrow replaces the number.
 */
package app.lorsaria;

import android.os.CountDownTimer;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_FirstSplashActivity;


public class SplashCountdownTimer extends CountDownTimer {
    public final M_FirstSplashActivity activity;

    public SplashCountdownTimer(M_FirstSplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.skipLayout.setEnabled(true);
        activity.countText.setText("00");
        activity.countText.setVisibility(View.GONE);
        activity.arrowImage.setVisibility(View.VISIBLE);
        // repeat(-1) matches ValueAnimator.INFINITE, so the pulse keeps looping.
        YoYo.with(Techniques.Pulse).duration(2000).repeat(-1).playOn(activity.skipLayout);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.countdownSeconds--;
        // The pad is a fixed single "0": a countdownSeconds of 3 drops to 2 and shows "02", while
        // values of 10 or more would show three digits.
        activity.countText.setText(new StringBuilder("0").append(activity.countdownSeconds).toString());
    }
}

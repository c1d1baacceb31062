package bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarAnimListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Counts an animation as in progress; the matching end callback hands the bar back to
        // BottomAppBar.v.
        this.bar.V++;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Runs on end, including after a cancel, since AnimatorListenerAdapter calls
        // onAnimationEnd in both cases.
        BottomAppBar.v(this.bar);
    }
}

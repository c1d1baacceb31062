package bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarHideListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarHideListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        BottomAppBar.v(this.bar);
        // The R reference is cleared only after v has run, so v still sees it during the end
        // callback.
        this.bar.R = null;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Counts a running animation, the same way BottomAppBarAnimListener does.
        this.bar.V++;
    }
}

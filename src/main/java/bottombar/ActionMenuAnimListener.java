package bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class ActionMenuAnimListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;
    public final ActionMenuView actionMenuView;
    public final int offset;
    public final boolean animate;
    public boolean cancelled;

    public ActionMenuAnimListener(BottomAppBar bar, ActionMenuView actionMenuView, int offset, boolean animate) {
        this.bar = bar;
        this.actionMenuView = actionMenuView;
        this.offset = offset;
        this.animate = animate;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // A cancelled animator still gets onAnimationEnd, so this flag lets the end handler tell a
        // cancel apart from a normal finish.
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // On cancel the translation is left as it is, so a newer animation that replaced this one
        // is not overwritten.
        if (!this.cancelled) {
            ActionMenuView actionMenuView = this.actionMenuView;
            // The offset and animate flag are the values captured when the listener was built, not
            // values read when the animation ends.
            actionMenuView.setTranslationX(this.bar.z(actionMenuView, this.offset, this.animate));
        }
    }
}

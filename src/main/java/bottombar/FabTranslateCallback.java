package bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Keeps the bar and translation from construction so the callback can use them when it fires.
 */
public class FabTranslateCallback extends FloatingActionButton.a {
    public final BottomAppBar bar;
    public final int translation;

    public FabTranslateCallback(BottomAppBar bar, int translation) {
        this.bar = bar;
        this.translation = translation;
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButton.a
    public void a(FloatingActionButton floatingActionButton) {
        // Moves the button to the x offset the bar computes for the stored translation before the
        // nested callback is registered.
        floatingActionButton.setTranslationX(this.bar.A(this.translation));
        // The inner callback calls BottomAppBar.v on the same bar that the outer callback
        // captured.
        floatingActionButton.m(new FloatingActionButton.a() {
            @Override
            public void b(FloatingActionButton floatingActionButton2) {
                BottomAppBar.v(bar);
            }
        }, true);
    }
}

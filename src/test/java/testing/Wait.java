package testing;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Runs the main looper until work handed to other threads has come back, or fails. */
public class Wait {

    public static void until(BooleanSupplier done) {
        // 200 rounds of 10 ms, about 2 s, before failing.
        for (int i = 0; i < 200; i++) {
            // Runs posted results before each check.
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}

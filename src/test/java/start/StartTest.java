/*
 * Runs the real start-up path: the launcher activity is found through the package manager and
 * driven through its lifecycle, and the main looper's clock is moved forward so that its countdown
 * runs. A TextWatcher records each countdown text, and shownTexts walks the view tree to print
 * what is visible. After the skip click, the next activity is built from the started intent and
 * run.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;
import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_SecondSplashActivity;
import testing.Wait;

/**
 * Starts the app as Android does: the manifest's Application, then its launcher activity. The main
 * looper runs through the countdown, the skip control opens the next screen, and what each screen
 * shows is printed. README: mvn -B -q test -Dtest=StartTest
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The texts and the named buttons a person sees on the screen, in layout order. */
    private static List<String> shownTexts(View view, List<String> texts) {
        // A hidden view is skipped together with all of its children.
        if (!view.isShown()) return texts;
        // A TextView with text adds that text, with line breaks turned into spaces. Any other view
        // that has a content description adds it in brackets, so a description "Close" gives
        // "(Close)".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view.getContentDescription() != null) {
            texts.add("(" + view.getContentDescription() + ")");
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, depth first, which gives the layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shownTexts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    private static void print(String when, Activity activity) {
        // Prints one line such as "[M_SecondSplashActivity, after skip] [...]", followed by the
        // collected texts.
        System.out.println("[" + activity.getClass().getSimpleName() + ", " + when + "] "
                + shownTexts(activity.getWindow().getDecorView(), new ArrayList<>()));
    }

    @Test
    public void theSplashCountsDownSeedsTheSantasAndSkipOpensTheSecondSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is taken from the launch intent, so the test follows whatever activity the
        // manifest names as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Only create runs here, so the count view exists and the watcher below can be added
        // before the later lifecycle steps.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).create();
        Activity splash = controller.get();
        TextView count = splash.findViewById(R.id.tv_count);
        View skip = splash.findViewById(R.id.fl_skip);
        assertFalse(skip.isEnabled());

        List<String> counted = new ArrayList<>();
        count.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence text, int start, int before, int after) {}
            @Override public void onTextChanged(CharSequence text, int start, int before, int after) {}
            @Override public void afterTextChanged(Editable text) {
                counted.add(text.toString());
                System.out.println("[M_FirstSplashActivity, " + SystemClock.uptimeMillis() + " ms] countdown " + text);
            }
        });
        controller.start().postCreate(null).resume().visible();
        // Moves the main looper's clock six seconds ahead, past every countdown tick and its
        // finish.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // onFinish writes "00" once more as it hides the count.
        assertEquals(List.of("04", "03", "02", "01", "00", "00"), counted);
        assertEquals(View.GONE, count.getVisibility());
        assertTrue(skip.isEnabled());
        print("5 s", splash);
        // The arrow view is shown once the countdown is over.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_darrow).getVisibility());

        // The santa seeding finishes on another thread and sets the data flag in the default
        // preferences; Wait keeps running the looper until the flag is true.
        Wait.until(() -> PreferenceManager.getDefaultSharedPreferences(app).getBoolean("data", false));
        // Four santas are stored, and the first is named Santa Pelznickel.
        assertEquals(4, Fake.getAll().size());
        assertEquals("Santa Pelznickel", Fake.getAll().get(0).getName());
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);
        // The package-named preferences hold gm as "1".
        assertEquals("1", prefs.getString("gm", ""));

        skip.performClick();
        // Robolectric records started activities instead of launching them, so the next activity
        // is read from the shadow and built by hand.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(M_SecondSplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // setup runs create, start, postCreate, resume and visible in turn.
        Activity second = Robolectric.buildActivity(M_SecondSplashActivity.class, next).setup().get();
        // Android hands a newly registered receiver the sticky connectivity broadcast.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Gives the second splash two seconds of main-looper time to react before its texts are
        // printed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        print("after skip", second);
    }
}

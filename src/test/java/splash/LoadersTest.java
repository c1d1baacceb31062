/*
 * Tests the three app-list loaders and their response callbacks under Robolectric. parseApps gets
 * eight fake entries, and the tests check which entries are dropped, which are marked in each
 * loader's preference store, and the static counters left behind. The callbacks get good,
 * incomplete and failing responses through a Screen that records each delivery. The last test
 * sends real requests through Volley and runs the main looper until both loaders report back.
 */
package splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import appinfo.AppInfo;
import testing.Apps;
import util.NetworkUtil;

@RunWith(RobolectricTestRunner.class)
public class LoadersTest {

    /** A context that is the screen listening to the loaders, as the activities are. */
    static class Screen extends ContextWrapper implements AppListLoader.ResultListener,
            ExitLoader.ExitListener, SplashLoader.SplashListener {
        /**
         * Holds the last list any callback received; null after a call means the loader delivered
         * null rather than nothing.
         */
        final AtomicReference<ArrayList<AppInfo>> delivered = new AtomicReference<>();
        /**
         * Counts callbacks of all three kinds, so a null delivery can be told apart from no
         * delivery at all.
         */
        int calls;

        Screen(Context base) {
            super(base);
        }

        /**
         * All three listener methods record the same way, so one Screen can serve as the listener
         * for any of the loaders.
         */
        @Override public void deliver(ArrayList<AppInfo> list) { calls++; delivered.set(list); }
        @Override public void onResult(ArrayList<AppInfo> list) { calls++; delivered.set(list); }
        @Override public void onApps(ArrayList<AppInfo> list) { calls++; delivered.set(list); }
    }

    private Context context;

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application, so installed packages and preference
        // files from other tests are not seen here.
        context = RuntimeEnvironment.getApplication();
    }


    /**
     * Builds one entry as the list server sends it; the link ends in id=<pkg>, and the null test
     * shows that the loaders rely on this.
     */
    private static JSONObject app(String pkg) throws Exception {
        return new JSONObject().put("application_name", "App " + pkg)
                .put("application_link", "https://play.google.com/store/apps/details?id=" + pkg)
                .put("icon_link", "http://icons.example/" + pkg + ".png").put("desc", "About " + pkg);
    }

    /** Eight apps a0..a7, a1 installed. */
    private static JSONArray eightApps() throws Exception {
        JSONArray array = new JSONArray();
        for (int i = 0; i < 8; i++) array.put(app("a" + i));
        return array;
    }

    @Test
    public void exitLoaderLeavesOutAndMarksInstalledAppsAndCountsTheFirstSixUnmarked() throws Exception {
        Apps.install(context, "a1");
        NetworkUtil.setExitMarked(context, "a2", true);

        ArrayList<AppInfo> apps = new ExitLoader().parseApps(context, eightApps());

        // Because a1 is installed, seven of the eight remain: a0 and a2..a7. That puts a3 at index
        // 2 and a7 at index 6.
        assertEquals(7, apps.size());
        assertEquals("App a0", apps.get(0).appName);
        assertEquals("https://play.google.com/store/apps/details?id=a3", apps.get(2).appLink);
        assertEquals("About a7", apps.get(6).description);
        // The installed package is marked in the exit store even though it is left out of the
        // returned list.
        assertTrue(NetworkUtil.isExitMarked(context, "a1"));
        // a0, a3..a6 of the first six uninstalled; a2 is marked and a7 is the seventh.
        assertEquals(5, ExitLoader.visibleLimit);
        assertEquals(1, ExitLoader.failedCount);
    }

    @Test
    public void splashLoaderMarksInstalledAppsInTheSplashFileAndCountsTheUnmarked() throws Exception {
        Apps.install(context, "a1");
        context.getSharedPreferences("splash", Context.MODE_PRIVATE).edit().putBoolean("a3", true).commit();

        ArrayList<AppInfo> apps = new SplashLoader().parseApps(context, eightApps());

        // Seven entries remain; a3 was marked in the splash file beforehand, and the loader marks
        // the installed a1 there.
        assertEquals(7, apps.size());
        assertTrue(NetworkUtil.isSplashMarked(context, "a1"));
        assertFalse(NetworkUtil.isSplashMarked(context, "a0"));
        assertEquals(5, SplashLoader.pendingCount);
    }

    @Test
    public void appListLoaderCountsAgainstItsOwnFile() throws Exception {
        Apps.install(context, "a1");
        context.getSharedPreferences("splash2", Context.MODE_PRIVATE).edit().putBoolean("a0", true).commit();
        // The exit mark on a3 is set to show that the app list loader goes by its own splash2
        // file.
        NetworkUtil.setExitMarked(context, "a3", true);

        ArrayList<AppInfo> apps = new AppListLoader().parseApps(context, eightApps());

        assertEquals(7, apps.size());
        // The loader records the installed a1 in splash2.
        assertTrue(context.getSharedPreferences("splash2", Context.MODE_PRIVATE).getBoolean("a1", false));
        assertEquals(5, AppListLoader.visibleLimit);
    }

    @Test
    public void aLinkWithoutIdOrAMissingFieldGivesNull() throws Exception {
        // The second entry's link has no id= query, and the exit and splash loaders respond by
        // returning null for the whole list rather than skipping that entry.
        JSONArray noId = new JSONArray().put(app("a0")).put(app("a1").put("application_link", "https://apps.example/a1"));
        JSONObject noIcon = app("a0");
        // An entry without icon_link likewise makes the app list loader return null.
        noIcon.remove("icon_link");
        JSONArray missing = new JSONArray().put(noIcon);

        assertNull(new ExitLoader().parseApps(context, noId));
        assertNull(new SplashLoader().parseApps(context, noId));
        assertNull(new AppListLoader().parseApps(context, missing));
    }

    @Test
    public void aGoodResponseIsCachedAndDelivered() throws Exception {
        Screen screen = new Screen(context);
        AppListLoader owner = new AppListLoader();
        // A complete response has privacy_link, ac_link and a data array; here the data array
        // holds one app.
        JSONObject response = new JSONObject().put("privacy_link", "https://privacy.example/")
                .put("ac_link", "x").put("data", new JSONArray().put(app("a0")));

        new SplashJsonCallback(owner, screen).onResponse(response);

        assertEquals(1, screen.delivered.get().size());
        assertEquals("https://privacy.example/", NetworkUtil.privacy_url);
        // The callback keeps the privacy link in a static field and caches the raw response text
        // under splash_json2.
        assertEquals(response.toString(), NetworkUtil.readCache(context, "splash_json2"));
    }

    @Test
    public void aResponseMissingALinkOrAnErrorDeliversNull() throws Exception {
        Screen screen = new Screen(context);
        AppListLoader owner = new AppListLoader();
        JSONArray data = new JSONArray().put(app("a0"));

        // Without privacy_link the screen is still called exactly once, with null.
        new SplashJsonCallback(owner, screen).onResponse(new JSONObject().put("ac_link", "x").put("data", data));
        assertEquals(1, screen.calls);
        assertNull(screen.delivered.get());

        // Without ac_link the same happens, which brings the count to two.
        new SplashJsonCallback(owner, screen).onResponse(new JSONObject().put("privacy_link", "p").put("data", data));
        assertEquals(2, screen.calls);
        assertNull(screen.delivered.get());

        // A failed request, here with no error object at all, also delivers null.
        new SplashErrorCallback(owner, screen).onErrorResponse(null);
        assertEquals(3, screen.calls);
        assertNull(screen.delivered.get());
    }

    @Test
    public void theUndecodedEndpointEndsInTheErrorListener() throws Exception {
        Screen screen = new Screen(context);
        // Starts from a non-null list, so a null at the end shows that a loader called back with
        // null.
        screen.delivered.set(new ArrayList<>());

        // Both requests go out for real and fail here, so each loader reports once through its
        // error listener.
        new ExitLoader().load(screen);
        new SplashLoader().load(screen);

        // Volley works on its own threads and posts the result to the main looper.
        for (int i = 0; i < 100 && screen.calls < 2; i++) {
            // Waits at most 100 rounds of 50 ms, five seconds in all. After each sleep it runs the
            // main looper's posts, and it stops as soon as both calls have arrived.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, screen.calls);
        assertNull(screen.delivered.get());
    }
}

/*
 * Exercises the home screen with its drawer and promo dialog, the exit screen with its rate
 * dialog, the more-apps and hot-apps grids, and the thank-you screen, under Robolectric.
 * Apps.reset runs before each test, since tests write static NetworkUtil fields such as
 * privacy_url and promoApps directly. App lists reach a screen in one of two ways. A test can hand
 * them straight in through deliver or onResult. It can also save a cached JSON under a preference
 * key, go offline and broadcast a connectivity change. Ads are filled through fillNextLoad;
 * without it the tests expect the ad cards hidden.
 */
package connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads.receiver.ConnectivityReceiver;
import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.activity.M_AddActivity;
import connect.app.santafakevideocall.facetime.livevideocall.activity.M_DetailsActivity;
import connect.app.santafakevideocall.facetime.livevideocall.activity.M_MainActivity;
import connect.app.santafakevideocall.facetime.livevideocall.activity.M_StartActivity;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;
import testing.Apps;
import testing.Wait;
import util.NetworkUtil;

/** The home screen, the exit flow with its rate dialog, the more and hot app grids, thank-you. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndExitTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Apps.reset();
    }


    /**
     * Consumes the next started intent and returns its target class name. It throws
     * NullPointerException when nothing was started, so call it only after an action that launches
     * a screen.
     */
    private static String started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Saves five Fakes so the home grid has more entries than the four it shows, starts the home
     * screen, and clears intents started during setup so later checks see only what a click
     * launched.
     */
    private M_StartActivity home() {
        for (int i = 1; i <= 5; i++) new Fake("Santa " + i, "file:///android_asset/image/Jisoo.webp", "http://media.example/" + i + ".mp4", 0, 0, "1", null).save();
        M_StartActivity activity = Robolectric.buildActivity(M_StartActivity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    @Test
    public void homeShowsTheFirstFourSantasAndItsButtonsOpenTheirScreens() {
        M_StartActivity activity = home();
        RecyclerView grid = activity.findViewById(R.id.recycleView);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Wait.until(() -> grid.getAdapter() != null);
        grid.measure(1000, 2000);
        grid.layout(0, 0, 1000, 2000);

        // Only the first four saved entries appear; clicking position 3 opens details for Santa 4.
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.getChildAt(3).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(M_DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Santa 4", ((Fake) details.getSerializableExtra("Fake")).getName());
        // The add, call-list and slider-ad buttons open the add form, the main list and the
        // hot-apps screen in turn.
        activity.findViewById(R.id.btnAdd).performClick();
        assertEquals(M_AddActivity.class.getName(), started(activity));
        activity.findViewById(R.id.callList).performClick();
        assertEquals(M_MainActivity.class.getName(), started(activity));
        activity.findViewById(R.id.ll_sliderad).performClick();
        assertEquals(M_HotAppsActivityExit.class.getName(), started(activity));
    }

    @Test
    public void theDrawerRowsRateShareAndOpenThePolicyAndBackClosesTheDrawerFirst() {
        M_StartActivity activity = home();
        ListView rows = activity.findViewById(R.id.left_drawer);
        // Three drawer rows, in positions 0 to 2: rate, share and privacy.
        assertEquals(3, rows.getAdapter().getCount());

        // Rating opens this package's store page and stores Rate_Dialog as true in the preferences
        // file named after the app.
        rows.performItemClick(null, 0, 0);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(app.getSharedPreferences(app.getString(R.string.app_name), 0).getBoolean("Rate_Dialog", false));
        rows.performItemClick(null, 1, 1);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // While privacy_url is unset the privacy row only toasts; after it is set the same row
        // opens the web screen.
        rows.performItemClick(null, 2, 2);
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        NetworkUtil.privacy_url = "https://privacy.example/";
        rows.performItemClick(null, 2, 2);
        assertEquals(M_WebActivity.class.getName(), started(activity));

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        // With the drawer open, back only closes it (an animation Robolectric does not draw).
        activity.onBackPressed();
        // ShadowProcess.wasKilled tells whether back ended the process: the first press, with the
        // drawer open, must not; the second, with it closed, must.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        drawer.closeDrawer(Gravity.START, false);
        activity.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void thePromoAppsFillTheDrawerHeaderAndThePromoDialog() throws Exception {
        M_StartActivity activity = home();

        // deliver hands three generated promo apps to the activity, which also copies them into
        // NetworkUtil.promoApps.
        activity.deliver(Apps.list(app, 3));
        assertEquals(3, NetworkUtil.promoApps.size());
        // The promo dialog appears only after a delay that 1500 ms of idle time covers. It shows
        // the first app. Its download button opens that app's link and dismisses the dialog.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        String shown = ((TextView) promo.findViewById(R.id.dialog_ad_title)).getText().toString();
        assertEquals(activity.promoApps.get(0).appName, shown);
        promo.findViewById(R.id.dialog_download).performClick();
        assertEquals(activity.promoApps.get(0).appLink, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(promo.isShowing());

        // Opening the drawer fills its header from the app at currentPromoIndex, here index 1.
        activity.currentPromoIndex = 1;
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.promoApps.get(1).appName, ((TextView) activity.findViewById(R.id.tv_appname)).getText().toString());
    }

    @Test
    public void theExitScreenOffersTheFirstAppNotInstalledThenBackThanks() throws Exception {
        // Repeated pause and resume must not stack registrations: exactly one ConnectivityReceiver
        // stays registered afterwards.
        ActivityController<M_ExitActivity> controller = Robolectric.buildActivity(M_ExitActivity.class).setup();
        controller.pause().resume().pause().resume();
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(registered -> registered.broadcastReceiver instanceof ConnectivityReceiver).count());
        M_ExitActivity activity = controller.get();
        ArrayList<appinfo.AppInfo> apps = Apps.list(app, 3);
        // With a0 marked installed, the list still shows all three apps, but the rate dialog
        // offers App 1, the first one not installed.
        Apps.install(app, "a0");
        activity.onResult(apps);
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rvAppList)).getAdapter().getItemCount());
        // The first back press starts nothing; after a second of idle time the rate dialog is
        // shown.
        activity.onBackPressed();
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals("App 1", ((TextView) rate.findViewById(R.id.dialog_ad_title)).getText().toString());
        // Rating from this dialog opens the store page, sets Rate_Dialog and closes the dialog.
        rate.findViewById(R.id.dialog_download).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(app.getSharedPreferences(app.getString(R.string.app_name), 0).getBoolean("Rate_Dialog", false));
        assertFalse(rate.isShowing());

        // Once the dialog is handled, back starts the thank-you screen with NEW_TASK and
        // CLEAR_TASK, so it begins a fresh task and earlier screens leave the back stack.
        activity.onBackPressed();
        Intent thanks = shadowOf(activity).getNextStartedActivity();
        assertEquals(M_ThankYouActivity.class.getName(), thanks.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, thanks.getFlags());
    }

    @Test
    public void theRateToggleFlipsTheStoredFlag() throws Exception {
        // With no apps delivered, the rate dialog's ad area rl_ad stays GONE.
        M_ExitActivity activity = Robolectric.buildActivity(M_ExitActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, rate.findViewById(R.id.rl_ad).getVisibility());

        // dialog_dismiss toggles Rate_Dialog: the first click stores true and the second false,
        // while thankYouPending stays set.
        rate.findViewById(R.id.dialog_dismiss).performClick();
        assertTrue(app.getSharedPreferences(app.getString(R.string.app_name), 0).getBoolean("Rate_Dialog", false));
        rate.findViewById(R.id.dialog_dismiss).performClick();
        assertFalse(app.getSharedPreferences(app.getString(R.string.app_name), 0).getBoolean("Rate_Dialog", false));
        assertTrue(activity.thankYouPending);
    }

    /**
     * Lays the grid out at 1000 by 4000 before each lookup so findViewByPosition can return the
     * row at position; the taller height lets rows further down be laid out as well.
     */
    private static View row(RecyclerView grid, int position) {
        grid.measure(1000, 4000);
        grid.layout(0, 0, 1000, 4000);
        return grid.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void moreAppsShowTheCachedExitListWithNewBadgesUntilTapped() throws Exception {
        // Offline with eight cached exit apps, the connectivity broadcast makes the screen show
        // the cached list.
        Apps.offline(app);
        NetworkUtil.saveString(app, "exit_json", Apps.json(8).toString());
        M_MoreAppsActivity activity = Robolectric.buildActivity(M_MoreAppsActivity.class).setup().get();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        RecyclerView grid = activity.findViewById(R.id.rvAppList);

        List<Integer> badges = new ArrayList<>();
        for (int i = 0; i < 8; i++) badges.add(row(grid, i).findViewById(R.id.iv_new).getVisibility());
        // The first six rows carry the new badge and the last two do not.
        assertEquals(List.of(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE), badges);

        String link = activity.appAdapter.apps.get(2).appLink;
        // Tapping row 2 opens its link; after the adapter rebinds, that row's badge is GONE.
        row(grid, 2).findViewById(R.id.rl_explore_app_single_main).performClick();
        assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());
        grid.getAdapter().notifyDataSetChanged();
        assertEquals(View.GONE, row(grid, 2).findViewById(R.id.iv_new).getVisibility());
    }

    @Test
    public void offlineWithNoCacheHotAppsShowNoDataAndBackLeaves() {
        // Offline with no cached list, the hot-apps screen shows the no-data image, hides the
        // list, and its back icon finishes it.
        Apps.offline(app);
        M_HotAppsActivityExit activity = Robolectric.buildActivity(M_HotAppsActivityExit.class).setup().get();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, activity.noDataImage.getVisibility());
        assertEquals(View.GONE, activity.appRecyclerView.getVisibility());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thankYouHidesTheUnfilledAdAndItsAnswersLeaveOrReturn() {
        // Without a fill the native ad card is GONE. No starts the second splash and finishes; Yes
        // only finishes.
        M_ThankYouActivity activity = Robolectric.buildActivity(M_ThankYouActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.cv_native_ad).getVisibility());

        activity.findViewById(R.id.iv_no).performClick();
        assertEquals(M_SecondSplashActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
        M_ThankYouActivity again = Robolectric.buildActivity(M_ThankYouActivity.class).setup().get();
        again.findViewById(R.id.iv_yes).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void aFilledNativeAdShowsItsTexts() {
        // The filled ad has no icon and no price. The test expects the icon view GONE and the
        // price view INVISIBLE, rather than GONE.
        AdLoader.fillNextLoad(new UnifiedNativeAd() {
            @Override public String getHeadline() { return "Sleigh Rides"; }
            @Override public String getBody() { return "Fly with the reindeer"; }
            @Override public String getCallToAction() { return "Book"; }
            @Override public NativeAd.Image getIcon() { return null; }
            @Override public List<NativeAd.Image> getImages() { return new ArrayList<>(); }
            @Override public String getPrice() { return null; }
            @Override public String getStore() { return "Store"; }
            @Override public Double getStarRating() { return 4.5; }
            @Override public String getAdvertiser() { return null; }
            @Override public VideoController getVideoController() { return new VideoController(); }
        });
        M_ThankYouActivity activity = Robolectric.buildActivity(M_ThankYouActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_native_ad).getVisibility());
        assertEquals("Sleigh Rides", ((TextView) activity.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Book", ((TextView) activity.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ad_price).getVisibility());
    }
}

/*
 * Covers the second and third splash screens: their app lists, buttons, sharing, permission
 * results, update dialog and privacy link. Lists come in through the connectivity receiver. A test
 * either saves a cached splash_json, goes offline and broadcasts CONNECTIVITY_ACTION so the screen
 * reads the cache, or stays online and lets the network loaders fail. Apps.reset runs before each
 * test because results land in static NetworkUtil fields such as splashApps and privacy_url.
 */
package connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.activity.M_StartActivity;
import testing.Apps;
import testing.Wait;
import util.NetworkUtil;

/** The second and third splash screens, with their lists fed through the connectivity receiver. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Apps.reset();
    }

    /** What Android does when a screen registers for the sticky connectivity broadcast. */
    private void connectivityChanged() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling runs the receiver's onReceive and anything it posts before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads a view's solid background colour; it throws ClassCastException when the background is
     * not a ColorDrawable.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void offlineTheSecondSplashShowsTheCachedListAndItsButtonsWork() throws Exception {
        Apps.offline(app);
        // Three cached apps end up in both the screen's list and NetworkUtil.splashApps, and
        // loading the cache also sets privacy_url.
        NetworkUtil.saveString(app, "splash_json", Apps.json(3).toString());
        M_SecondSplashActivity activity = Robolectric.buildActivity(M_SecondSplashActivity.class).setup().get();

        connectivityChanged();

        assertEquals(3, activity.appList.getAdapter().getItemCount());
        assertEquals(3, NetworkUtil.splashApps.size());
        assertEquals("https://privacy.example/", NetworkUtil.privacy_url);
        // Create opens the third splash, more opens the more-apps screen, and rate opens the store
        // page and sets Rate_Dialog.
        activity.findViewById(R.id.iv_create).performClick();
        assertEquals(M_ThirdSplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.iv_more).performClick();
        assertEquals(M_MoreAppsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.iv_rate).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(app.getSharedPreferences(app.getString(R.string.app_name), 0).getBoolean("Rate_Dialog", false));
    }

    @Test
    public void withNoCacheOrNoListTheScreenShowsNoData() {
        Apps.offline(app);
        M_SecondSplashActivity offlineScreen = Robolectric.buildActivity(M_SecondSplashActivity.class).setup().get();
        connectivityChanged();
        // 0xFFFFFFFF is opaque white in ARGB.
        assertEquals(0xFFFFFFFF, color(offlineScreen.findViewById(R.id.mainbg)));
        assertEquals(View.VISIBLE, offlineScreen.noDataImage.getVisibility());
        assertEquals(View.GONE, offlineScreen.appList.getVisibility());
    }

    @Test
    public void onlineTheLoadersRunAndTheirFailureShowsNoDataAndTheCounter() {
        M_SecondSplashActivity activity = Robolectric.buildActivity(M_SecondSplashActivity.class).setup().get();

        connectivityChanged();
        // The undecoded endpoints fail on Volley's threads and come back as null.
        Wait.until(() -> activity.noDataImage.getVisibility() == View.VISIBLE);
        // Both views are polled because the failed loads report back off the main thread and
        // update the screen later.
        Wait.until(() -> "6".equals(activity.countTextView.getText().toString()));

        assertEquals(View.GONE, activity.appList.getVisibility());
        // The failed load leaves NetworkUtil.splashApps empty.
        assertEquals(0, NetworkUtil.splashApps.size());
    }

    @Test
    public void shareWritesTheImageAndOffersItThroughTheFileProvider() {
        M_SecondSplashActivity activity = Robolectric.buildActivity(M_SecondSplashActivity.class).setup().get();

        // Share writes image.png into the external cache dir and wraps the send intent in a
        // chooser. The stream URI uses the package's .provider authority and the text is the store
        // link.
        activity.findViewById(R.id.iv_share).performClick();

        assertTrue(new File(activity.getExternalCacheDir(), "image.png").length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".provider", image.getAuthority());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aShareWhoseImageCannotBeWrittenSharesNothing() {
        M_ThirdSplashActivity activity = Robolectric.buildActivity(M_ThirdSplashActivity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        // Making image.png a directory with a child means the image file cannot be written, and
        // the test expects no share to start.
        assertTrue(new File(activity.getExternalCacheDir(), "image.png/taken").mkdirs());

        activity.findViewById(R.id.iv_share).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void thePermissionsAreAskedUnderTheCodeTheirResultIsReadWith() {
        M_SecondSplashActivity activity = Robolectric.buildActivity(M_SecondSplashActivity.class).setup().get();
        // Both splash screens request permissions with code 121 and read their results under the
        // same code.
        assertEquals(121, shadowOf(activity).getLastRequestedPermission().requestCode);

        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // A grant prepares the folder the shared image goes to.
        File folder = activity.getExternalCacheDir();
        // The cache folder is deleted first so the check shows that a full grant creates it again.
        assertTrue(folder.delete());
        activity.onRequestPermissionsResult(121, storage, granted);
        assertFalse(activity.isFinishing());
        assertTrue(folder.isDirectory());
        // One denial among the two permissions toasts and finishes the screen.
        activity.onRequestPermissionsResult(121, storage, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions."));
        assertTrue(activity.isFinishing());

        M_ThirdSplashActivity third = Robolectric.buildActivity(M_ThirdSplashActivity.class).setup().get();
        assertEquals(121, shadowOf(third).getLastRequestedPermission().requestCode);
        assertTrue(folder.delete());
        third.onRequestPermissionsResult(121, storage, granted);
        assertTrue(folder.isDirectory());
    }

    @Test
    public void theUpdateDialogShowsOnlyForADifferentVersion() {
        M_SecondSplashActivity activity = Robolectric.buildActivity(M_SecondSplashActivity.class).setup().get();
        Dialog before = ShadowDialog.getLatestDialog();

        // onPostExecute receives the version string. 1.0 and an empty result add no dialog, while
        // 2.0 opens the update dialog. Its button opens the store page and dismisses the dialog.
        activity.new VersionCheckTask().onPostExecute("1.0");
        assertEquals(before, ShadowDialog.getLatestDialog());
        activity.new VersionCheckTask().onPostExecute("");
        assertEquals(before, ShadowDialog.getLatestDialog());

        activity.new VersionCheckTask().onPostExecute("2.0");
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        update.findViewById(R.id.updateBtn).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(update.isShowing());
    }

    @Test
    public void theThirdSplashListsTheCacheOpensHomeAndLeavesThroughTheExitScreen() throws Exception {
        Apps.offline(app);
        NetworkUtil.saveString(app, "splash_json", Apps.json(4).toString());
        M_ThirdSplashActivity activity = Robolectric.buildActivity(M_ThirdSplashActivity.class).setup().get();
        connectivityChanged();
        // Four cached apps fill the third splash's list.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rvApplist)).getAdapter().getItemCount());
        // The interstitial never fills, so its helper is dropped.
        assertNull(activity.interstitialAdHelper);

        activity.findViewById(R.id.iv_create).performClick();
        assertEquals(M_StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Back opens the exit screen and finishes this one.
        activity.onBackPressed();
        assertEquals(M_ExitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyOpensTheWebScreenOnlyOnceTheLinkIsKnown() {
        M_ThirdSplashActivity activity = Robolectric.buildActivity(M_ThirdSplashActivity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();

        // Before privacy_url is known the privacy icon only toasts and starts nothing.
        activity.findViewById(R.id.iv_privacy).performClick();
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        NetworkUtil.privacy_url = "https://privacy.example/";
        activity.findViewById(R.id.iv_privacy).performClick();
        assertEquals(M_WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

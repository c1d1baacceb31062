/*
 * Drives the Santa screens under Robolectric: the list of saved Santas, the add form, and the
 * details screen with its call, chat and style controls. Most tests first store Fake records
 * through seed or build one directly, start the activity with setup, then run the main looper and
 * wait for background loading before asserting on views, started intents and toasts. The helpers
 * shownList and details set the order each test relies on. The main looper is idled and loading is
 * waited out. Only then does a test read views, because rows and fields are filled later than
 * setup returns.
 */
package connect.app.santafakevideocall.facetime.livevideocall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;
import testing.Apps;
import testing.MediaProvider;
import testing.ToastWithView;
import testing.Wait;

/** The list of own Santas, adding one, the details screen with its call buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToastWithView.class)
public class SantaScreensTest {

    /**
     * Saves count Fake rows in order, named Santa 1 to Santa count, each with its own video URL
     * and a phone string equal to its index, so tests can tell entries apart by name and by
     * position in Fake.getAll.
     */
    private static void seed(int count) {
        for (int i = 1; i <= count; i++) {
            new Fake("Santa " + i, "file:///android_asset/image/Jisoo.png", "http://media.example/" + i + ".mp4",
                    0, 0, String.valueOf(i), null).save();
        }
    }

    /**
     * Returns the list only once loading is over. Idling one second lets posted work run, the wait
     * polls until the progress view is GONE, and the explicit measure and layout give the
     * RecyclerView a 1000 by 2000 size so getChildAt returns bound rows in a headless test.
     */
    private static RecyclerView shownList(M_MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycleViewclist);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Wait.until(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void theListShowsTheEntriesAfterTheFirstFourAndOpensTheirDetails() {
        // With six saved Santas the main list is expected to hold only the entries after the first
        // four, so Santa 5 is its first row.
        seed(6);
        M_MainActivity activity = Robolectric.buildActivity(M_MainActivity.class).setup().get();

        RecyclerView list = shownList(activity);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_ownsanta).getVisibility());
        // Six seeded minus the four skipped leaves two items.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Santa 5", ((TextView) first.findViewById(R.id.name)).getText().toString());
        // A row click starts the details screen and passes the Fake as a serializable extra under
        // the key Fake.
        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(M_DetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Santa 5", ((Fake) next.getSerializableExtra("Fake")).getName());
    }

    @Test
    public void withOnlyTheFourDefaultsTheSectionIsHidden() {
        // Exactly four entries leave nothing after the skipped four, so the own-Santa heading is
        // expected to stay GONE.
        seed(4);
        M_MainActivity activity = Robolectric.buildActivity(M_MainActivity.class).setup().get();

        shownList(activity);

        assertEquals(View.GONE, activity.findViewById(R.id.tv_ownsanta).getVisibility());
    }

    @Test
    public void holdingAnEntryOffersToDeleteItFromTheDatabaseAndTheList() {
        seed(6);
        M_MainActivity activity = Robolectric.buildActivity(M_MainActivity.class).setup().get();
        RecyclerView list = shownList(activity);

        // Row 1 is Santa 6; a long press opens a confirmation dialog whose positive button deletes
        // that entry.
        list.getChildAt(1).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the deletion and refresh posted to the main looper before the list is read
        // again.
        ShadowLooper.idleMainLooper();
        list = shownList(activity);

        // Five rows left with Santa 5 last shows Santa 6 left the database, and the list drops to
        // one item, five minus the four skipped.
        List<Fake> left = Fake.getAll();
        assertEquals(5, left.size());
        assertEquals("Santa 5", left.get(4).getName());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void withNoFillTheBannerHidesAndTheAdDialogCloses() {
        // No fill is queued for the ad loaders here, so the native banner card is expected to stay
        // GONE.
        seed(4);
        M_MainActivity activity = Robolectric.buildActivity(M_MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.cv_native_ad).getVisibility());

        // One more second of idle time lets the interstitial path give up; the test then expects
        // the progress dialog closed and fbInterstitialAd null.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(dialog.isShowing());
        assertNull(activity.fbInterstitialAd);
    }

    @Test
    public void aFilledBannerShowsTheAdsTexts() {
        seed(4);
        // Queues a filled result for the next native ad load before the activity starts, so the
        // banner is filled during setup and shows the given title and button text.
        NativeAdBase.fillNextLoad("Santa's Workshop", null, "Toys for all", "Install");
        M_MainActivity activity = Robolectric.buildActivity(M_MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_native_ad).getVisibility());
        assertEquals("Santa's Workshop", ((TextView) activity.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Install", ((Button) activity.findViewById(R.id.native_ad_call_to_action)).getText().toString());
    }

    @Test
    public void addRefusesEachMissingFieldInOrderThenSavesAndCloses() {
        // Registers a test provider under the media authority so the content URIs returned by the
        // pickers resolve to file paths, for example id 12 to
        // /storage/emulated/0/dcim/santa_12.mp4.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        M_AddActivity activity = Robolectric.buildActivity(M_AddActivity.class).setup().get();
        View save = activity.findViewById(R.id.imgSave);

        // Save checks its fields in a fixed order: image (toast), name and number (EditText
        // errors), then video (toast). Each click stops at the first gap, so the assertions fill
        // them in that order.
        save.performClick();
        assertEquals("Add image please!", ShadowToast.getTextOfLatestToast());

        // Request code 1 is the image pick; the resolved path is stored on the form's fake as
        // urlImage.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/12")));
        assertEquals("/storage/emulated/0/dcim/santa_12.mp4", activity.fake.urlImage);
        save.performClick();
        assertEquals("Please enter name!", ((EditText) activity.findViewById(R.id.name)).getError().toString());

        ((EditText) activity.findViewById(R.id.name)).setText("Father Christmas");
        save.performClick();
        assertEquals("Please enter number!", ((EditText) activity.findViewById(R.id.phone)).getError().toString());

        ((EditText) activity.findViewById(R.id.phone)).setText("555");
        save.performClick();
        assertEquals("Add video please!", ShadowToast.getTextOfLatestToast());

        // Request code 2 is the video pick: the player gets the content URI itself, while the
        // saved record later holds the path resolved from id 7.
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        assertEquals("content://media/external/video/media/7", activity.videoView.getMediaItem().getUri().toString());
        save.performClick();
        // Saving finishes the activity only after its work completes, so the test polls
        // isFinishing before reading the toast and the database.
        Wait.until(activity::isFinishing);

        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        Fake saved = Fake.getAll().get(0);
        assertEquals("Father Christmas", saved.getName());
        assertEquals("/storage/emulated/0/dcim/santa_7.mp4", saved.getUrlVideo());
    }

    /**
     * Starts the details screen with the given Fake, or with no extra when null, in which case a
     * built-in default Santa is shown. It returns only after the loading progress dialog has
     * closed, so the fields are filled.
     */
    private static M_DetailsActivity details(Fake fake) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), M_DetailsActivity.class);
        if (fake != null) intent.putExtra("Fake", fake);
        M_DetailsActivity activity = Robolectric.buildActivity(M_DetailsActivity.class, intent).setup().get();
        Wait.until(() -> !activity.progressDialog.isShowing());
        return activity;
    }

    @Test
    public void detailsShowTheSantaAndEachStyleSetsItsCallType() {
        M_DetailsActivity activity = details(new Fake("Santa Claus Senior", "file:///android_asset/image/Jisoo.png",
                "http://media.example/v.mp4", 0, 0, "1", null));

        // The name is shown one word per line with a trailing newline, so three words give three
        // lines.
        assertEquals("Santa\nClaus\nSenior\n", activity.nameText.getText().toString());
        // The five style buttons map to call types 0 to 4 in this array order. Checking one sets
        // fake's call type to its index and unchecks the other four. The loop runs from 4 down to
        // 0 so each check replaces an earlier one.
        RadioButton[] styles = {activity.radioAndroid, activity.radioMessage, activity.radioLine,
                activity.radioWechat, activity.radioSetting};
        for (int type = 4; type >= 0; type--) {
            styles[type].setChecked(true);
            assertEquals(type, activity.fake.getCallType());
            for (int other = 0; other < 5; other++) {
                assertEquals(other == type, styles[other].isChecked());
            }
        }
    }

    @Test
    public void aCallIsHandedOnAndTheCallScreenOpensAfterTheDelay() {
        // Wechat sits at index 3 in the style order, so the handed-on Fake carries call type 3.
        M_DetailsActivity activity = details(new Fake("Santa Claus", "file:///android_asset/image/Jisoo.png",
                "http://media.example/v.mp4", 0, 0, "1", null));
        activity.radioWechat.setChecked(true);
        activity.delayInput.setText("5");

        // A call with a 5 second delay shows a toast and disables all three call buttons, then
        // schedules the call screen on the main looper.
        activity.videoCallImage.performClick();

        assertEquals("You will receive a call within 5 sec.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.phoneImage.isEnabled() || activity.chatImage.isEnabled() || activity.videoCallImage.isEnabled());
        // Four seconds of idle time start nothing; the fifth second starts the call screen with
        // KEY_CALL set to true.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(M_CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(3, ((Fake) call.getSerializableExtra("Fake")).getCallType());
        assertTrue(call.getBooleanExtra("KEY_CALL", false));
    }

    @Test
    public void aDelayTooLargeForAnIntStartsTheCallAtOnce() {
        // Both the voice and the video button are tried. 99999999999 is larger than
        // Integer.MAX_VALUE (2147483647), and the test expects the call screen after a single idle
        // pass instead of a scheduled wait.
        for (boolean video : new boolean[] {false, true}) {
            M_DetailsActivity activity = details(null);
            activity.delayInput.setText("99999999999");

            (video ? activity.videoCallImage : activity.phoneImage).performClick();

            ShadowLooper.idleMainLooper();
            assertEquals(M_CallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void offlineNoCallIsScheduled() {
        M_DetailsActivity activity = details(null);
        // Without a Fake extra the default Santa's two-word name is shown on two lines.
        assertEquals("Jisoo\nBlackPink\n", activity.nameText.getText().toString());
        // Marks the device as offline for this activity, so the connectivity check before a call
        // fails.
        Apps.offline(activity);

        activity.phoneImage.performClick();

        assertEquals("Please check internet connection!", ShadowToast.getTextOfLatestToast());
        // Offline, the buttons stay enabled and nothing starts even after a second of idle time.
        assertTrue(activity.phoneImage.isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void chatOpensWithTheSantasNameAndPicture() {
        M_DetailsActivity activity = details(null);

        // Chat starts at once with no delay, passing the name with spaces rather than line breaks
        // as USERNAME and the image path as USERIMG.
        activity.chatImage.performClick();

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(M_ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Jisoo BlackPink", chat.getStringExtra("USERNAME"));
        assertEquals("file:///android_asset/image/Jisoo.png", chat.getStringExtra("USERIMG"));
    }
}

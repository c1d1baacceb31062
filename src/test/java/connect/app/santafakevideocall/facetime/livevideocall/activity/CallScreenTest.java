/*
 * Drives the call flow under Robolectric. Each call-screen test starts M_CallActivity from the
 * intent that AppServices' scheduled-call runnable builds. The tests check which ringing fragment
 * appears for each call type with audio or video, and what accepting and rejecting do. Others
 * check how the video screens handle the camera preview, the timer, the video source and a missing
 * connection. Helpers read the fragment in the container, the camera each video screen holds, and
 * the chronometer's private started flag.
 */
package connect.app.santafakevideocall.facetime.livevideocall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import app.callscreen.AndroidCallFragment;
import app.videocall.fragment.AndroidVideoCallFragment;
import app.videocall.fragment.LineVideoCallFragment;
import app.videocall.fragment.MessengerVideoCallFragment;
import app.videocall.fragment.WechatVideoCallFragment;
import app.videocall.fragment.WhatsAppVideoCallFragment;
import call.HangoutsCallFragment;
import call.LineCallFragment;
import call.MessengerCallFragment;
import call.WeChatCallFragment;
import call.WhatsAppCallFragment;
import camera.CameraPreview;
import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.activity.video.M_AndroidVideoCallActivity;
import connect.app.santafakevideocall.facetime.livevideocall.activity.video.M_LineVideoCallActivity;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;
import data.AppServices;
import testing.Apps;
import testing.ToastWithView;

@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {

    /**
     * The arguments are a 1000 ms duration and zero preparation delay, applied to every data
     * source any screen sets.
     */
    @Before
    public void setUp() {
        // Robolectric's player knows no media until told how long it runs.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Every test uses the same Santa and varies only the call type, 0 to 4, which picks the call
     * style; the name is what the screens are checked to show.
     */
    private static Fake santa(int callType) {
        return new Fake("Santa Claus", "file:///android_asset/image/Jisoo.png",
                "http://media.example/files/santa.mp4", 0, callType, "123", null);
    }

    /** The intent the scheduled call opens the call screen with. */
    private static Intent scheduledCall(Fake fake, boolean video) {
        // A bare activity serves as the details screen, so the runnable has something to start the
        // call screen from.
        Activity details = Robolectric.buildActivity(Activity.class).setup().get();
        AppServices.instance.detailsActivity = details;
        AppServices.instance.fake = fake;
        // The incoming field carries the video choice into the KEY_CALL extra.
        AppServices.instance.incoming = video;
        // Running the runnable directly skips any handler delay; the shadow records the started
        // intent instead of launching it.
        AppServices.instance.callRunnable.run();
        return shadowOf(details).getNextStartedActivity();
    }

    private static M_CallActivity callScreen(Fake fake, boolean video) {
        M_CallActivity activity = Robolectric.buildActivity(M_CallActivity.class, scheduledCall(fake, video)).setup().get();
        // Runs whatever the call screen posted to the main thread during start-up, so the
        // assertions see its settled state.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Only these two video screens are passed in; any other activity would fail the second cast.
     */
    private static Camera camera(Activity screen) {
        return screen instanceof M_LineVideoCallActivity ? ((M_LineVideoCallActivity) screen).camera
                : ((M_AndroidVideoCallActivity) screen).camera;
    }

    private static Fragment shown(M_CallActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Whether the timer was started (Robolectric shows no window, so it never ticks). */
    private static boolean isRunning(Chronometer timer) {
        try {
            // mStarted is the private flag Chronometer sets in start(); it is read by reflection
            // because Chronometer has no getter for it.
            Field started = Chronometer.class.getDeclaredField("mStarted");
            started.setAccessible(true);
            return started.getBoolean(timer);
        } catch (ReflectiveOperationException e) {
            // A missing field turns into a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void eachCallTypeShowsItsRingingScreenWithTheCallersName() {
        Class<?>[] audio = {HangoutsCallFragment.class, MessengerCallFragment.class, LineCallFragment.class,
                WeChatCallFragment.class, WhatsAppCallFragment.class};
        Class<?>[] video = {AndroidVideoCallFragment.class, MessengerVideoCallFragment.class, LineVideoCallFragment.class,
                WechatVideoCallFragment.class, WhatsAppVideoCallFragment.class};
        // Types 0 to 4 index both arrays. For example, type 2 expects LineVideoCallFragment with
        // video and LineCallFragment without, and all ten combinations are checked.
        for (int type = 0; type < 5; type++) {
            for (boolean isVideo : new boolean[] {false, true}) {
                M_CallActivity activity = callScreen(santa(type), isVideo);
                Fragment fragment = shown(activity);
                assertEquals((isVideo ? video : audio)[type], fragment.getClass());
                // Each ringing fragment's view must show the caller's name in its name field.
                assertEquals("Santa Claus", ((TextView) fragment.getView().findViewById(R.id.name)).getText().toString());
            }
        }
    }

    @Test
    public void acceptingAnAudioCallShowsTheInCallScreenAndStopsTheRingtone() {
        M_CallActivity activity = callScreen(santa(0), false);
        HangoutsCallFragment ringing = (HangoutsCallFragment) shown(activity);
        // Type 0 is the Hangouts style, whose ringtone must be playing while it rings.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ringing.ringtonePlayer).getState());

        ringing.getView().findViewById(R.id.imgAccept).performClick();
        // Lets the fragment replacement triggered by the accept click run before checking the
        // container.
        ShadowLooper.idleMainLooper();

        assertTrue(shown(activity) instanceof AndroidCallFragment);
        // END means the ringtone player was released, not just paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ringing.ringtonePlayer).getState());
        // The in-call fragment's time chronometer must have been started on accept.
        assertTrue(isRunning(shown(activity).getView().findViewById(R.id.time)));
    }

    @Test
    public void acceptingAVideoCallOpensThatStylesVideoScreenWithTheSameSanta() {
        // Type 2 is the Line style, so accepting a video call must open M_LineVideoCallActivity
        // carrying the same Fake and finish the ringing screen.
        M_CallActivity activity = callScreen(santa(2), true);

        shown(activity).getView().findViewById(R.id.imgAccept).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(M_LineVideoCallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Santa Claus", ((Fake) next.getSerializableExtra("Fake")).getName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rejectingEndsTheCall() {
        // Type 4 is the WhatsApp audio style, by the order of the first test's arrays.
        M_CallActivity activity = callScreen(santa(4), false);

        shown(activity).getView().findViewById(R.id.imgReject).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void theVideoScreenShowsThePreviewTheTimerAndSantasVideoUntilCancelled() {
        // The video screen is opened directly with a Fake extra, without going through the call
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), M_AndroidVideoCallActivity.class)
                .putExtra("Fake", santa(0));
        M_AndroidVideoCallActivity activity = Robolectric.buildActivity(M_AndroidVideoCallActivity.class, intent).setup().get();

        FrameLayout preview = activity.findViewById(R.id.camera_preview);
        // The preview container's first child must be the CameraPreview wrapping the opened
        // camera.
        assertTrue(preview.getChildAt(0) instanceof CameraPreview);
        assertEquals("http://media.example/files/santa.mp4",
                ((VideoView) activity.findViewById(R.id.video_view)).getMediaItem().getUri().toString());
        // The video screen starts its timer as soon as it is set up.
        assertTrue(isRunning(activity.findViewById(R.id.time)));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theVideoScreenLetsTheCameraGoWhileOutOfSightAndTakesItBackOnReturn() {
        // Both video screens are run through the same release and reacquire cycle.
        for (Class<? extends Activity> screen : List.of(M_AndroidVideoCallActivity.class, M_LineVideoCallActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Fake", santa(0));
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            Camera held = camera(controller.get());
            assertFalse(shadowOf(held).isReleased());

            controller.pause().stop();
            // The camera captured before stopping must now be released.
            assertTrue(shadowOf(held).isReleased());

            controller.restart().start().resume();
            // The camera is read again because after the restart the field may hold a new
            // instance, which must be live and set to a 90-degree display orientation.
            Camera back = camera(controller.get());
            assertFalse(shadowOf(back).isReleased());
            assertEquals(90, shadowOf(back).getDisplayOrientation());
        }
    }

    @Test
    @Config(shadows = ToastWithView.class)
    public void offlineTheVideoScreenWarnsAndStillSetsTheVideo() {
        // After this, the screen's start-up connection check is expected to fail, as the toast
        // text below confirms.
        Apps.offline(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), M_AndroidVideoCallActivity.class)
                .putExtra("Fake", santa(0));

        M_AndroidVideoCallActivity activity = Robolectric.buildActivity(M_AndroidVideoCallActivity.class, intent).setup().get();

        assertEquals("Please check internet connection!", ShadowToast.getTextOfLatestToast());
        // Being offline does not stop the video source from being set.
        assertNotNull(((VideoView) activity.findViewById(R.id.video_view)).getMediaItem());
    }
}

/*
 * Runs a simulated video call screen with a call timer, a looping video taken from the Fake in the
 * launching intent, and the front camera's live preview. onCreate starts the timer first, then
 * opens the front camera, chooses its sizes, keeps the Parameters in a field and gives the camera
 * to a CameraPreview. onStop releases the camera and onRestart reopens it with the kept
 * parameters, passing it to the same preview. Video playback begins in onPrepared, and back is
 * ignored, so the cancel button ends the screen.
 */
package connect.app.santafakevideocall.facetime.livevideocall.activity.video;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import base.BaseActivity;
import data.AppServices;
import util.NetworkUtil;
import util.StringUtils;
import camera.CameraPreview;

public class M_WechatVideoCallActivity extends BaseActivity  implements OnPreparedListener {
    public Fake fake = null;
    public ImageView cancelButton;
    public VideoView videoView;
    public CameraPreview cameraPreview;
    public android.hardware.Camera camera;
    /**
     * Saved in onCreate so onRestart can reapply the same sizes after reopening the camera.
     */
    public Camera.Parameters parameters;
    public Chronometer timer = null;

    @Override
    public int getLayoutId() {
        return R.layout.m_activity_wechat_video_call;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must hold a Fake under "Fake"; the video URL is read from it below with no
        // null check.
        fake = (Fake) getIntent().getSerializableExtra("Fake");

        timer = findViewById(R.id.time);
        // Counting from this elapsedRealtime instant makes the timer read 00:00 at creation and,
        // for example, 02:00 two minutes later, including time spent stopped.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing triggers onStop and onDestroy, where the camera is let go.
                finish();
            }
        });
        AppServices.instance.reset();
        // Exceptions while opening or configuring are swallowed; setup continues with whatever was
        // assigned before the throw.
        try {
            camera = Camera.open(android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
            parameters = camera.getParameters();
            // first preview size of at least 150x200, else the first supported one
            Camera.Size size = parameters.getSupportedPreviewSizes().get(0);
            // From [176x144, 320x240], 176x144 is passed over since 144 < 200, so 320x240 is
            // chosen; without a match the first size remains.
            for (Camera.Size s : parameters.getSupportedPreviewSizes()) {
                if (s.width >= 150 && s.height >= 200) {
                    size = s;
                    break;
                }
            }
            parameters.setPreviewSize(size.width, size.height);
            Camera.Size pictureSize = parameters.getSupportedPictureSizes().get(0);
            // Uses the picture size equal to the chosen preview size when one exists, otherwise
            // the first supported picture size.
            for (Camera.Size s : parameters.getSupportedPictureSizes()) {
                if (s.width == size.width && s.height == size.height) {
                    pictureSize = s;
                    break;
                }
            }
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            camera.setDisplayOrientation(90);
            // The earlier setters changed only the Parameters object; this call hands them to the
            // camera.
            camera.setParameters(parameters);
        } catch (Exception ex) {

        }
        // Built even if the camera failed to open, so onRestart has a view to pass the reopened
        // camera to.
        cameraPreview = new CameraPreview(M_WechatVideoCallActivity.this, camera);
        FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
        preview.addView(cameraPreview);
        videoView = findViewById(R.id.video_view);
        videoView.setOnPreparedListener(this);
        // The URL is parsed, turned back into text and parsed again before being set as the
        // player's media.
        videoView.setMedia(Uri.parse(String.valueOf(Uri.parse(fake.getUrlVideo()))));
        videoView.setRepeatMode(2);
        // Being offline only shows a recolored toast; the video source is still set.
        if (!NetworkUtil.isNetworkAvailable(M_WechatVideoCallActivity.this)) {
            Toast t = Toast.makeText(M_WechatVideoCallActivity.this, "Please check internet connection!", Toast.LENGTH_SHORT);
            View toastView = t.getView();
            toastView.getBackground().setColorFilter(Color.parseColor("#10004B"), PorterDuff.Mode.SRC_IN);
            StringUtils.styleToast("#FFFFFF", (TextView) toastView.findViewById(android.R.id.message), t);
        }

    }

    @Override
    public void onStop() {
        // The camera is exclusive to one client, so it is released while the call is out of sight
        // and opened again in onRestart.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        try {
            // Opens the front camera again with the rotation and the Parameters kept from
            // onCreate.
            camera = Camera.open(android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
            camera.setDisplayOrientation(90);
            camera.setParameters(parameters);
        } catch (Exception ex) {

        }
        // Executed whether or not the reopen succeeded; after a failure camera is null here.
        cameraPreview.setCamera(camera);
    }

    @Override
    public void onDestroy() {
        // Releases the camera if onStop left it held, and nulls the field so a later call does not
        // release it again.
        if (camera != null){
            camera.release();
            camera = null;
        }
        super.onDestroy();

    }

    // back is disabled during the call
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPrepared() {
        // The player invokes this when the media from onCreate is prepared; only then is playback
        // started.
        videoView.start();
    }
}

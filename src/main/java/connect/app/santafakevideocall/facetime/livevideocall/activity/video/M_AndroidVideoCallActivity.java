/*
 * Simulates an incoming video call screen: it shows the caller name from the Fake passed in the
 * launching intent, loops that Fake's video, shows the front camera's live preview in a frame, and
 * runs a call timer. onCreate opens and configures the front camera, keeps its Parameters in a
 * field and gives the camera to a CameraPreview view. onStop releases the camera, and onRestart
 * reopens it with the saved parameters and gives it to the same preview. Playback starts once the
 * player reports the media prepared, and with back ignored, the cancel button finishes the
 * activity.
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

public class M_AndroidVideoCallActivity extends BaseActivity  implements OnPreparedListener {
    public Fake fake = null;
    public TextView nameText;
    public ImageView cancelButton;
    public VideoView videoView;
    public CameraPreview cameraPreview;
    public android.hardware.Camera camera;
    /**
     * Filled once in onCreate and reapplied unchanged each time onRestart reopens the camera.
     */
    public Camera.Parameters parameters;
    public Chronometer timer = null;
    @Override
    public int getLayoutId() {
        return R.layout.m_activity_android_video_call;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry a Fake under the key "Fake"; it is cast and used below
        // without a null check.
        fake = (Fake) getIntent().getSerializableExtra("Fake");
        nameText = findViewById(R.id.name);
        nameText.setText(fake.getName());
        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing leads to onStop and onDestroy, which release the camera.
                finish();
            }
        });
        AppServices.instance.reset();
        // If opening or configuring throws, the exception is swallowed and setup goes on with
        // whatever camera and parameters were assigned before the failure.
        try {
            camera = Camera.open(android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
            parameters = camera.getParameters();
            // first preview size of at least 150x200, else the first supported one
            Camera.Size size = parameters.getSupportedPreviewSizes().get(0);
            // For supported sizes [176x144, 320x240, 640x480], 176x144 fails on height 144 < 200
            // and the loop stops at 320x240.
            for (Camera.Size s : parameters.getSupportedPreviewSizes()) {
                if (s.width >= 150 && s.height >= 200) {
                    size = s;
                    break;
                }
            }
            parameters.setPreviewSize(size.width, size.height);
            // A picture size equal to the chosen preview size wins, else the first listed; with
            // preview 320x240 and picture sizes [640x480, 320x240], 320x240 is picked.
            Camera.Size pictureSize = parameters.getSupportedPictureSizes().get(0);
            for (Camera.Size s : parameters.getSupportedPictureSizes()) {
                if (s.width == size.width && s.height == size.height) {
                    pictureSize = s;
                    break;
                }
            }
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            // Rotates only the on-screen preview by 90 degrees; the sizes set above are unchanged.
            camera.setDisplayOrientation(90);
            // The setters above only edit the Parameters object; nothing reaches the camera until
            // this call.
            camera.setParameters(parameters);
        } catch (Exception ex) {

        }
        // The preview view is built whether or not the camera opened, so the same view is there
        // for onRestart to hand a reopened camera to.
        cameraPreview = new CameraPreview(M_AndroidVideoCallActivity.this, camera);
        FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
        preview.addView(cameraPreview);
        videoView = findViewById(R.id.video_view);
        videoView.setOnPreparedListener(this);
        // The URL is parsed to a Uri, turned back into text and parsed again before the player
        // gets it.
        videoView.setMedia(Uri.parse(String.valueOf(Uri.parse(fake.getUrlVideo()))));
        videoView.setRepeatMode(2);
        // No network only raises a styled warning toast; the media is still set and playback still
        // waits for preparation.
        if (!NetworkUtil.isNetworkAvailable(M_AndroidVideoCallActivity.this)) {
            Toast t = Toast.makeText(M_AndroidVideoCallActivity.this, "Please check internet connection!", Toast.LENGTH_SHORT);
            View toastView = t.getView();
            // SRC_IN paints the toast background in the given color while keeping the drawable's
            // own alpha shape.
            toastView.getBackground().setColorFilter(Color.parseColor("#10004B"), PorterDuff.Mode.SRC_IN);
            StringUtils.styleToast("#FFFFFF", (TextView) toastView.findViewById(android.R.id.message), t);
        }
        timer = findViewById(R.id.time);
        // The base is an elapsedRealtime instant, so the timer shows time since creation, e.g.
        // 01:30 after 90 seconds, and stopping and restarting the activity does not reset it.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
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
            // Reopens the front camera and reapplies the rotation and the parameters saved in
            // onCreate, so the preview comes back with the same sizes.
            camera = Camera.open(android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
            camera.setDisplayOrientation(90);
            camera.setParameters(parameters);
        } catch (Exception ex) {

        }
        // Runs whether or not the reopen succeeded; after a failure camera is null here.
        cameraPreview.setCamera(camera);
    }

    @Override
    public void onDestroy() {
        // The camera is exclusive to one client, so it is released here if onStop has not, and the
        // field cleared, so a repeat call does nothing.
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
        // The player calls this once the media set in onCreate is prepared; playback is started
        // only from here.
        videoView.start();
    }

}

/*
 * Plays a looping video as the far side of a simulated video call, with the front camera's live
 * preview in a frame on the same screen. onCreate reads the Fake from the launching intent, opens
 * and sizes the front camera, stores its Parameters in a field, and passes the camera to a
 * CameraPreview view. The camera is released in onStop and reopened in onRestart with those stored
 * parameters, then handed back to the same preview. The video starts when the player signals it is
 * prepared, and since back is ignored the cancel button closes the screen.
 */
package connect.app.santafakevideocall.facetime.livevideocall.activity.video;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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

public class M_LineVideoCallActivity extends BaseActivity  implements OnPreparedListener {
    public Fake fake = null;
    public ImageView cancelButton;
    public VideoView videoView;
    public CameraPreview cameraPreview;
    public android.hardware.Camera camera;
    /**
     * Set in onCreate and reused as-is whenever onRestart opens the camera again.
     */
    public Camera.Parameters parameters;

    @Override
    public int getLayoutId() {
        return R.layout.m_activity_line_video_call;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Fake must be in the intent under "Fake"; its video URL is read below with no null
        // check.
        fake = (Fake) getIntent().getSerializableExtra("Fake");
        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the activity triggers onStop and onDestroy, where the camera is
                // released.
                finish();
            }
        });
        AppServices.instance.reset();
        // Any exception from opening or configuring is ignored, so later code sees only what was
        // assigned before it was thrown.
        try {
            camera = Camera.open(android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
            parameters = camera.getParameters();
            // first preview size of at least 150x200, else the first supported one
            Camera.Size size = parameters.getSupportedPreviewSizes().get(0);
            // With sizes [176x144, 320x240], 176x144 is skipped since 144 < 200 and 320x240 is
            // taken; if none qualify, the first size stays.
            for (Camera.Size s : parameters.getSupportedPreviewSizes()) {
                if (s.width >= 150 && s.height >= 200) {
                    size = s;
                    break;
                }
            }
            parameters.setPreviewSize(size.width, size.height);
            Camera.Size pictureSize = parameters.getSupportedPictureSizes().get(0);
            // Looks for a picture size matching the preview exactly; without a match the first
            // supported picture size is kept.
            for (Camera.Size s : parameters.getSupportedPictureSizes()) {
                if (s.width == size.width && s.height == size.height) {
                    pictureSize = s;
                    break;
                }
            }
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            camera.setDisplayOrientation(90);
            // Only now do the edited preview size, picture size and rotation take effect on the
            // camera.
            camera.setParameters(parameters);
        } catch (Exception ex) {

        }
        // Built even if the camera failed to open, so onRestart always has this view to pass a new
        // camera to.
        cameraPreview = new CameraPreview(M_LineVideoCallActivity.this, camera);
        FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
        preview.addView(cameraPreview);
        videoView = findViewById(R.id.video_view);
        videoView.setOnPreparedListener(this);
        // The video URL goes through Uri.parse, back to text, and through Uri.parse again.
        videoView.setMedia(Uri.parse(String.valueOf(Uri.parse(fake.getUrlVideo()))));
        videoView.setRepeatMode(2);
        // Without a network the user just gets a recolored toast; the video is still set and may
        // fail to prepare.
        if (!NetworkUtil.isNetworkAvailable(M_LineVideoCallActivity.this)) {
            Toast t = Toast.makeText(M_LineVideoCallActivity.this, "Please check internet connection!", Toast.LENGTH_SHORT);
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
            // Opens the front camera again and applies the rotation and the Parameters kept from
            // onCreate.
            camera = Camera.open(android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
            camera.setDisplayOrientation(90);
            camera.setParameters(parameters);
        } catch (Exception ex) {

        }
        // Reached even when the reopen threw; camera is then null at this point.
        cameraPreview.setCamera(camera);
    }

    @Override
    public void onDestroy() {
        // Releases the camera if onStop has not done so, and clears the field so it is not
        // released twice.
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
        // Starting here waits for the player to report the media set in onCreate as prepared.
        videoView.start();
    }

}

/*
 * Presents a fake video call: a looping video from the Fake in the launching intent plays beside a
 * live preview from the front camera. onCreate opens the front camera, picks preview and picture
 * sizes, keeps the resulting Parameters in a field, and gives the camera to a CameraPreview.
 * onStop gives up the camera, while onRestart opens it again with the kept parameters and passes
 * it to the existing preview. The player starts the video in onPrepared; back is ignored, so the
 * cancel button is the way to end the call.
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

public class M_MessengerVideoCallActivity extends BaseActivity  implements OnPreparedListener {
    public Fake fake = null;
    public ImageView cancelButton;
    public VideoView videoView;
    public CameraPreview cameraPreview;
    public android.hardware.Camera camera;
    /**
     * Built in onCreate and applied again without change every time onRestart reopens the camera.
     */
    public Camera.Parameters parameters;

    @Override
    public int getLayoutId() {
        return R.layout.m_activity_messenger_video_call;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects a Fake under the key "Fake" in the intent; the value is used below without
        // checking for null.
        fake = (Fake) getIntent().getSerializableExtra("Fake");
        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing runs onStop and onDestroy, which both release the camera if it is
                // still held.
                finish();
            }
        });
        AppServices.instance.reset();
        // A failure in opening or configuring is caught and dropped; camera and parameters keep
        // whatever they held when it happened.
        try {
            camera = Camera.open(android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
            parameters = camera.getParameters();
            // first preview size of at least 150x200, else the first supported one
            Camera.Size size = parameters.getSupportedPreviewSizes().get(0);
            // Given [176x144, 320x240, 640x480], the loop rejects 176x144 on height and settles on
            // 320x240.
            for (Camera.Size s : parameters.getSupportedPreviewSizes()) {
                if (s.width >= 150 && s.height >= 200) {
                    size = s;
                    break;
                }
            }
            parameters.setPreviewSize(size.width, size.height);
            Camera.Size pictureSize = parameters.getSupportedPictureSizes().get(0);
            // An exact match for the preview size is used as picture size; if none exists the
            // first listed picture size is used.
            for (Camera.Size s : parameters.getSupportedPictureSizes()) {
                if (s.width == size.width && s.height == size.height) {
                    pictureSize = s;
                    break;
                }
            }
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            camera.setDisplayOrientation(90);
            // Applies the edited parameters; until this line the camera has not seen any of the
            // changes.
            camera.setParameters(parameters);

        } catch (Exception ex) {
        }
        // Created regardless of whether the camera opened, giving onRestart a fixed view to attach
        // a reopened camera to.
        cameraPreview = new CameraPreview(M_MessengerVideoCallActivity.this, camera);
        FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
        preview.addView(cameraPreview);
        videoView = findViewById(R.id.video_view);
        videoView.setOnPreparedListener(this);
        // Parses the URL into a Uri, converts it back to text, and parses that text again for the
        // player.
        videoView.setMedia(Uri.parse(String.valueOf(Uri.parse(fake.getUrlVideo()))));
        videoView.setRepeatMode(2);
        // The offline check only warns with a tinted toast; setup of the video is not skipped.
        if (!NetworkUtil.isNetworkAvailable(M_MessengerVideoCallActivity.this)) {
            Toast t = Toast.makeText(M_MessengerVideoCallActivity.this, "Please check internet connection!", Toast.LENGTH_SHORT);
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
            // Reopens the front camera, then sets rotation and the Parameters stored from
            // onCreate.
            camera = Camera.open(android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
            camera.setDisplayOrientation(90);
            camera.setParameters(parameters);
        } catch (Exception ex) {

        }
        // Called after the try block, so it runs even when the reopen failed and camera is null.
        cameraPreview.setCamera(camera);
    }

    @Override
    public void onDestroy() {
        // If onStop has not already freed the camera, it is released here and the field set to
        // null so no second release occurs.
        if (camera != null) {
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
        // Starts the looping video once the player signals that the media set in onCreate is
        // prepared.
        videoView.start();
    }
}

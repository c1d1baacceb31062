/*
 * Stages a fake incoming video call: a looping video for the Fake passed in the launching intent,
 * next to the front camera's live preview. onCreate opens the front camera, settles preview and
 * picture sizes, stores the Parameters in a field and gives the camera to a CameraPreview. On
 * onStop the camera is released; on onRestart it is reopened with the stored parameters and passed
 * to the same preview. The video starts when the player reports it prepared, and back is ignored,
 * so the cancel button closes the call.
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

/**
 * Call screen variant that passes the video URL text straight to the player.
 */
public class M_WhatsAppVideoCallActivity extends BaseActivity implements OnPreparedListener {
    public Fake fake = null;
    public ImageView cancelButton;
    public VideoView videoView;
    public CameraPreview cameraPreview;
    public android.hardware.Camera camera;
    /**
     * Filled in onCreate and reapplied, unchanged, each time onRestart reopens the camera.
     */
    public Camera.Parameters parameters;
    @Override
    public int getLayoutId() {
        return R.layout.m_activity_whatsapp_video_call;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a Fake under the key "Fake" in the intent; it is used below without a null
        // check.
        fake = (Fake) getIntent().getSerializableExtra("Fake");
        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ending the activity leads to onStop and onDestroy, both of which free the camera
                // if held.
                finish();
            }
        });
        AppServices.instance.reset();
        // Any exception from opening or configuring the camera is dropped, and setup carries on
        // with what was assigned before it.
        try {
            camera = Camera.open(android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
            parameters = camera.getParameters();
            // first preview size of at least 150x200, else the first supported one
            Camera.Size size = parameters.getSupportedPreviewSizes().get(0);
            // With [176x144, 320x240, 640x480], 176x144 fails since 144 < 200, and the search ends
            // at 320x240.
            for (Camera.Size s : parameters.getSupportedPreviewSizes()) {
                if (s.width >= 150 && s.height >= 200) {
                    size = s;
                    break;
                }
            }
            parameters.setPreviewSize(size.width, size.height);
            Camera.Size pictureSize = parameters.getSupportedPictureSizes().get(0);
            // Keeps the first picture size unless one matches the preview size exactly.
            for (Camera.Size s : parameters.getSupportedPictureSizes()) {
                if (s.width == size.width && s.height == size.height) {
                    pictureSize = s;
                    break;
                }
            }
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            camera.setDisplayOrientation(90);
            // The sizes set above reach the camera only through this call.
            camera.setParameters(parameters);
        } catch (Exception ex) {
        }
        // Created whether or not the camera opened, giving onRestart a fixed view to attach a
        // reopened camera to.
        cameraPreview = new CameraPreview(M_WhatsAppVideoCallActivity.this, camera);
        FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
        preview.addView(cameraPreview);
        videoView = findViewById(R.id.video_view);
        videoView.setOnPreparedListener(this);
        // The URL value is turned into text with String.valueOf and parsed once into a Uri.
        videoView.setMedia(Uri.parse(String.valueOf(fake.getUrlVideo())));
        videoView.setRepeatMode(2);
        // No connection only brings up a tinted toast; the media is still set.
        if (!NetworkUtil.isNetworkAvailable(M_WhatsAppVideoCallActivity.this)) {
            Toast t = Toast.makeText(M_WhatsAppVideoCallActivity.this, "Please check internet connection!", Toast.LENGTH_SHORT);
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
            // Reopens the front camera and applies the rotation and the Parameters saved from
            // onCreate.
            camera = Camera.open(android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
            camera.setDisplayOrientation(90);
            camera.setParameters(parameters);
        } catch (Exception ex) {

        }
        // Reached even if reopening threw, in which case camera is null here.
        cameraPreview.setCamera(camera);
    }

    @Override
    public void onDestroy() {
        // If onStop did not release the camera, it is released here and the field cleared to
        // prevent a second release.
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
        // Playback begins here, after the player reports the media from onCreate as prepared.
        videoView.start();
    }
}

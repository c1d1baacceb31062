package camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the camera's preview; with no camera it stays empty. The screen that opened the camera
 * releases it, which also ends the preview, and hands over the camera it opens again.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    /**
     * Only stores the camera. The preview starts from it at the next surfaceCreated.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // With no camera, the surface stays blank and nothing is thrown.
        if (camera == null) return;
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            // A failed display hookup is logged, and the surface stays blank.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * The owner releases the camera, so nothing is stopped here.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}

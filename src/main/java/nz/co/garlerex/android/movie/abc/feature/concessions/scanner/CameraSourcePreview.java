/*
 * Lays one SurfaceView over its whole area and starts a CameraSource on it. Two things must
 * happen, in either order: start() supplies the source, and surfaceCreated marks the surface
 * ready; each calls startIfReady, so whichever comes second opens the camera. Losing the surface
 * only clears the flag, and the caller must stop the camera through stop(). Failures to open the
 * camera are logged and not thrown.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

import timber.log.Timber;

/**
 * Shows a camera source's preview on a surface filling this view. The camera starts once both the
 * source is given and the surface exists.
 */
public class CameraSourcePreview extends ViewGroup {

    private final SurfaceView surfaceView;
    /**
     * Set true and false by the holder callback as the surface is created and destroyed.
     */
    private boolean surfaceAvailable;
    private CameraSource cameraSource;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                startIfReady();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The camera is not stopped here; stop() is the caller's job.
                surfaceAvailable = false;
            }
        });
        addView(surfaceView);
    }

    public void start(CameraSource cameraSource) {
        this.cameraSource = cameraSource;
        // If the surface does not exist yet, the camera starts later from surfaceCreated.
        startIfReady();
    }

    /**
     * The source is kept, so a later surfaceCreated starts the camera again.
     */
    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    private void startIfReady() {
        if (surfaceAvailable && cameraSource != null) {
            try {
                // If the camera is already open, this call does nothing.
                cameraSource.start(surfaceView.getHolder());
            } catch (IOException | RuntimeException e) {
                Timber.e(e, "Could not start the camera");
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The surface always fills this view's bounds, whatever size the camera preview is.
        surfaceView.layout(0, 0, right - left, bottom - top);
    }
}

/*
 * Opens the back camera, shows its preview on a surface and passes each NV21 preview frame to the
 * current frame processor. start sets the display orientation, preview format and focus, then
 * builds a single FrameMetadata that every frame of that session reuses. The frame processor can
 * be swapped at any time; the callback and the setters share processorLock, so a frame never
 * reaches a processor while it is being stopped or replaced. stop frees the camera so start can
 * open it again, while release also stops the processor.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.scanner;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Runs the back camera: shows its preview on a surface and hands every preview frame, with its
 * size and rotation, to the frame processor.
 */
@SuppressWarnings("deprecation")
public class CameraSource {

    private final Activity activity;
    private final GraphicOverlay graphicOverlay;
    /**
     * Guards frameProcessor, which the preview callback reads and the setter and release replace.
     */
    private final Object processorLock = new Object();
    private VisionImageProcessor frameProcessor;
    private Camera camera;

    public CameraSource(Activity activity, GraphicOverlay graphicOverlay) {
        this.activity = activity;
        this.graphicOverlay = graphicOverlay;
    }

    public void setMachineLearningFrameProcessor(VisionImageProcessor processor) {
        synchronized (processorLock) {
            // The old processor is stopped before it is replaced, so only one processor runs at a
            // time.
            if (frameProcessor != null) {
                frameProcessor.stop();
            }
            frameProcessor = processor;
        }
    }

    /** Opens the camera and starts its preview on the surface. */
    public synchronized void start(SurfaceHolder surfaceHolder) throws IOException {
        // A second start while the camera is open does nothing; stop must be called first to
        // reopen the camera on a new surface.
        if (camera != null) {
            return;
        }
        final int cameraId = backCameraId();
        camera = Camera.open(cameraId);
        final Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // The sensor angle minus the display angle: a sensor at 90 with the display at ROTATION_90
        // gives 0, and at 0 gives 90; the +360 keeps the result non-negative, as with 0 − 270 =
        // −270 → 90.
        final int rotation = (info.orientation - displayRotationDegrees() + 360) % 360;
        camera.setDisplayOrientation(rotation);

        final Camera.Parameters parameters = camera.getParameters();
        // NV21 matches what the frame processor expects in process(ByteBuffer).
        parameters.setPreviewFormat(ImageFormat.NV21);
        // Continuous focus is only requested when it is listed as supported, because setParameters
        // fails on an unsupported value.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        // The size is read after the parameters are applied, and the metadata built here stays the
        // same for every frame until the next start.
        final Camera.Size size = parameters.getPreviewSize();
        final FrameMetadata metadata = new FrameMetadata.Builder()
                .setWidth(size.width)
                .setHeight(size.height)
                .setRotation(rotation)
                .build();

        // Each frame is wrapped without copying; frames that arrive while no processor is set are
        // dropped.
        camera.setPreviewCallback((data, cam) -> {
            synchronized (processorLock) {
                if (frameProcessor != null) {
                    frameProcessor.process(ByteBuffer.wrap(data), metadata, graphicOverlay);
                }
            }
        });
        // setPreviewDisplay may throw IOException, which start passes on to its caller.
        camera.setPreviewDisplay(surfaceHolder);
        camera.startPreview();
    }

    /** Stops the preview and frees the camera for other apps. */
    public synchronized void stop() {
        // The callback is cleared before release so no frame reaches the processor afterwards, and
        // camera is set to null so start can open it again.
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /** Stops the camera and the frame processor for good. */
    public void release() {
        // The camera is stopped before the processor, so no callback can run after the processor
        // is gone.
        stop();
        synchronized (processorLock) {
            if (frameProcessor != null) {
                frameProcessor.stop();
                frameProcessor = null;
            }
        }
    }

    /**
     * Returns the index of the first back-facing camera, or 0 when none faces back.
     */
    private static int backCameraId() {
        final Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    private int displayRotationDegrees() {
        // Turns the display's Surface rotation constant into degrees; any other value counts as 0.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}

package nz.co.garlerex.android.movie.abc.feature.concessions.scanner;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Runs detection on camera frames, bitmaps or images, drawing what it finds on the overlay.
 */
public interface VisionImageProcessor {
    /** data holds one NV21 frame. */
    void process(ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay);

    void process(Bitmap bitmap, GraphicOverlay graphicOverlay);

    void process(Image image, int degrees, GraphicOverlay graphicOverlay);

    void stop();
}

/*
 * Turns camera and bitmap input into FirebaseVisionImage objects, runs a detector that subclasses
 * supply, and passes its results or errors back to subclass callbacks. The three process overloads
 * accept an NV21 buffer, a Bitmap, or an android.media.Image in JPEG or YUV_420_888. All of them
 * share the shouldThrottle flag. Each overload returns at once while the flag is set.
 * detectInVisionImage raises the flag after starting a detection, and whichever listener fires
 * lowers it before calling onSuccess or onFailure. Frames that arrive while a detection is pending
 * are dropped rather than queued.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.scanner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata;
import com.google.common.base.Preconditions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.android.gms.tasks.Task;
import unnamed.YuvUtils;

/**
 * Abstract base class for frame processors. Subclasses need to implement {@link
 * #onSuccess(Object, FrameMetadata, GraphicOverlay)} to define what they want to with the detection
 * results and {@link #detectInImage(FirebaseVisionImage)} to specify the detector object.
 *
 * @param <T> The type of the detected feature.
 */
public abstract class VisionProcessorBase<T> implements VisionImageProcessor {

    // Whether we should ignore process(). This is usually caused by feeding input data too fast to
    // the detector and
    // the detector is busy processing.
    public final AtomicBoolean shouldThrottle = new AtomicBoolean(false);

    @Override
    public void process(
            ByteBuffer data,
            final FrameMetadata frameMetadata,
            final GraphicOverlay graphicOverlay) {
        // The flag is only read here, so a frame that arrives during a pending detection is
        // discarded with no callback at all.
        if (shouldThrottle.get()) {
            return;
        }
        // The buffer is always labelled NV21, so callers must supply it in that layout. Rotation
        // is converted from degrees to the metadata's quarter-turn index; for example, 270 becomes
        // 3.
        FirebaseVisionImageMetadata metadata = new FirebaseVisionImageMetadata.Builder()
                .setFormat(ImageFormat.NV21)
                .setWidth(frameMetadata.getWidth())
                .setHeight(frameMetadata.getHeight())
                .setRotation(frameMetadata.getRotation() / 90)
                .build();
        FirebaseVisionImage image = new FirebaseVisionImage(data, metadata);
        detectInVisionImage(image, frameMetadata, graphicOverlay);
    }

    @Override
    public void process(Bitmap bitmap, final GraphicOverlay graphicOverlay) {
        if (shouldThrottle.get()) {
            return;
        }
        FirebaseVisionImage image = new FirebaseVisionImage(bitmap);
        // Bitmap input has no frame metadata, so subclass onSuccess implementations must accept a
        // null frameMetadata.
        detectInVisionImage(image, /* frameMetadata= */ null, graphicOverlay);
    }

    @Override
    public void process(
            final Image image,
            int degrees,
            final GraphicOverlay graphicOverlay) {
        if (shouldThrottle.get()) {
            return;
        }
        // This metadata carries only width and height, with no rotation, and it is what onSuccess
        // receives for Image input.
        final FrameMetadata metadata = new FrameMetadata.Builder()
                .setWidth(image.getWidth())
                .setHeight(image.getHeight())
                .build();

        Preconditions.checkNotNull(image, "Please provide a valid image");
        // Any other image format stops here with an IllegalArgumentException, before any plane is
        // read.
        Preconditions.checkArgument(
                image.getFormat() == ImageFormat.JPEG || image.getFormat() == ImageFormat.YUV_420_888,
                "Only JPEG and YUV_420_888 are supported now");

        Image.Plane[] planes = image.getPlanes();
        FirebaseVisionImage visionImage;
        if (image.getFormat() == ImageFormat.JPEG) {
            if (planes == null || planes.length != 1) {
                throw new IllegalArgumentException(
                        "Unexpected image format, JPEG should have exactly 1 image plane");
            }
            ByteBuffer jpegBuffer = planes[0].getBuffer();
            // Copying the remaining bytes advances the plane buffer's position, so the buffer
            // cannot be read again from the same position.
            byte[] bytes = new byte[jpegBuffer.remaining()];
            jpegBuffer.get(bytes);
            // With no rotation the encoded JPEG bytes are used directly. Otherwise they are
            // decoded to a Bitmap and rotated first, because the byte-array constructor takes no
            // rotation.
            if (degrees == 0) {
                visionImage = new FirebaseVisionImage(bytes);
            } else {
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Bitmap rotatedBitmap = FirebaseVisionImage.rotateBitmap(bitmap, degrees);
                visionImage = new FirebaseVisionImage(rotatedBitmap);
            }
        } else {
            // YUV_420_888 planes are repacked into a single NV21 buffer so they can be described
            // by NV21 metadata below.
            ByteBuffer nv21Buffer =
                    YuvUtils.toNv21(planes, image.getWidth(), image.getHeight());
            // Integer division truncates, so degrees must be a multiple of 90; for example, 90
            // gives 1, but 135 also gives 1.
            FirebaseVisionImageMetadata tempMetadata = new FirebaseVisionImageMetadata.Builder()
                    .setFormat(ImageFormat.NV21)
                    .setWidth(image.getWidth())
                    .setHeight(image.getHeight())
                    .setRotation(degrees / 90)
                    .build();

            visionImage = new FirebaseVisionImage(nv21Buffer, tempMetadata);
        }
        // The width-and-height metadata from above is passed on, not the rotated dimensions.
        detectInVisionImage(visionImage, metadata, graphicOverlay);

    }

    private void detectInVisionImage(
            FirebaseVisionImage image,
            final FrameMetadata metadata,
            final GraphicOverlay graphicOverlay) {
        // Both listeners clear the flag first, so a failing detection still lets the next frame
        // through.
        detectInImage(image)
                .addOnSuccessListener(new OnSuccessListener<T>() {
                    @Override
                    public void onSuccess(T results) {
                        shouldThrottle.set(false);
                        VisionProcessorBase.this.onSuccess(results, metadata, graphicOverlay);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        shouldThrottle.set(false);
                        VisionProcessorBase.this.onFailure(e);
                    }
                });
        // Begin throttling until this frame of input has been processed, either in onSuccess or
        // onFailure.
        shouldThrottle.set(true);
    }

    /**
     * Nothing is held here to release, and the throttle flag is left as it is.
     */
    @Override
    public void stop() {
        // Do nothing.
    }

    /**
     * Subclasses start their detector on the image and return its Task; the Task's result type T
     * is what onSuccess receives.
     */
    public abstract Task<T> detectInImage(FirebaseVisionImage image);

    /**
     * Called after the throttle has been cleared; frameMetadata is null for Bitmap input and holds
     * only width and height for Image input.
     */
    public abstract void onSuccess(
            T results,
            FrameMetadata frameMetadata,
            GraphicOverlay graphicOverlay);

    /**
     * Called with the detector's exception after the throttle has been cleared, so processing
     * continues with later frames.
     */
    public abstract void onFailure(Exception e);
}

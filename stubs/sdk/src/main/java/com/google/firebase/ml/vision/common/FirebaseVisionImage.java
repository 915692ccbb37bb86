// Stand-in for Firebase ML Kit (firebase-ml-vision, not served): an image handed to a detector, as raw bytes with their metadata, JPEG bytes, or a bitmap.
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.nio.ByteBuffer;

public class FirebaseVisionImage {
    private final ByteBuffer data;
    private final FirebaseVisionImageMetadata metadata;
    private final byte[] bytes;
    private final Bitmap bitmap;

    public FirebaseVisionImage(ByteBuffer data, FirebaseVisionImageMetadata metadata) {
        this.data = data;
        this.metadata = metadata;
        this.bytes = null;
        this.bitmap = null;
    }

    public FirebaseVisionImage(byte[] bytes) {
        this.data = null;
        this.metadata = null;
        this.bytes = bytes;
        this.bitmap = null;
    }

    public FirebaseVisionImage(Bitmap bitmap) {
        this.data = null;
        this.metadata = null;
        this.bytes = null;
        this.bitmap = bitmap;
    }

    /**
     * The bitmap turned clockwise by the given degrees; 0 gives the bitmap itself.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}

/*
 * Copies a camera frame's separate luma and chroma planes into one NV21 array and wraps it,
 * reading every byte through each plane's own row and pixel strides so that padded rows and
 * interleaved chroma come out packed.
 */
package unnamed;

import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Packs the three planes of a YUV_420_888 camera image into one NV21 buffer: all Y bytes, then
 * V and U interleaved for each 2x2 block.
 */
public class YuvUtils {

    /**
     * Expects planes in YUV_420_888 order: Y, then U, then V. An odd width or height drops the
     * last chroma column or row, since the halves round down.
     */
    public static ByteBuffer toNv21(Image.Plane[] planes, int width, int height) {
        int chromaWidth = width / 2;
        int chromaHeight = height / 2;
        // For 640x480 this is 307200 luma bytes plus 2 x 320 x 240 = 153600 chroma bytes, 460800
        // in all.
        byte[] nv21 = new byte[width * height + 2 * chromaWidth * chromaHeight];
        int out = 0;

        ByteBuffer y = planes[0].getBuffer();
        int yRowStride = planes[0].getRowStride();
        int yPixelStride = planes[0].getPixelStride();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Absolute get leaves each buffer's position untouched. Row 1, column 3 with row
                // stride 648 and pixel stride 1 reads index 651.
                nv21[out++] = y.get(row * yRowStride + col * yPixelStride);
            }
        }

        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int uRowStride = planes[1].getRowStride();
        int uPixelStride = planes[1].getPixelStride();
        int vRowStride = planes[2].getRowStride();
        int vPixelStride = planes[2].getPixelStride();
        for (int row = 0; row < chromaHeight; row++) {
            for (int col = 0; col < chromaWidth; col++) {
                // V comes before U in each pair, as NV21 orders them.
                nv21[out++] = v.get(row * vRowStride + col * vPixelStride);
                nv21[out++] = u.get(row * uRowStride + col * uPixelStride);
            }
        }
        return ByteBuffer.wrap(nv21);
    }
}

// Stand-in for the RenderScript support library (androidx.renderscript, not served): an allocation is a plain pixel buffer of its type's size.
package androidx.renderscript;

import android.graphics.Bitmap;

public class Allocation {

    public enum MipmapControl {
        MIPMAP_NONE
    }

    private final Type type;
    int[] pixels;

    private Allocation(Type type) {
        this.type = type;
        this.pixels = new int[type.getX() * type.getY()];
    }

    /**
     * The rs, mips and usage arguments are ignored here, unlike the library, where mips asks for
     * mipmaps and usage says where the memory is used.
     */
    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, MipmapControl mips, int usage) {
        Allocation allocation = new Allocation(new Type(bitmap.getWidth(), bitmap.getHeight()));
        allocation.copyFrom(bitmap);
        return allocation;
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(type);
    }

    public Type getType() {
        return type;
    }

    public void copyFrom(Bitmap bitmap) {
        checkSize(bitmap);
        bitmap.getPixels(pixels, 0, type.getX(), 0, 0, type.getX(), type.getY());
    }

    public void copyTo(Bitmap bitmap) {
        checkSize(bitmap);
        bitmap.setPixels(pixels, 0, type.getX(), 0, 0, type.getX(), type.getY());
    }

    public void destroy() {
        pixels = null;
    }

    private void checkSize(Bitmap bitmap) {
        if (pixels == null) {
            throw new RSInvalidStateException("Allocation was destroyed");
        }
        if (bitmap.getWidth() != type.getX() || bitmap.getHeight() != type.getY()) {
            throw new RSIllegalArgumentException("Bitmap size does not match the allocation");
        }
    }
}

/*
 * Copies a slice of a byte array into a new array of exactly that length; the owner argument is
 * ignored.
 */
package unnamed;

public final class ByteArraySlicer implements ByteSlicer {

    public ByteArraySlicer(ByteSlicerOwner owner) {}

    @Override
    public final byte[] copyRange(byte[] source, int offset, int length) {
        // A negative length fails here, before any copying.
        byte[] result = new byte[length];
        System.arraycopy(source, offset, result, 0, length);
        return result;
    }
}

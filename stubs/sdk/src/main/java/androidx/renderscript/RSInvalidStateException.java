// Stand-in for the RenderScript support library (androidx.renderscript, not served): use of a destroyed RenderScript object.
package androidx.renderscript;

public class RSInvalidStateException extends RSRuntimeException {
    public RSInvalidStateException(String message) {
        super(message);
    }
}

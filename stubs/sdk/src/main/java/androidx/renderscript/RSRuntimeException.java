// Stand-in for the RenderScript support library (androidx.renderscript, not served): a RenderScript failure.
package androidx.renderscript;

public class RSRuntimeException extends RuntimeException {
    public RSRuntimeException(String message) {
        super(message);
    }
}

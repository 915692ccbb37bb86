// Stand-in for the RenderScript support library (androidx.renderscript, not served): a bad argument to a RenderScript call.
package androidx.renderscript;

public class RSIllegalArgumentException extends RSRuntimeException {
    public RSIllegalArgumentException(String message) {
        super(message);
    }
}

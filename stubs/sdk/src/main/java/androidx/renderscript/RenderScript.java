// Stand-in for the RenderScript support library (androidx.renderscript, not served): no RenderScript runtime here, so create() fails as on a device without one.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        throw new RSRuntimeException("RenderScript is not available");
    }

    /** Releases the context; nothing is held here. */
    public void a() {
    }
}

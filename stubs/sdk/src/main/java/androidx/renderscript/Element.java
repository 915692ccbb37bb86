// Stand-in for the RenderScript support library (androidx.renderscript, not served): the kind of a pixel, here only 4 unsigned bytes.
package androidx.renderscript;

public class Element {

    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}

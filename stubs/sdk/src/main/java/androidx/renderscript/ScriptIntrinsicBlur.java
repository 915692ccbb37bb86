// Stand-in for the RenderScript support library (androidx.renderscript, not served): a box blur of
// the input allocation's pixels, run by forEach into the output allocation it is given.
package androidx.renderscript;

public class ScriptIntrinsicBlur {

    private float radius = 5f;
    private Allocation input;
    private boolean destroyed;

    private ScriptIntrinsicBlur() {
    }

    /**
     * The element is not checked in this stub, unlike the library, which accepts only U8 or U8_4
     * elements.
     */
    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        if (rs == null) {
            throw new RSIllegalArgumentException("RenderScript is null");
        }
        return new ScriptIntrinsicBlur();
    }

    public void setRadius(float radius) {
        if (radius <= 0 || radius > 25) {
            throw new RSIllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    /** Blurs the input into {@code output}: one horizontal and one vertical box pass. */
    public void forEach(Allocation output) {
        // The library applies a Gaussian blur, but this stub averages a square box whose radius is
        // rounded to whole pixels, so its output differs.
        int w = input.getType().getX();
        int h = input.getType().getY();
        int r = Math.round(radius);
        int[] pass = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pass[y * w + x] = average(input.pixels, y * w, 1, x, w, r);
            }
        }
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                output.pixels[y * w + x] = average(pass, x, w, y, h, r);
            }
        }
    }

    private static int average(int[] pixels, int start, int step, int at, int count, int r) {
        int from = Math.max(0, at - r);
        int to = Math.min(count - 1, at + r);
        long a = 0, red = 0, green = 0, blue = 0;
        for (int i = from; i <= to; i++) {
            int p = pixels[start + i * step];
            a += p >>> 24;
            red += (p >> 16) & 0xff;
            green += (p >> 8) & 0xff;
            blue += p & 0xff;
        }
        int n = to - from + 1;
        return (int) (a / n) << 24 | (int) (red / n) << 16 | (int) (green / n) << 8 | (int) (blue / n);
    }

    public boolean getDestroyed() {
        return destroyed;
    }

    public void doDestroy() {
        destroyed = true;
        input = null;
    }
}

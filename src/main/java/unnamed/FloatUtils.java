package unnamed;

/**
 * Comparison of float coordinates that tolerates rounding error.
 */
public final class FloatUtils {

    /** Differences up to this much count as equal. */
    public static final float EPSILON = 0.001f;

    private FloatUtils() {
    }

    public static boolean nearlyEquals(float a, float b) {
        return Math.abs(a - b) <= EPSILON;
    }
}

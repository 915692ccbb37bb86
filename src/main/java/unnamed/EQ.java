/*
 * Holds a lookup array, sized to the length of DR.e.h, that maps slots 0 through 6 to case numbers
 * 1 through 7 in a fixed order; any other slot stays 0.
 */
package unnamed;

// Switch table indexed by the ordinals of DR.e
public final class EQ {
    /**
     * DR.e.h must have at least seven entries, or the index writes in the static block fail during
     * class initialisation.
     */
    public static final int[] a = new int[((int[]) DR.e.h.clone()).length];

    static {
        try {
            a[3] = 1;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            a[4] = 2;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            a[2] = 3;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            a[5] = 4;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            a[6] = 5;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            a[0] = 6;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            a[1] = 7;
        } catch (NoSuchFieldError ignore) {
        }
    }
}

package nz.co.garlerex.android.movie.abc.utils;

public final class EqualsUtil {

    private EqualsUtil() {
    }

    /**
     * Null-safe equality: two nulls are equal, a null never equals a value.
     */
    public static boolean areEqual(Object lhs, Object rhs) {
        return lhs == null ? rhs == null : lhs.equals(rhs);
    }
}

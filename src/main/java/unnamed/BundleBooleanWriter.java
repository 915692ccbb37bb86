package unnamed;

import android.os.Bundle;

/**
 * A {@link ValueHandler} that adds a boolean value to a Bundle
 */
public final class BundleBooleanWriter implements JsonBundleUtils.ValueHandler {
    @Override
    public void putValue(Bundle bundle, String key, Object value) {
        // Throws ClassCastException for a non-Boolean value, and NullPointerException for null
        // when unboxed.
        bundle.putBoolean(key, (Boolean) value);
    }
}

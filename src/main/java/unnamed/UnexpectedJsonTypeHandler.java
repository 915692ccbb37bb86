/*
 * A value handler that rejects every value with IllegalArgumentException and never writes to the
 * bundle.
 */
package unnamed;

import android.os.Bundle;

public final class UnexpectedJsonTypeHandler implements BundleJsonConverter.ValueHandler {
    @Override
    public void handleValue(Bundle bundle, String key, Object o) {
        throw new IllegalArgumentException("Unexpected type from JSON");
    }
}

/*
 * Appends each key and value it is given to a caller-supplied list as a key=value string, with the
 * value URL-encoded as UTF-8; the list reference is stored, not copied.
 */
package unnamed;

import com.facebook.GraphRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

public class QueryParamCollector implements GraphRequest.c {

    public final ArrayList params;

    public QueryParamCollector(GraphRequest request, ArrayList params) {
        this.params = params;
    }

    @Override
    public void a(String key, String val) {
        try {
            // Only the value is encoded and the key goes in as is: a("q", "a b") adds q=a+b.
            params.add(String.format(Locale.US, "%s=%s", new Object[]{key, URLEncoder.encode(val, "UTF-8")}));
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

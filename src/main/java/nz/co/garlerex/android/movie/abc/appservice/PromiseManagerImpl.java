package nz.co.garlerex.android.movie.abc.appservice;

import java.util.HashMap;
import java.util.Map;

import org.jdeferred.AlwaysCallback;
import org.jdeferred.Promise;

public class PromiseManagerImpl implements PromiseManager {

    public final Map<String, Object> map = new HashMap<>();

    @Override
    public <D, F, P> void add(final String key, final Promise<D, F, P> promise) {

        // Adding a second promise under the same key replaces the first; the first one's
        // completion then leaves the newer entry in place.
        map.put(key, promise);

        promise.always(new AlwaysCallback<D, F>() {
            @Override
            public void onAlways(Promise.State state, D resolved, F rejected) {
                if (map.get(key) == promise) {
                    map.remove(key);
                }
            }
        });
    }

    @Override
    public boolean contains(String key) {
        return map.containsKey(key);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <D, F, P> Promise<D, F, P> get(String key) {
        // Returns null for an unknown key; the unchecked cast means mismatched type arguments fail
        // only where the result is used.
        return (Promise<D, F, P>) map.get(key);
    }
}

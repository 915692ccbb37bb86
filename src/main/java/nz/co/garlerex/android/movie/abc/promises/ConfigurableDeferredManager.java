package nz.co.garlerex.android.movie.abc.promises;

import java.util.concurrent.ExecutorService;

import org.jdeferred.Promise;
import org.jdeferred.android.AndroidDeferredManager;
import org.jdeferred.android.AndroidExecutionScope;
import org.jdeferred.multiple.MasterProgress;
import org.jdeferred.multiple.MultipleResults;
import org.jdeferred.multiple.OneReject;

/**
 * A deferred manager whose combined promises call back in the execution scope it is configured
 * with: the main thread in the app, the resolving thread in tests.
 */
public class ConfigurableDeferredManager extends AndroidDeferredManager {

    public final AndroidExecutionScope executionScope;

    public ConfigurableDeferredManager(ExecutorService executorService, AndroidExecutionScope executionScope) {
        super(executorService);
        this.executionScope = executionScope;
    }

    @Override
    public Promise<MultipleResults, OneReject, MasterProgress> when(Promise... promises) {
        return when(executionScope, promises);
    }
}

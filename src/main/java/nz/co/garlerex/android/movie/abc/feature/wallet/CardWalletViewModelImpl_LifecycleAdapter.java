/*
 * Routes lifecycle events from an owner to a CardWalletViewModelImpl, calling its load method on
 * ON_START and ignoring every other event.
 */
package nz.co.garlerex.android.movie.abc.feature.wallet;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CardWalletViewModelImpl_LifecycleAdapter implements GeneratedAdapter {

    public final CardWalletViewModelImpl mReceiver;

    public CardWalletViewModelImpl_LifecycleAdapter(CardWalletViewModelImpl receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // This adapter has nothing to run for the catch-all pass, so it returns straight away.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Without a logger load always runs; with one, approveCall decides, which keeps load
            // from running twice within one dispatch.
            if (!hasLogger || logger.approveCall("load", 1)) {
                mReceiver.load();
            }
            return;
        }
    }
}

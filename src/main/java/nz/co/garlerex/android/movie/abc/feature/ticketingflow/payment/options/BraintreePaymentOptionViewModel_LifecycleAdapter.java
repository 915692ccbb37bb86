/*
 * Routes lifecycle events to BraintreePaymentOptionViewModel, and only ON_DESTROY acts, by calling
 * clean on the receiver. The onAny pass returns at once because no handler here listens to every
 * event. A logger, when present, must approve the call and can refuse it, so clean is not repeated
 * for a call it has already recorded.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class BraintreePaymentOptionViewModel_LifecycleAdapter implements GeneratedAdapter {
  public final BraintreePaymentOptionViewModel mReceiver;

  public BraintreePaymentOptionViewModel_LifecycleAdapter(BraintreePaymentOptionViewModel receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                          MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("clean", 1)) {
        mReceiver.clean();
      }
      return;
    }
  }
}

/*
 * Routes lifecycle events to PaymentOptionsListViewModelImpl, and only ON_RESUME acts, by calling
 * start on the receiver. The onAny pass returns at once because no handler here listens to every
 * event. A logger, when present, must approve the call and can refuse it, so start is not repeated
 * for a call it has already recorded.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment;

import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class PaymentOptionsListViewModelImpl_LifecycleAdapter implements GeneratedAdapter {
  public final PaymentOptionsListViewModelImpl mReceiver;

  public PaymentOptionsListViewModelImpl_LifecycleAdapter(PaymentOptionsListViewModelImpl receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                          MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("start", 1)) {
        mReceiver.start();
      }
      return;
    }
  }
}

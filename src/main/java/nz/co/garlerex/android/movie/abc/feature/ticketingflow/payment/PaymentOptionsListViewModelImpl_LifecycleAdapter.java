package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment;

import unnamed.Ci;
import unnamed.si;
import unnamed.ui;
import unnamed.xi;

/**
 * Forwards ON_RESUME to start(). The any-event pass and every other event do nothing.
 */
public class PaymentOptionsListViewModelImpl_LifecycleAdapter implements si {
  public final PaymentOptionsListViewModelImpl mReceiver;

  public PaymentOptionsListViewModelImpl_LifecycleAdapter(PaymentOptionsListViewModelImpl receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(xi owner, ui.a event, boolean onAny,
                          Ci logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == ui.a.ON_RESUME) {
      // When a logger is supplied, start() runs only if the logger's check for that method name
      // passes.
      if (!hasLogger || logger.a("start", 1)) {
        mReceiver.start();
      }
      return;
    }
  }
}

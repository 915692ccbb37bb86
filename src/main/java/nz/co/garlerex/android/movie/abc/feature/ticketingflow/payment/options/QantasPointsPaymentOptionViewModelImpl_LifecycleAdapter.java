package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import unnamed.Ci;
import unnamed.si;
import unnamed.ui;
import unnamed.xi;

/**
 * Calls clean() when the owner reaches ON_DESTROY. Other events and the any-event pass are
 * ignored, so clean() runs at most once per destroy.
 */
public class QantasPointsPaymentOptionViewModelImpl_LifecycleAdapter implements si {
  public final QantasPointsPaymentOptionViewModelImpl mReceiver;

  public QantasPointsPaymentOptionViewModelImpl_LifecycleAdapter(
      QantasPointsPaymentOptionViewModelImpl receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(xi owner, ui.a event, boolean onAny,
                          Ci logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == ui.a.ON_DESTROY) {
      if (!hasLogger || logger.a("clean", 1)) {
        mReceiver.clean();
      }
      return;
    }
  }
}

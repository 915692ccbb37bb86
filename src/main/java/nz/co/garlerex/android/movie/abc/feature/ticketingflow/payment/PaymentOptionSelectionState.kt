/*
 * Pairs the payment option selected before a change with the one selected after; either may be
 * null.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel

data class PaymentOptionSelectionState(
  val previousSelection: IPaymentOptionViewModel?,
  val currentSelection: IPaymentOptionViewModel?
)

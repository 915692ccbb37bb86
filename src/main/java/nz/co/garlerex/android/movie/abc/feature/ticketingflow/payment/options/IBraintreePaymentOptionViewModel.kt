package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

/**
 * The Braintree option: pays through the Braintree payment sheet.
 */
interface IBraintreePaymentOptionViewModel : IPaymentOptionViewModel

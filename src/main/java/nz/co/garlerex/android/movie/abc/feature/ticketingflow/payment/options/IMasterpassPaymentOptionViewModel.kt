package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

/**
 * The Masterpass option: pays in the Masterpass web wallet.
 */
interface IMasterpassPaymentOptionViewModel : IPaymentOptionViewModel

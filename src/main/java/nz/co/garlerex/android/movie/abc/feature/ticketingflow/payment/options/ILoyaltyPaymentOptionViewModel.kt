package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

/**
 * The loyalty points option: pays with the member's points balance.
 */
interface ILoyaltyPaymentOptionViewModel : IPaymentOptionViewModel

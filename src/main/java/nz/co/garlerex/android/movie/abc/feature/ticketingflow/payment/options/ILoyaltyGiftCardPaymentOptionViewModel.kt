package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

/**
 * The loyalty gift card option: pays with the balance of the member's loyalty card.
 */
interface ILoyaltyGiftCardPaymentOptionViewModel : IPaymentOptionViewModel

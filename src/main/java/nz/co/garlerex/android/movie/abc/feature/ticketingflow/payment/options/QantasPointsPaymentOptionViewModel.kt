package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

/**
 * The Qantas points option: pays with Qantas frequent flyer points chosen on a slider.
 */
interface QantasPointsPaymentOptionViewModel : IPaymentOptionViewModel

/*
 * Holds the preformatted text and display flags for one booking's overlay, with every value set
 * once through the internal constructor and read-only afterwards.
 */
package nz.co.garlerex.android.movie.abc.feature.purchaselist

import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl

/**
 * Each isDisplay flag comes before the string it governs, and that string is non-null, so a hidden
 * value still needs some string.
 */
class BookingOverlayModel internal constructor(val bookingTitle: String,
                      val censorRatingCdnUrl: CdnUrl?,
                      val censorRating: String?,
                      val isDisplayCinemaName: Boolean,
                      val cinemaName: String,
                      val dateAndTime: String,
                      val price: String,
                      val isDisplayLoyaltyPoints: Boolean,
                      val loyaltyPoints: String,
                      val isDisplayQuantity: Boolean,
                      val quantity: String)

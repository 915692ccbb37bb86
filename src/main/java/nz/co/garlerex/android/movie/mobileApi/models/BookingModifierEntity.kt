/*
 * Holds one booking modifier line. Gson reads the JSON field modifierItemId into id, and the other
 * fields by property name.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

data class BookingModifierEntity(@SerializedName("modifierItemId")
                                val id: String? = null,
                                val description: String? = null,
                                val quantity: Int = 0,
                                val priceInCents: Int = 0)

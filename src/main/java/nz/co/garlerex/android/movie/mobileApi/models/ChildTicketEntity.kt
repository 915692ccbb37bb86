/*
 * Child ticket record with all fields nullable; quantity is text, so callers must parse it.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class ChildTicketEntity(val description: String?,
                             val descriptionAlt: String?,
                             val ticketTypeCode: String?,
                             val quantity: String?) {
}

package unnamed

/**
 * A ticket type that a ticket package includes, and how many of it.
 */
data class PackageTicket(
        val description: String?,
        val descriptionAlt: String?,
        val ticketTypeCode: String?,
        val quantity: String?)

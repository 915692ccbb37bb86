package unnamed

/**
 * A concession item that a ticket package includes, and how many of it.
 */
data class PackageConcession(
        val itemId: String?,
        val headOfficeItemCode: String?,
        val description: String?,
        val descriptionAlt: String?,
        val extendedDescription: String?,
        val extendedDescriptionAlt: String?,
        val quantity: Int?)

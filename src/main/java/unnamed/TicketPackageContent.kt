package unnamed

/**
 * What a package ticket contains: its concessions and its tickets. Either may be null.
 */
data class TicketPackageContent(
        val concessions: Array<PackageConcession>?,
        val tickets: Array<PackageTicket>?)

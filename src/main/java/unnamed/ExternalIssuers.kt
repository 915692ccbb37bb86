package unnamed

/**
 * The loyalty server's answer to "which external issuers can members sign in with". An issuer
 * this app does not know is read as null.
 */
data class ExternalIssuers(val issuers: List<ExternalIssuer?> = emptyList())

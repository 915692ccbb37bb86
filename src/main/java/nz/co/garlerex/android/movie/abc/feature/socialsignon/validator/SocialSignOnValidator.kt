package nz.co.garlerex.android.movie.abc.feature.socialsignon.validator

import unnamed.ExternalIssuer

/**
 * This class validates whether social sign-on configurations are valid
 */
interface SocialSignOnValidator {

    /**
     * Returns true if the given [ExternalIssuer] is configured
     */
    fun externalIssuerIsConfigured(externalIssuer: ExternalIssuer) : Boolean

}

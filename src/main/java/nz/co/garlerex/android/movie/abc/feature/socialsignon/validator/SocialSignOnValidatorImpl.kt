/*
 * Reports an external issuer as configured only when its SDK is initialised, with Facebook the
 * sole case.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.validator

import unnamed.ExternalIssuer
import com.facebook.FacebookSdk

class SocialSignOnValidatorImpl : SocialSignOnValidator {

    override fun externalIssuerIsConfigured(externalIssuer: ExternalIssuer) = when (externalIssuer) {
        ExternalIssuer.FACEBOOK -> FacebookSdk.isInitialized()
    }

}

/*
 * Serves the social sign-on repository: issuers come from the loyalty API and are filtered by the
 * validator to those this app configures, while the social sign-on login flag is kept in storage.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.repository

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.feature.socialsignon.storage.SocialSignOnStorage
import nz.co.garlerex.android.movie.abc.feature.socialsignon.validator.SocialSignOnValidator
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV2Api

import io.reactivex.Single
import unnamed.ExternalIssuer

internal class SocialSignOnRepositoryImpl @Inject constructor(
    private val loyaltyV2Api: LoyaltyV2Api,
    private val socialSignOnStorage: SocialSignOnStorage,
    private val socialSignOnValidator: SocialSignOnValidator
) : SocialSignOnRepository {
    /**
     * The token and the error are held only in memory on this instance, not in storage.
     */
    override var externalAccessToken: String? = null
    override var automaticCreateMemberError: Throwable? = null

    /**
     * Every read returns a new Single that calls the API again, and null issuers are dropped
     * before validation.
     */
    override val signInMethods: Single<List<ExternalIssuer>>
        get() = loyaltyV2Api.getExternalIssuers()
            .map { response ->
                response.issuers.filterNotNull().filter {
                    socialSignOnValidator.externalIssuerIsConfigured(it)
                }
            }

    override var isLoggedInThroughSocialSignOn: Boolean
        get() = socialSignOnStorage.isLoggedInThroughSocialSignOn()
        set(value) = socialSignOnStorage.setLoggedInThroughSocialSignOn(value)
}

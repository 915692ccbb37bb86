/*
 * Picks a fallback loyalty-member Single from the type of a failure, reaching the repository and
 * its storage through the held SsoEnabledMapper. A missing-token error leads to a login with
 * stored credentials, an expired access token leads to a token refresh and reauthentication, and
 * any other error is passed on unchanged.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.framework.service.requests.RefreshLoyaltyTokenRequest
import nz.co.garlerex.android.movie.abc.service.LoyaltyAccessTokenExpiredException
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyTokenException
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyTokenExceptionReason
import io.reactivex.Single
import io.reactivex.SingleSource
import unnamed.LoyaltyMember
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class ExceptionRecovery(
    private val mapper: SsoEnabledMapper
) : Function<Throwable, SingleSource<out LoyaltyMember>> {

    /**
     * Every path returns a Single, so under onErrorResumeNext a failure is either replaced by a
     * new attempt or re-emitted.
     */
    override fun apply(e: Throwable): Single<LoyaltyMember> = when {
        // no token so log user in manually
        (e is LoyaltyTokenException && e.reason == LoyaltyTokenExceptionReason.MISSING_LOYALTY_TOKEN) -> {
            // storeCredentials is called with nulls only after this login succeeds; a failed login
            // leaves the stored values in place.
            mapper.repository.loginV2(
                mapper.repository.buildAuthenticateV2Request(
                    mapper.repository.storage.storedUserID,
                    mapper.repository.storage.storedPassword,
                    mapper.repository.getLoyaltyMemberType()
                )
            ).map(AuthenticatedMemberMapper)
              .doOnSuccess(Consumer<LoyaltyMember> { mapper.repository.storage.storeCredentials(null, null) })
        }
        // try refreshing the token
        e is LoyaltyAccessTokenExpiredException -> {
            val refreshToken = mapper.repository.storage.getLoyaltyToken()?.refreshToken
            if (refreshToken != null) {
                // The new token is stored before reauthenticating, so it is kept even if
                // reauthentication fails.
                mapper.repository.loyaltyV2Api.refreshLoyaltyToken(RefreshLoyaltyTokenRequest(refreshToken))
                    .flatMap(Function<LoyaltyToken, Single<LoyaltyMember>> { newToken ->
                        mapper.repository.storage.storeLoyaltyToken(newToken)
                        mapper.repository.reauthenticateWithToken(newToken)
                    })
            } else {
                // With no refresh token stored, the original expiry error is re-emitted.
                Single.error(e)
            }
        }
        else -> Single.error(e)
    }
}

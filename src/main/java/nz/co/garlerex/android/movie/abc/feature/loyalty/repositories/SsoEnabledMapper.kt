package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import io.reactivex.Single
import unnamed.LoyaltyMember
import io.reactivex.functions.Function

/**
 * Async mapper that allows us to create different streams based on whether SSO is enabled
 * and the current type of member
 */
class SsoEnabledMapper(internal val repository: LoyaltyRepositoryImpl) : Function<Boolean, Single<LoyaltyMember>> {
    /**
     * Anonymous members are checked first, so they never take the SSO or password path, even with
     * SSO enabled.
     */
    override fun apply(ssoEnabled: Boolean): Single<LoyaltyMember> = when {
        repository.currentMemberData.anonymous ->
            repository.loginAnonymousMember(
                repository.storage.getAnonymousLoyaltyMember().memberId.orEmpty()
            )
        ssoEnabled ->
            repository.getLoyaltyTokenAndRefreshIfNeeded()
                // anchor the rest of the stream on our token
                .flatMap(RefreshTokenStep(this))
                // error recovery - try to refresh the token, and then log the user in
                .onErrorResumeNext(ExceptionRecovery(this))
                // clear session credentials on error
                .doOnError(SessionClearer(this))
        else -> {
            // Non-SSO path: currentMemberData.loyaltyMember must be non-null here or the !!
            // throws.
            repository.loginLoyaltyMember(
                repository.getLoyaltyMemberLogin(repository.currentMemberData.loyaltyMember!!),
                repository.currentMemberData.password,
                true
            )
        }
    }
}

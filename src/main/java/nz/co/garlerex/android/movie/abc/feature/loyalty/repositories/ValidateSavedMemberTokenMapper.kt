/*
 * Passes each validated token to the owner's repository for reauthentication. The Single from that
 * call is returned unchanged, so its member or error flows on as is.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken
import io.reactivex.functions.Function
import unnamed.LoyaltyMember
import io.reactivex.Single

/**
 * Re-authenticates the saved member with the validated token.
 */
class ValidateSavedMemberTokenMapper(private val owner: ValidateSavedMember)
    : Function<LoyaltyToken, Single<LoyaltyMember>> {

    override fun apply(token: LoyaltyToken): Single<LoyaltyMember> =
            owner.repository.reauthenticateWithToken(token)
}

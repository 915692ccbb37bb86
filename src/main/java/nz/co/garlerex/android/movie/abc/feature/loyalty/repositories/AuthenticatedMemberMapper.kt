package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.framework.service.responses.loyalty.toDomain
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import unnamed.LoyaltyMember
import io.reactivex.functions.Function

/**
 * Turns an authentication response into the domain member held in its loyaltyMember field.
 */
object AuthenticatedMemberMapper : Function<AuthenticateLoyaltyModel, LoyaltyMember> {
    override fun apply(model: AuthenticateLoyaltyModel) = model.loyaltyMember.toDomain()
}

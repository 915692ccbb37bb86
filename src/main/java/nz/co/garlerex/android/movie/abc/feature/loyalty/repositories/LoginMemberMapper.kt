package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.framework.service.responses.loyalty.toDomain
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import io.reactivex.functions.Function
import unnamed.LoyaltyMember

object LoginMemberMapper : Function<AuthenticateLoyaltyModel, LoyaltyMember> {
    override fun apply(result: AuthenticateLoyaltyModel): LoyaltyMember = result.loyaltyMember.toDomain()!!
}

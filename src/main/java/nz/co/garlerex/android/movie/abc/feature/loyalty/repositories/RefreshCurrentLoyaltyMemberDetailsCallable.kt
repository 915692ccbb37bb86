/*
 * A Callable that returns the member it was built with, without fetching or changing anything.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import unnamed.LoyaltyMember
import java.util.concurrent.Callable

class RefreshCurrentLoyaltyMemberDetailsCallable(private val loyaltyMember: LoyaltyMember)
    : Callable<LoyaltyMember> {
    override fun call(): LoyaltyMember = loyaltyMember
}

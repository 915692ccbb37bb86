/*
 * Returns the member given to its constructor for any response, ignoring the response's contents.
 * The same member instance comes back on each call.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.framework.service.responses.Response
import io.reactivex.functions.Function
import unnamed.LoyaltyMember

class ReauthenticateWithTokenResponseMapper(private val member: LoyaltyMember)
    : Function<Response, LoyaltyMember> {
    override fun apply(response: Response): LoyaltyMember = member
}

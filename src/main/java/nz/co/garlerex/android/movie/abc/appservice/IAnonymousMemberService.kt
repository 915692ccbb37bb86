/*
 * Declares access to the anonymous loyalty member and its messages, plus a login that returns the
 * member for an anonymous id.
 */
package nz.co.garlerex.android.movie.abc.appservice

import unnamed.LoyaltyMember
import unnamed.LoyaltyMessage
import io.reactivex.Single

interface IAnonymousMemberService
{
    val anonymousMember: LoyaltyMember?

    val anonymousMemberMessages: Array<LoyaltyMessage>?

    fun loginAnonymousMember(anonymousId: String): Single<LoyaltyMember>
}

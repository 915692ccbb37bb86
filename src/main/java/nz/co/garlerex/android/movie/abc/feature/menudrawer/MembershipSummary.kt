/*
 * Holds the member name, loyalty points and membership level as plain display strings.
 */
package nz.co.garlerex.android.movie.abc.feature.menudrawer

data class MembershipSummary(
    val memberName: String,
    val loyaltyPoints: String,
    val membershipLevel: String
)

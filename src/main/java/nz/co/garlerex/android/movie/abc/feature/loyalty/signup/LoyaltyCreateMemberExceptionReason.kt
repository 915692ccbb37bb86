/*
 * Lists the reasons a loyalty member creation can fail, including login and validation failures.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.signup

internal enum class LoyaltyCreateMemberExceptionReason {
	NETWORK_ERROR,
	MEMBER_EXISTS,
	USERNAME_IN_USE,
	UNKNOWN,
	LOGIN_FAILURE_NETWORK,
	LOGIN_FAILURE_UNKNOWN,
	VALIDATION_FAILURE,
	LOYALTY_UNSUPPORTED
}

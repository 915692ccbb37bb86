/*
 * Failure causes that handleUpdateMemberError maps to user-facing messages.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember

enum class UpdateMemberExceptionReason {
    NETWORK_ERROR, UNKNOWN, VALIDATION_FAILURE
}

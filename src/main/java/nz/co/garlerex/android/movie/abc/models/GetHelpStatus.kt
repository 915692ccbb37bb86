/*
 * Enumerates the seven help statuses used as GetHelp's statusType.
 */
package nz.co.garlerex.android.movie.abc.models

enum class GetHelpStatus {
    UNAVAILABLE,
    AVAILABLE,
    WAITING,
    ACCEPTED,
    FAILED,
    REFUSED,
    PENDING_REQUEST
}

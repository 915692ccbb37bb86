/*
 * Lists a booking's preparation states, each tied to a backend integer code that mapFromBackend
 * turns back into a state.
 */
package nz.co.garlerex.android.movie.abc.models

enum class BookingPrepareStatus constructor(val backendValue : Int) {
    UNKNOWN(0), NOT_STARTED(1), STARTED(2), MADE(3), COLLECTED(4), CANCELLED(5), DELIVERED(6);
    companion object {
        /**
         * Gives null for a null code or a code no state carries, such as 7.
         */
        fun mapFromBackend(integer: Int?): BookingPrepareStatus? {
            if(integer!=null) {
                BookingPrepareStatus.values()
                        .filter {
                            it.backendValue == integer
                        }
                        .forEach {
                            // Returning inside forEach leaves the function at the first match.
                            return it
                        }
            }
            return null
        }
    }

}

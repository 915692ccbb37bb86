/*
 * Lists delivery choices and maps an integer menu order option onto them.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

enum class DeliveryOption {
    UNKNOWN,
    DELIVERY,
    PICKUP,
    ANY,
    FORCED;

    companion object {
        /**
         * Any value other than 1, 2 or 3 gives UNKNOWN, and FORCED is never returned here.
         */
        fun getMappedDeliveryOption(menuOrderOption: Int): DeliveryOption {
            return when (menuOrderOption) {
                1 -> DELIVERY
                2 -> PICKUP
                3 -> ANY
                else -> UNKNOWN
            }
        }
    }
}

/*
 * Kinds of concession request, each mapped by ConvertString to a request code string.
 */
package unnamed

enum class ConcessionRequestType {

    UNAVAILABLE,
    FOOD_PROBLEM,
    SEAT_PROBLEM,
    EXTRA_ICE,
    EXTRA_CONDIMENTS,
    OTHER;

    fun ConvertString() = when (this) {
        // UNAVAILABLE has no code, so ConvertString returns a nullable String.
        UNAVAILABLE -> null
        FOOD_PROBLEM -> "REQHFOOD"
        SEAT_PROBLEM -> "REQHSEAT"
        EXTRA_ICE -> "REQHEXICE"
        EXTRA_CONDIMENTS -> "REQHEXCON"
        OTHER -> "REQHOTHER"
    }
}

package unnamed

/** The topic of a one-based position in the get-help grid: food, seat, ice, condiments. */
fun Int.toGetHelpTopic(): ConcessionRequestType = when (this) {
    1 -> ConcessionRequestType.FOOD_PROBLEM
    2 -> ConcessionRequestType.SEAT_PROBLEM
    3 -> ConcessionRequestType.EXTRA_ICE
    4 -> ConcessionRequestType.EXTRA_CONDIMENTS
    else -> ConcessionRequestType.UNAVAILABLE
}

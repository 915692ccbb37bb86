package unnamed

internal open class RangeFactory : RangeBase() {


    companion object {

        /**
         * Returns the range from [start] up to but not including [end].
         */
        @JvmStatic
        fun exclusiveRange(start: Int, end: Int): IntRange {
            // Stops end - 1 wrapping to Int.MAX_VALUE; e.g. (2, 5) gives 2..4.
            if (end <= Integer.MIN_VALUE) return IntRange.EMPTY
            return IntRange(start, end - 1)
        }
    }
}

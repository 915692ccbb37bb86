package unnamed

/**
 * The threshold below which a number of loyalty points counts as none: a reward whose points cost
 * is below it is free, and a balance below it cannot pay.
 */
object RecognitionDefaults {
    @JvmStatic
    fun minimumPoints(): Double = 0.01
}

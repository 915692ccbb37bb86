package nz.co.garlerex.android.movie.abc.appservice

/**
 * The booking fee: the configured override, whether prices include it, and its message.
 */
interface FeeService {

    fun getFeeOverride(): Long

    fun isFeeInclusive(): Boolean

    fun getFeeMessage(cinemaId: String, totalFeeInCents: Long): CharSequence
}

package nz.co.garlerex.android.movie.abc.models

/**
 * The seat food and drink are brought to: its row label and its seat label within the row.
 */
data class DeliverySeat(val row: String?, val seat: String?)

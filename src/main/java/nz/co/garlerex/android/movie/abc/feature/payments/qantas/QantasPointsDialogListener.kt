package nz.co.garlerex.android.movie.abc.feature.payments.qantas

/**
 * Hears how the Qantas points dialog ended: with the chosen points, or dismissed without a choice.
 */
interface QantasPointsDialogListener {
    fun onComplete(points: Int)

    fun onDismiss()
}

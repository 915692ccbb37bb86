package nz.co.garlerex.android.movie.abc.feature.payments.qantas.models

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import unnamed.rg
import unnamed.yIa

interface QantasPointsViewModel {

	val sliderProgress: ObservableInt
	val sliderEnabled: ObservableBoolean
	val currentPoints: rg<String>
	val currentPay: rg<String>

	val pointsLessThanMinError: yIa<Int>
	val pointsMoreThanMaxError: yIa<Int>
	val pointsInvalidFormatError: yIa<Unit>
	val selectedCents: yIa<Int>
	val stopSliding: yIa<Unit>
	val submitInProgress: ObservableBoolean

	/**
	 * fromUser separates user drags from programmatic progress updates, as with a SeekBar
	 * callback.
	 */
	fun setProgressValue(progress: Int, fromUser: Boolean)
	fun stopSliding()
	fun submit()

	/**
	 * Takes the limits, points rate and order amount from QantasPointsParams.
	 */
	fun init(params: QantasPointsParams)
}

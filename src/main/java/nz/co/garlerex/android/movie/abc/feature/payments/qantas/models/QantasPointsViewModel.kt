/*
 * Defines what a points payment view binds to: observable fields for slider position, enabled
 * state, points and pay text, and submit progress; Rx streams for min, max and format errors,
 * selected cents and slide stops; and input calls, with init taking QantasPointsParams.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas.models

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableField
import io.reactivex.Observable

interface QantasPointsViewModel {

	val sliderProgress: ObservableInt
	val sliderEnabled: ObservableBoolean
	val currentPoints: ObservableField<String>
	val currentPay: ObservableField<String>

	val pointsLessThanMinError: Observable<Int>
	val pointsMoreThanMaxError: Observable<Int>
	val pointsInvalidFormatError: Observable<Unit>
	val selectedCents: Observable<Int>
	val stopSliding: Observable<Unit>
	val submitInProgress: ObservableBoolean

	fun setProgressValue(progress: Int, fromUser: Boolean)
	fun stopSliding()
	fun submit()

	fun init(params: QantasPointsParams)
}

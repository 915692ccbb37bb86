/*
 * Splits an order's cost between loyalty points and cash, keeping a points text field, a pay
 * amount and a slider in step. init must run first, because every conversion reads the params it
 * stores. User slider moves go through onProgressChanged, which fills the pay and points text.
 * Edits to the points text go through the listener attached in init to onPointsChanged, which
 * moves the slider and pay. submit checks the typed points against the cent bounds and reports the
 * outcome through the subjects.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas.models

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

import kotlin.math.roundToInt

import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderState
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.utils.onChanged

import nz.co.garlerex.android.movie.abc.feature.BaseViewModel
import com.google.inject.Inject
import androidx.databinding.ObservableField
import io.reactivex.subjects.PublishSubject

class QantasPointsViewModelImpl @Inject constructor(
    private val orderState: IOrderState,
    private val currencyDisplayFormatting: CurrencyDisplayFormatting) : BaseViewModel(), QantasPointsViewModel {

    override val currentPoints: ObservableField<String> = ObservableField()
    override val currentPay: ObservableField<String> = ObservableField()

    override val sliderProgress: ObservableInt = ObservableInt(0)
    override val submitInProgress: ObservableBoolean = ObservableBoolean(false)
    override val sliderEnabled: ObservableBoolean = ObservableBoolean(true)

    override val pointsMoreThanMaxError: PublishSubject<Int> = PublishSubject.create()
    override val pointsLessThanMinError: PublishSubject<Int> = PublishSubject.create()
    override val pointsInvalidFormatError: PublishSubject<Unit> = PublishSubject.create()
    override val stopSliding: PublishSubject<Unit> = PublishSubject.create()
    override val selectedCents: PublishSubject<Int> = PublishSubject.create()

    private lateinit var params: QantasPointsParams

    private fun mapCentsToCurrencyString(cents: Int): String {
        return currencyDisplayFormatting.formatCurrency(orderState.selectedCinemaId, cents.toLong())
    }

    /**
     * Divides cents by dollarsPerPoint and then by 100 at scale 8, and only then rounds to whole
     * points; with dollarsPerPoint 0.01, 1500 cents gives 1500 / 0.01 / 100 = 1500 points.
     */
    private fun mapCentsToPoints(cents: Int): Int {
        val amount = BigDecimal.valueOf(cents.toLong())
            .setScale(8, RoundingMode.HALF_UP)
            .divide(BigDecimal(params.dollarsPerPoint.toString()), RoundingMode.HALF_EVEN)
            .divide(BigDecimal.valueOf(100), RoundingMode.HALF_EVEN)
        return amount.setScale(0, RoundingMode.HALF_UP).toInt()
    }

    /**
     * Inverse of mapCentsToPoints, rounded half up: 1500 points at 0.01 gives 1500 cents.
     */
    private fun mapPointsToCents(points: Int): Int {
        val amount = BigDecimal.valueOf(points.toLong())
            .multiply(BigDecimal(params.dollarsPerPoint.toString()))
            .multiply(BigDecimal.valueOf(100))
        return amount.setScale(0, RoundingMode.HALF_UP).toInt()
    }

    /**
     * Gives the share of the min-to-max cents range that the points cover, flipped and then
     * clamped to 0..MAX_SLIDER_PROGRESS; with min 0 and max 4000, points worth 1000 cents give 25,
     * which is shown as 75.
     */
    private fun mapPointsToProgress(points: Int): Float {
        val maxMinDiff = BigDecimal.valueOf((params.maxAmountsCents - params.minAmountsCents).toLong())
        // A zero-width range would divide by zero.
        if (maxMinDiff == BigDecimal.ZERO) {
            return 0.0f
        }

        val sliderPoint = BigDecimal.valueOf((mapPointsToCents(points) - params.minAmountsCents).toLong())

        val progress = sliderPoint
            .setScale(8, RoundingMode.HALF_UP)
            .divide(maxMinDiff, RoundingMode.HALF_EVEN)
            .multiply(BigDecimal.valueOf(100))

        // The slider runs opposite to the points: the most points sit at progress 0.
        val adjustedProgress = BigDecimal(MAX_SLIDER_PROGRESS.toString()).subtract(progress).toFloat()
        return when {
            adjustedProgress < 0 -> 0f
            adjustedProgress > MAX_SLIDER_PROGRESS -> MAX_SLIDER_PROGRESS
            else -> adjustedProgress
        }
    }

    /**
     * Scales progress over the max-minus-min range and adds centsToPayWithoutQantas, giving the
     * cash still to pay; an order of 4500 with min 0, max 4000 and progress 25 gives 1000 + 500 =
     * 1500.
     */
    private fun mapProgressToCents(progress: Float): Int {
        val maxMinDiff = BigDecimal.valueOf((params.maxAmountsCents - params.minAmountsCents).toLong())
        val progressScaled = BigDecimal(progress.toString())
            .setScale(8, RoundingMode.HALF_UP)
            .divide(BigDecimal(MAX_SLIDER_PROGRESS.toString()), RoundingMode.HALF_EVEN)
        val cents = maxMinDiff
            .multiply(progressScaled)
            .setScale(0, RoundingMode.HALF_UP)
            .toInt()
            .plus(centsToPayWithoutQantas)

        return cents
    }

    /**
     * The cost without qantas is the remainder of the original order remaining cost after the max
     * amount of qantas points the customer can spend.
     *
     * E.g if orderAmountCents == 4500 and maxAmountsCents == 4000, then centsToPayWithoutQantas = 4500 - 4000 = 500
     */
    private var centsToPayWithoutQantas: Int = 0

    private fun onPointsChanged(points: Int) {
        val progress = mapPointsToProgress(points)

        // Points worth more than the order would give negative cash, so the result is floored at
        // 0.
        val cents = (params.orderAmountCents.toInt() - mapPointsToCents(points)).let {
            if (it < 0) 0 else it
        }
        val currencyString = mapCentsToCurrencyString(cents)
        // The slider and pay change only when the formatted pay differs, so edits that round to
        // the same amount leave the slider where it is.
        if (currentPay.get() != currencyString) {
            sliderProgress.set(progress.roundToInt())
            currentPay.set(currencyString)
        }
    }

    private fun onProgressChanged(progress: Int) {
        val cents = mapProgressToCents(progress.toFloat())
        // Points cover what the cash leaves of the order: in the example above, 4500 - 1500 = 3000
        // cents of points.
        val points = mapCentsToPoints((params.orderAmountCents - cents).toInt())
        currentPay.set(mapCentsToCurrencyString(cents))
        // Grouping commas are stripped again wherever this text is parsed.
        currentPoints.set(String.format(Locale.US, "%,d", points))
    }

    override fun init(params: QantasPointsParams) {
        this.params = params
        centsToPayWithoutQantas = (params.orderAmountCents - params.maxAmountsCents).toInt()

        // Needs params and centsToPayWithoutQantas to be set first; at progress 0 the pay is only
        // centsToPayWithoutQantas, and the points cover the max.
        onProgressChanged(sliderProgress.get())

        if (params.minAmountsCents >= params.maxAmountsCents) {
            // No range between min and max, so the slider is locked
            sliderEnabled.set(false)
        }

        // Attached after the first fill of currentPoints; each later change moves the slider and
        // pay.
        currentPoints.onChanged {
            // Numbers past the Int range are capped at Int.MAX_VALUE; anything unparsable counts as 0
            val points = currentPoints.get()?.replace(",", "")?.toBigIntegerOrNull()?.let {
                if (it > Int.MAX_VALUE.toBigInteger()) Int.MAX_VALUE else it.toInt()
            } ?: 0
            onPointsChanged(points)
        }
    }

    override fun setProgressValue(value: Int, fromUser: Boolean) {
        // Only user moves recompute, so programmatic slider updates do not rewrite the points
        // text.
        if (fromUser) {
            onProgressChanged(value)
        }
    }

    override fun stopSliding() {
        this.stopSliding.onNext(Unit)
    }

    override fun submit() {
        val points = currentPoints.get()
        if (points == null) {
            pointsInvalidFormatError.onNext(Unit)
            return
        }

        // Limits are reported in points, converted from the cent bounds.
        val pointsMax = mapCentsToPoints(params.maxAmountsCents)
        val pointsMin = mapCentsToPoints(params.minAmountsCents)

        // An empty field is treated as below the minimum, not as a format error.
        if(points.isEmpty()) {
            pointsLessThanMinError.onNext(pointsMin)
            return
        }

        // Unlike the listener in init, values past the Int range fail here and count as a format
        // error.
        val pointsInt = points.replace(",", "").toIntOrNull()
        if (pointsInt == null) {
            pointsInvalidFormatError.onNext(Unit)
            return
        }

        val cents = mapPointsToCents(pointsInt)

        when {
            cents > params.maxAmountsCents -> pointsMoreThanMaxError.onNext(pointsMax)
            cents < params.minAmountsCents -> pointsLessThanMinError.onNext(pointsMin)

            else -> {
                // Success flags the submit as running and emits the cents the points are worth.
                submitInProgress.set(true)
                selectedCents.onNext(cents)
            }
        }
    }
}

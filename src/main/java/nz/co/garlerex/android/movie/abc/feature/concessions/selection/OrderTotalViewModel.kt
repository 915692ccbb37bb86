package nz.co.garlerex.android.movie.abc.feature.concessions.selection

import nz.co.garlerex.android.movie.abc.observables.ObservableField

/**
 * The order's total shown in the footer: price, booking fee, points, savings and their labels.
 */
interface OrderTotalViewModel {
    var totalPrice: ObservableField<CharSequence>
    var bookingFee: ObservableField<CharSequence>
    val totalPoints: ObservableField<CharSequence>
    val savings: ObservableField<CharSequence>
    val description: ObservableField<CharSequence>
    val label: ObservableField<CharSequence>

    fun update(withTotals: Boolean, withFees: Boolean)
}

package nz.co.garlerex.android.movie.abc.feature.concessions.base

import androidx.databinding.ObservableBoolean
import unnamed.ObservableValue
import io.reactivex.Observable

interface IConcessionFooterViewModel {
    val commitButtonLabel: ObservableValue<String>
    val commitAllowed: ObservableBoolean
    val totalPrice: ObservableValue<String>
    val canPayWithPoints: ObservableBoolean
    val totalSaving: ObservableValue<String>
    val description: ObservableValue<String>
    /**
     * Emits the footer model itself on commit, so subscribers read its current state from it.
     */
    val commitEvent: Observable<IConcessionFooterViewModel>

    fun commit()
}

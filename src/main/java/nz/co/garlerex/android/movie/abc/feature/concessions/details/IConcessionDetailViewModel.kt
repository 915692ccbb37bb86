/*
 * Contract for the concession detail screen: a loading flag, row models, header and footer
 * sub-models and a free-redeem count. configure() takes the edit request, and commitSucceededEvent
 * emits the resulting Selection.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.details

import androidx.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionEditRequest
import nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionFooterViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.header.IHeaderViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.DetailRowViewModel
import androidx.databinding.ObservableList
import io.reactivex.Observable

interface IConcessionDetailViewModel {
    val loading: ObservableBoolean
    val rowModels: ObservableList<DetailRowViewModel>
    fun getFreeRedeemQuantity(): Int
    val headerModel: IHeaderViewModel
    val footerModel: IConcessionFooterViewModel
    val commitSucceededEvent : Observable<Selection>

    /**
     * The paths with and without points are separate calls rather than one call with a flag.
     */
    fun proceedWithPoints()

    fun proceedWithoutPoints()

    fun configure(request: ConcessionEditRequest)
}

package nz.co.garlerex.android.movie.abc.feature.concessions.details

import androidx.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionEditRequest
import nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionFooterViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.header.IHeaderViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.DetailRowViewModel
import unnamed.ListChangeEvent
import unnamed.yIa

interface IConcessionDetailViewModel {
    val loading: ObservableBoolean
    val rowModels: ListChangeEvent<DetailRowViewModel>
    fun getFreeRedeemQuantity(): Int
    val headerModel: IHeaderViewModel
    /**
     * The footer's commitEvent carries the footer itself, while commitSucceededEvent carries a
     * Selection.
     */
    val footerModel: IConcessionFooterViewModel
    val commitSucceededEvent : yIa<Selection>

    fun proceedWithPoints()

    fun proceedWithoutPoints()

    fun configure(request: ConcessionEditRequest)
}

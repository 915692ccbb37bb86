/*
 * Declares what the order summary screen's layout and its controller share. Observable fields
 * carry texts, visibilities, colours, backgrounds and enabled states for the layout to bind to. Rx
 * subjects and observables carry events outward, such as drawer close requests, errors, edit
 * requests, button taps and checkout requests. Click handlers are what the view calls, and
 * initialize takes a nullable Context and a payTopUpOnlyMode flag. Cleanup comes through
 * VistaCleanable.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import android.content.Context
import android.text.Spanned

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal
import nz.co.garlerex.android.movie.abc.utils.VistaCleanable

import io.reactivex.subjects.PublishSubject
import kotlin.Pair
import androidx.databinding.ObservableField
import io.reactivex.Observable

interface OrderSummaryViewController : VistaCleanable {
    val adapter: OrderSummaryAdapter
    val drawerCloseRequest: PublishSubject<Boolean>
    val currentError: PublishSubject<Throwable>
    /**
     * Each emission pairs the selection to edit with a deal that may be null.
     */
    val editRequest: Observable<Pair<Selection, SimpleConcessionDeal?>>
    val continueButtonText: ObservableField<Spanned>
    /**
     * Being var, the whole ObservableField can be swapped; a layout holding the old instance sees
     * later changes only after it reads this property again.
     */
    var deliveryMessage: ObservableField<String?>
    var commentText: ObservableField<String?>
    val checkoutVisibility: ObservableInt
    val deliveryOptionButtonsVisibility: ObservableInt
    val pickupButtonBackgroundResource: ObservableBackground
    val deliveryButtonBackgroundResource: ObservableBackground
    val pickupButtonTextColor: ObservableInt
    val deliveryButtonTextColor: ObservableInt
    val loadingVisibility: ObservableInt
    val onAnyButtonClick: PublishSubject<Boolean>
    val checkoutRequested: PublishSubject<Boolean>
    val reducedButtonVisibility: ObservableInt
    val reducedButtonText: ObservableField<String>
    var checkoutButtonEnabled: ObservableBoolean
    var checkoutAreaBackground: ObservableBackground
    var otherButtonsEnabled: ObservableBoolean

    fun initialize(context: Context?, payTopUpOnlyMode: Boolean)
    fun onEditConcessionClick(model: OrderSummaryRowModelConcession)
    fun onCollapseDrawerClick()
    fun onCheckoutButtonClick()
    fun onPickupButtonClick(context: Context)
    fun onDeliveryButtonClick(context: Context)
    fun onCompactDeliveryButtonClick(context: Context)
}

/*
 * Shows the order summary as a bottom sheet whose list is bound to an injected
 * OrderSummaryViewController, and the controller's streams drive the flow. onResume subscribes to
 * the error, edit, checkout, close and button-click streams, and onPause clears them with
 * controller.cleanup, so the subscriptions live only while the fragment is resumed. Edit requests
 * open ConcessionPopupActivity. Its result either reinitializes the controller or tears the sheet
 * down. Checkout clicks and dismissals are passed on to listeners that the host sets.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryMainLayoutBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupActivity
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class OrderSummaryFragment : BottomSheetDialogFragment() {
    @Inject
    lateinit internal var controller: OrderSummaryViewController

    @Inject
    lateinit internal var errorPresenter: IErrorPresenter

    private var edited: Boolean = false // have we already got the window open and just edited something?
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Set only when an edit returns with a code other than OK or CANCELED. It stops onResume from
     * subscribing again and keeps the outer dismiss listener from being called.
     */
    private var killingMyself: Boolean = false

    private var onCheckoutListener: OnCheckoutListener? = null

    /**
     * Holds every subscription made in onResume. onPause clears it rather than disposing it, so it
     * can be reused on the next resume.
     */
    private var recycleBin = CompositeDisposable()

    init {
        // Injection runs in the constructor, so controller and errorPresenter are set before any
        // lifecycle callback reads them.
        Injection.getInjector().injectMembers(this);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = OrdersummaryMainLayoutBinding.inflate(inflater)
        binding.ordersummaryListview.layoutManager = LinearLayoutManager(inflater.context)
        binding.controller = controller
        binding.ordersummaryListview.adapter = controller.adapter
        // Needs the dialog to exist already. The shared show listener keeps the sheet's peek
        // height matched to its content.
        dialog!!.setOnShowListener(OrderSummaryShowListener)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // An ARGB value of zero is fully transparent, so the sheet's container draws no background
        // of its own.
        val transparent = 0x00000000
        (view!!.parent as View).setBackgroundColor(transparent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code is ignored, and only the result code picks the branch. OK and CANCELED
        // both keep the sheet open and reload its data.
        when (resultCode) {
            Activity.RESULT_CANCELED,
            Activity.RESULT_OK -> {
                // Marks that this return came from an edit, so the onResume that follows does not
                // call initialize a second time.
                edited = true
                controller.initialize(activity, true)
            }
            else -> {
                // Set killingMyself so that onResume() doesn't subscribe to the controller again.
                controller.cleanup()
                killingMyself = true
                // this ends up calling onDismiss further up the heirarchy
                dialog?.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // the fragment is being dismissed after a failed edit, so don't subscribe again
        if (!killingMyself) {
            controller.currentError
                    .subscribeBy(onNext = ::handleError)
                    .addTo(recycleBin)
            controller.editRequest
                    .subscribeBy(onError = ::handleError, onNext = ::startEditRequest)
                    .addTo(recycleBin)
            controller.checkoutRequested
                    .subscribeBy { doCheckout() }
                    .addTo(recycleBin)
            controller.drawerCloseRequest
                    .subscribeBy { dialog?.dismiss() }
                    .addTo(recycleBin)
            if (!edited) {
                // we got here from a clean start
                controller.initialize(context, true)
            }

            controller.onAnyButtonClick
                    .subscribeBy { expandDialog() }
                    .addTo(recycleBin)

        }
    }

    /**
     * A null deal picks the selection-only editor. Otherwise the deal is passed along with the
     * selection.
     */
    private fun startEditRequest(request: Pair<Selection, SimpleConcessionDeal?>) {
        edited = false
        when (request.second) {
            null -> showEditConcession(request.first)
            else -> showEditConcession(request.first, request.second!!)
        }
    }

    /**
     * Shared by the currentError stream and the error path of the editRequest stream. Any error
     * ends with a generic message and the sheet closed.
     */
    private fun handleError(e: Throwable) {
        Timber.e(e, "Order summary error")
        errorPresenter.showError(R.string.message_generic_network_error)
        dialog?.dismiss()
    }

    private fun doCheckout() {
        onCheckoutListener?.onCheckoutClick()
    }

    override fun onPause() {
        super.onPause()

        // The controller and the local subscriptions are both released on every pause, which is
        // why onResume must subscribe again each time.
        controller.cleanup()
        recycleBin.clear()
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // A sheet torn down by a failed edit returns without calling the host's dismiss listener.
        if (!killingMyself) {
            onDismissListener?.onDismiss(di)
        }
    }

    /**
     * allow the dialog to take up most of the screen
     */
    private fun expandDialog() {
        val bs: BottomSheetDialog? = dialog as? BottomSheetDialog
        // The non-null assertion throws if the dialog is not a BottomSheetDialog or has no
        // design_bottom_sheet view.
        val sheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bs?.findViewById<View>(R.id.design_bottom_sheet)!!)
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun showEditConcession(selection: Selection) {
        // onActivityResult does not check the request code, so
        // CONCESSION_ITEM_SELECTION_REQUEST_CODE is not used to route the result.
        ConcessionPopupActivity.startForEditing(selection, false, this, MainActivity.CONCESSION_ITEM_SELECTION_REQUEST_CODE)
    }

    private fun showEditConcession(selection: Selection, deal: SimpleConcessionDeal) {
        ConcessionPopupActivity.startForEditing(selection, deal, false, this, MainActivity.CONCESSION_ITEM_SELECTION_REQUEST_CODE)
    }

    fun setOnCheckoutListener(listener: OnCheckoutListener) {
        this.onCheckoutListener = listener
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        this.onDismissListener = listener
    }

    /**
     * Implement this to be notified about the checkout click
     */
    interface OnCheckoutListener {
        fun onCheckoutClick()
    }
}

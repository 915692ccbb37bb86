/*
 * Hosts the concession popup used to add or edit a concession. The companion starters put a
 * ConcessionEditRequest into the intent under EDIT_PARAMETERS_KEY and launch the activity for a
 * result from a fragment. onCreate reads that request back and hands it to
 * ConcessionPopupFragment. An order timeout timer runs between onStart and onStop. When it
 * expires, the activity returns a timeout result code and closes with a slide-out animation.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions

import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.ActivityConcessionPopupBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal
import nz.co.garlerex.android.movie.abc.interfaces.IOrderTimeOutAction
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity

import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import nz.co.garlerex.android.framework.model.Concession

class ConcessionPopupActivity : AppCompatActivity(), IOrderTimeOutAction {

    companion object {
        /**
         * onCreate reads this key and casts its value to ConcessionEditRequest. The activity must
         * therefore be launched through one of these starters, because a missing or different
         * extra makes that cast throw.
         */
        const val EDIT_PARAMETERS_KEY = "nz.co.garlerex.android.movie.abc.ConcessionEditRequest"

        /**
         * The result returns to the given fragment's onActivityResult under requestCode, not to
         * the hosting activity.
         */
        fun startForAdding(concession: Concession, fragment: Fragment, requestCode: Int) {
            val startIntent = Intent(fragment.activity, ConcessionPopupActivity::class.java)
            startIntent.putExtra(EDIT_PARAMETERS_KEY, ConcessionEditRequest.createForAdding(concession))

            fragment.startActivityForResult(startIntent, requestCode)
        }

        fun startForEditing(selection: Selection, canEditQuantity: Boolean, fragment: Fragment, requestCode: Int) {
            val startIntent = Intent(fragment.activity, ConcessionPopupActivity::class.java)
            startIntent.putExtra(EDIT_PARAMETERS_KEY, ConcessionEditRequest.createForEditing(selection, canEditQuantity))

            fragment.startActivityForResult(startIntent, requestCode)
        }

        /**
         * The deal overloads differ only in passing a SimpleConcessionDeal into the request, so
         * the popup can apply deal terms.
         */
        fun startForAdding(concession: Concession, concessionDeal: SimpleConcessionDeal, fragment: Fragment, requestCode: Int) {
            val startIntent = Intent(fragment.activity, ConcessionPopupActivity::class.java)
            startIntent.putExtra(EDIT_PARAMETERS_KEY, ConcessionEditRequest.createForAdding(concession, concessionDeal))

            fragment.startActivityForResult(startIntent, requestCode)
        }

        fun startForEditing(selection: Selection, concessionDeal: SimpleConcessionDeal, canEditQuantity: Boolean, fragment: Fragment, requestCode: Int) {
            val startIntent = Intent(fragment.activity, ConcessionPopupActivity::class.java)
            startIntent.putExtra(EDIT_PARAMETERS_KEY, ConcessionEditRequest.createForEditing(selection, concessionDeal, canEditQuantity))

            fragment.startActivityForResult(startIntent, requestCode)
        }
    }

    private lateinit var binding: ActivityConcessionPopupBinding

    @Inject
    internal lateinit var paymentSettings: PaymentSettings

    @Inject
    internal lateinit var uiFlowSettings: UiFlowSettings

    @Inject
    internal lateinit var orderState: OrderState

    /**
     * This stays null until the first onStart and holds the timer started there.
     */
    private var orderTimeOut: OrderTimeout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first because setTheme reads uiFlowSettings. The theme must be set
        // before setContentView so the layout inflates with it.
        Injection.getInjector().injectMembers(this)
        this.setTheme(uiFlowSettings.themeId)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_concession_popup)

        setEnterTransition()

        val concessionEditRequest = intent.getSerializableExtra(EDIT_PARAMETERS_KEY) as ConcessionEditRequest

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and replacing it again would reset its state.
        if (savedInstanceState == null) {

            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.content, ConcessionPopupFragment.create(concessionEditRequest))
            transaction.commit()
        }
    }

    override fun onStart() {
        super.onStart()
        // A new timer starts on every onStart, so returning to the screen restarts the countdown.
        orderTimeOut = OrderTimeout.startTimer(supportFragmentManager, orderState, paymentSettings, null, this, false)
    }

    override fun onStop() {
        super.onStop()
        // Cancelling on stop keeps the timer from firing, and finishing the activity, while it is
        // in the background.
        OrderTimeout.cancelTimer(orderTimeOut)
    }

    private fun setEnterTransition() {
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
    }

    private fun setExitTransition() {
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    private fun setupDragListener() {
    }

    override fun finish() {
        // The transition override must follow super.finish, or the default exit animation plays
        // instead of the slide-out.
        super.finish()
        setExitTransition()
    }

    override fun handleOrderTimeOut() {
        // The caller receives result code ORDER_TIME_OUT_RESULT_CODE when the timer expires, rather
        // than a normal close.
        setResult(PurchaseFlowActivity.ORDER_TIME_OUT_RESULT_CODE)
        finish()
    }
}

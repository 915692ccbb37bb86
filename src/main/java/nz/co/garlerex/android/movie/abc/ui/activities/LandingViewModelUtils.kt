/*
 * Shows an alert telling the user a booking starts soon, offering to open that booking's details
 * or to cancel.
 */
package nz.co.garlerex.android.movie.abc.ui.activities

import android.content.DialogInterface
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.alerts.AlertManager
import nz.co.garlerex.android.movie.abc.alerts.AlertType
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity
import androidx.appcompat.app.AppCompatActivity

class LandingViewModelUtils {

    companion object {
        /**
         * Static helper, so callers need no instance. The bookingId is captured by the View
         * button's listener.
         */
        fun showDialog(alertManager: AlertManager, activity: AppCompatActivity, bookingId: String, stringResources: StringResources) {
            // The View button launches PurchaseFlowActivity to the booking details for bookingId
            // with the flag false. The cancel button only dismisses the dialog and starts nothing.
            alertManager.cacheOrShowAlertDialog(
                    activity,
                    AlertType.NO_BUCKET,
                    0,
                    "",
                    stringResources.getString(R.string.question_view_booking_start_soon),
                    stringResources.getString(R.string.question_view_booking_start_soon_button_view),
                    DialogInterface.OnClickListener { _, _ ->
                        PurchaseFlowActivity.launchPurchaseActivitytoBookingDetails(
                                activity, bookingId, false)
                    },
                    stringResources.getString(R.string.button_cancel),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }
            )
        }
    }
}

/*
 * Ends the hosting activity with RESULT_OK once details are saved, instead of advancing the flow.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.customer

import android.app.Activity

class EditCustomerDetailFragment : CustomerDetailFragment() {

    override fun onCustomerDetailSaved() {
        activity!!.setResult(Activity.RESULT_OK)
        activity!!.finish()
    }
}

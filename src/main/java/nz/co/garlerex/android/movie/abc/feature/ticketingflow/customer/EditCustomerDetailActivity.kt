/*
 * Hosts the customer-details editor as a standalone screen: it injects its settings, applies the
 * configured theme, inflates a layout with a toolbar and places an EditCustomerDetailFragment in
 * the content container. It slides in from the bottom on entry and out to the bottom on finish,
 * and its toolbar close icon acts as back.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.customer

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import javax.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.ActivityEditCustomerDetailBinding
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity

class EditCustomerDetailActivity : ForegroundActivity() {

    @Inject
    internal lateinit var uiFlowSettings: UiFlowSettings

    private lateinit var binding: ActivityEditCustomerDetailBinding

    override fun onPromptForUpcomingBooking(bookingId: String) {
        // do not prompt for upcoming booking for this activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injection.getInjector().injectMembers(this)

        // Set before setContentView so the layout is inflated with the configured theme.
        setTheme(uiFlowSettings.themeId)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_customer_detail)
        configureToolbar()
        setEnterTransition()
        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would stack a duplicate.
        if(savedInstanceState == null) {
            val ticketingFragment = EditCustomerDetailFragment()
            supportFragmentManager.beginTransaction().replace(R.id.content, ticketingFragment).commit()
        }
    }

    override fun finish(){
        super.finish()
        // Called after super.finish so this exit animation replaces the default one for this
        // close.
        setExitTransition()
    }

    private fun setEnterTransition(){
           this.overridePendingTransition( R.anim.slide_in_bottom, android.R.anim.fade_out)
    }

    private fun setExitTransition(){
        this.overridePendingTransition( android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    private fun configureToolbar(){
        // mutate gives this icon its own drawable state, so the white tint does not spread to
        // other uses of the same resource.
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_close_black)?.mutate() ?.apply{setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN) }

        binding.toolbar.apply {
            setTitle(getString(R.string.customer_details_page_title))
            navigationIcon = drawable
            setNavigationOnClickListener{
                onBackPressed()
            }
        }
    }
}

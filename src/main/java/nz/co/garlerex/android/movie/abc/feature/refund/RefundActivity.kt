/*
 * Hosts the refund screen for one booking. onCreate sets orientation and theme from
 * UiFlowSettings, inflates the layout, sets up a toolbar whose close icon goes through the back
 * path, and on first creation adds a RefundFragment for the booking id carried in the launch
 * intent. Callers build that intent with getLaunchIntent. setTouchEnabled blocks window touches
 * and back navigation together, so while touch is off neither the back button nor the close icon
 * leaves the screen. The screen slides in from the bottom on creation and slides out on finish.
 */
package nz.co.garlerex.android.movie.abc.feature.refund

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.ActivityRefundBinding
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.interfaces.ITouchEnabler
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity

class RefundActivity : ForegroundActivity(), ITouchEnabler {
    private val uiFlowSettings: UiFlowSettings by lazy {
        Injection.getInjector().getInstance(UiFlowSettings::class.java)
    }

    lateinit var binding: ActivityRefundBinding

    private fun configureToolbar() {
        val closeIcon =
            ContextCompat.getDrawable(this@RefundActivity, R.drawable.ic_close_black)

        // mutate gives this drawable its own state, so the white tint does not change other users
        // of the same icon resource.
        closeIcon?.mutate()?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)

        with(binding.toolbar) {
            title = getString(R.string.label_refund)
            navigationIcon = closeIcon
            // Routing the close icon through onBackPressed makes it obey the same back-enabled
            // check as the system back button.
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    private fun setEnterTransition() {
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
    }

    private fun setExitTransition() {
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    override fun finish() {
        super.finish()
        // The exit animation is set after super.finish(), because a pending transition only
        // applies once the finish has been requested.
        setExitTransition()
    }

    override fun onBackPressed() {
        if (mBackEnabled) {
            super.onBackPressed()
        }
    }

    /**
     * Prompts for an upcoming booking are ignored while this screen is shown.
     */
    override fun onPromptForUpcomingBooking(bookingId: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Injection.getInjector().injectMembers(this@RefundActivity)

        // Follows the device sensor when rotation is enabled; otherwise the screen stays in
        // portrait.
        requestedOrientation = if (uiFlowSettings.rotationEnabled) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The theme must be set before setContentView so the inflated layout uses it.
        setTheme(uiFlowSettings.themeId)
        binding = DataBindingUtil.setContentView(this@RefundActivity, R.layout.activity_refund)

        configureToolbar()
        setEnterTransition()

        // After recreation the fragment manager restores the existing RefundFragment, so adding
        // another here would replace it and lose its state.
        if (savedInstanceState == null) {
            val bookingId = intent.getStringExtra(EXTRA_BOOKING_ID)
            assert(bookingId != null) { "Refund activity can not be started without passing booking id." }

            supportFragmentManager.beginTransaction()
                .replace(R.id.content, RefundFragment.newInstance(bookingId))
                .commit()
        }
    }

    /**
     * Disabling sets FLAG_NOT_TOUCHABLE on the window and clears the back flag, so taps and back
     * presses are both ignored until this is called with true.
     */
    override fun setTouchEnabled(enabled: Boolean) {
        if (enabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }

        mBackEnabled = enabled
    }

    companion object {
        const val EXTRA_BOOKING_ID = "extra-booking-id"

        /**
         * Public entry point that takes a Booking and sends its vistaBookingId as the
         * EXTRA_BOOKING_ID extra read in onCreate.
         */
        fun getLaunchIntent(context: Context, booking: Booking) =
            getLaunchIntent(context, booking.vistaBookingId)

        private fun getLaunchIntent(context: Context, bookingId: String): Intent =
            Intent(context, RefundActivity::class.java).apply {
                putExtra(EXTRA_BOOKING_ID, bookingId)
            }
    }
}

/*
 * Hosts the get-help screen for one booking, sliding up from the bottom on entry and back down on
 * finish. Callers build the launch intent from a Booking, which carries only its booking id as an
 * extra; onCreate reads that id and, on first creation only, installs GetHelpFragment in the
 * content container. Hosted content can call setTouchEnabled through ITouchEnabler to block
 * touches and the back button together, with backEnabled shared between that method and
 * onBackPressed.
 */
package nz.co.garlerex.android.movie.abc.feature.gethelp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.ActivityGethelpBinding
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.interfaces.ITouchEnabler
import nz.co.garlerex.android.movie.abc.models.Booking

import androidx.appcompat.app.AppCompatActivity

class GetHelpActivity : AppCompatActivity(), ITouchEnabler {

    companion object {
        const val EXTRA_BOOKING_ID = "extra-booking-id"
        fun getLaunchIntent(context: Context, booking: Booking): Intent {
            // Only the booking's vistaBookingId travels in the intent, not the Booking itself.
            return getLaunchIntent(context, booking.vistaBookingId)
        }

        private fun getLaunchIntent(context: Context, bookingId: String): Intent {
            val intent = Intent(context, GetHelpActivity::class.java)
            intent.putExtra(EXTRA_BOOKING_ID, bookingId)
            return intent
        }
    }

    private fun setEnterTransition() {
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
    }

    private fun setExitTransition() {
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    /**
     * The exit animation is set after super.finish() so it applies to this closing transition.
     */
    override fun finish() {
        super.finish()
        setExitTransition()
    }

    private val uiFlowSettings: UiFlowSettings by lazy {
        Injection.getInjector().getInstance(UiFlowSettings::class.java)
    }

    private lateinit var binding: ActivityGethelpBinding
    private var backEnabled = true

    override fun onBackPressed() {
        if (backEnabled) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injection.getInjector().injectMembers(this)

        // Rotation follows the sensor only when the UI flow setting allows it; otherwise the
        // screen is locked to portrait.
        requestedOrientation = if (uiFlowSettings.rotationEnabled)
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        else
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding = DataBindingUtil.setContentView(this, R.layout.activity_gethelp)
        setEnterTransition()

        // On recreation the fragment manager restores the existing fragment, so replacing it again
        // would swap in a fresh instance.
        if (savedInstanceState == null) {
            val bookingId = intent.getStringExtra(EXTRA_BOOKING_ID)
            // Without a booking id it returns RESULT_CANCELED and stops before any fragment is
            // added.
            if (bookingId.isNullOrEmpty()) {
                setResult(Activity.RESULT_CANCELED)
                finish()
                return
            }
            supportFragmentManager.beginTransaction().replace(R.id.content,
                                                              GetHelpFragment.newInstance(bookingId!!)).commit()
        }
    }

    override fun setTouchEnabled(enabled: Boolean) {
        if (enabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
        else {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
        backEnabled = enabled
    }
}

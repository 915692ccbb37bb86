/*
 * Hosts the feedback form screen. It builds the data-bound layout around a FeedbackViewModel and
 * strips styling from the message field. It also turns the view model's submit-failed,
 * submit-success and dismiss events into either a retry snackbar or calls on a FeedbackNavigator.
 * Event subscriptions live only between onStart and onStop, in a CompositeDisposable that is
 * rebuilt after each stop. Theme, orientation and the slide-in transition are applied in onCreate
 * before super.onCreate, and every finish plays the matching slide-out. Other screens open it
 * through launchFeedbackActivity, which starts it for a result.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback

import androidx.lifecycle.ViewModel
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.style.MetricAffectingSpan
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.ActivityFeedbackBinding
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.SimpleTextWatcher
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity
import nz.co.garlerex.android.movie.abc.ui.services.IContentView
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity

class FeedbackActivity : ForegroundActivity(), IContentView {
    /**
     * Fetched when the activity is constructed, so onCreate can read the rotation and theme
     * settings before super.onCreate runs.
     */
    private val uiFlowSettings: UiFlowSettings = Injection.getInjector().getInstance(UiFlowSettings::class.java)
    private lateinit var binding: ActivityFeedbackBinding
    private lateinit var viewModel: FeedbackViewModel
    private lateinit var feedbackNavigator: FeedbackNavigator
    private val snackBarPresenter: ISnackbarPresenter = Injection.getInjector().getInstance(ISnackbarPresenter::class.java)
    /**
     * This is a var because a disposed CompositeDisposable disposes anything added to it
     * afterwards, so onStart swaps in a fresh one once onStop has disposed the old one.
     */
    private var disposables = CompositeDisposable()

    /**
     * Assigned in onCreate right after the binding is created, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editTextMessage: EditText

    private fun setEnterTransition() {
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
    }

    private fun setExitTransition() {
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    /**
     * Applying the exit transition after super.finish() means every close path, including the Up
     * button, slides the form out to the bottom.
     */
    override fun finish() {
        super.finish()
        setExitTransition()
    }

    override fun getMainContentView(): View = binding.mainContent

    override fun onCreate(savedInstanceState: Bundle?) {
        Injection.getInjector().injectMembers(this)

        // Set before super.onCreate so the activity starts in the chosen orientation.
        requestedOrientation = if (uiFlowSettings.rotationEnabled)
            ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setEnterTransition()
        // The theme must be applied before super.onCreate and setContentView so that the views
        // inflate with it.
        setTheme(uiFlowSettings.themeId)

        super.onCreate(savedInstanceState)
        viewModel = try {
            ViewModelProviders.of(this, ViewModelUtils.viewModelFactory).get(FeedbackViewModel::class.java as Class<ViewModel>) as FeedbackViewModel
        } catch (e: Exception) {
            throw RuntimeException("Can not instantiate view model: ${FeedbackViewModel::class.java}")
        }
        feedbackNavigator = FeedbackNavigatorImpl(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback)
        binding.viewModel = viewModel

        editTextMessage = binding.editTextMessage

        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // Strip pasted text formatting so the message stays plain
        editTextMessage.addTextChangedListener(object : SimpleTextWatcher() {
            // Runs on every edit and scans the whole text, so metric-affecting spans brought in by
            // a paste are removed wherever they land, while other span types stay.
            override fun afterTextChanged(s: Editable) {
                for (span in s.getSpans(0, s.length, MetricAffectingSpan::class.java)) {
                    s.removeSpan(span)
                }
            }
        })
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun shouldCheckUpcomingBooking() = true

    override fun onStart() {
        super.onStart()

        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }

        // A failed submit shows the view model's message with a retry action. Retrying calls
        // submit again, and any new failure comes back through this same stream while the activity
        // is started.
        viewModel.submitFailed
            .subscribe { message ->
                snackBarPresenter.showSnackbar(message, R.string.label_retry) {
                    viewModel.submit()
                }
            }
            .addTo(disposables)

        viewModel.submitSuccess
            .subscribe { feedbackNavigator.showSuccessfulScreen() }
            .addTo(disposables)

        viewModel.dismissForm
            .subscribe { feedbackNavigator.dismissFeedbackForm() }
            .addTo(disposables)
    }

    override fun onStop() {
        // Disposing here means no events from these streams are handled while the activity is
        // stopped.
        disposables.dispose()
        super.onStop()
    }

    companion object {
        fun launchFeedbackActivity(parentActivity: Activity) {
            val intent = Intent(parentActivity, FeedbackActivity::class.java)
            // The parent receives the result in onActivityResult under request code
            // IN_APP_FEEDBACK_REQUEST_CODE.
            parentActivity.startActivityForResult(intent, MainActivity.IN_APP_FEEDBACK_REQUEST_CODE)
        }
    }

}

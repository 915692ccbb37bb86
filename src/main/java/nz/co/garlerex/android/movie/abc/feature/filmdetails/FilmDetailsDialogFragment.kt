/*
 * Shows one film's details in a full-width, untitled dialog that closes on the close button or a
 * downward swipe. onCreate builds the view model before injecting members, and onCreateView reads
 * the "filmId" argument, initialises the view model with it and loads the film into the header
 * image container. Between onStart and onStop the fragment listens on the event bus and to the
 * view model's trailer-rating stream. Each submitted rating re-initialises the view model and
 * removes the thumbs view that onThumbsClicked put up. A bus result asking for login opens the
 * login screen and closes the dialog.
 */
package nz.co.garlerex.android.movie.abc.feature.filmdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.FilmService
import nz.co.garlerex.android.movie.abc.databinding.FilmDetailsDialogBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.cinemadetails.OnSwipeTouchListener
import nz.co.garlerex.android.movie.abc.feature.youtube.ITrailerRatingCallbacks
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.feature.youtube.YoutubeActivity
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.addTo
import androidx.lifecycle.ViewModelProviders
import com.google.inject.Inject
import timber.log.Timber
import androidx.fragment.app.DialogFragment
import com.squareup.otto.Subscribe

class FilmDetailsDialogFragment : DialogFragment() {

    @Inject
    lateinit var bus: BusInterface
    @Inject
    lateinit var navigationController: INavigationController
    @Inject
    lateinit var filmService: FilmService

    /**
     * Holds the subscription made in onStart; onStop clears it rather than disposing it, so the
     * composite can take a new subscription on the next onStart.
     */
    private val disposables = CompositeDisposable()

    private lateinit var binding: FilmDetailsDialogBinding
    /**
     * Set in onCreateView from the "filmId" argument; the rating-stream handler and
     * onThumbsClicked read it later.
     */
    private lateinit var filmId: String
    private lateinit var viewModel: FilmDetailsViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Applies the dialog's enter and exit animation style, asserting that the dialog and its
        // window exist by this point.
        dialog!!.window!!.attributes.windowAnimations = R.style.DialogFragmentAnimation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /** Init ViewModel */
        try {
            // The class is cast to Class<ViewModel> for get() and the result cast back; any
            // failure is logged and rethrown as a RuntimeException naming the class, so the
            // fragment never runs without a view model.
            viewModel = ViewModelProviders.of(this, ViewModelUtils.viewModelFactory).get(FilmDetailsViewModel::class.java as Class<ViewModel>) as FilmDetailsViewModel
        } catch (e: Exception) {
            Timber.e(e)
            throw RuntimeException("Can not instantiate view model: " + FilmDetailsViewModel::class.java)
        }

        /** Load injection */
        Injection.getInjector().injectMembers(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FilmDetailsDialogBinding.inflate(inflater, container, false)
        // The summary and actorDirector text lose their line limit and the expand button is
        // hidden, so the popup shows the full text at once.
        binding.filmDetailsView?.filmSummary?.setMaxLines(Integer.MAX_VALUE)
        binding.filmDetailsView?.actorDirector?.setMaxLines(Integer.MAX_VALUE)
        binding.filmDetailsView?.expandButton?.visibility = View.GONE
        binding.viewModel = viewModel

        // With no "filmId" argument this returns null before the view model is initialised, and no
        // content view is created.
        filmId = arguments?.getString("filmId") ?: return null
        val film = filmService.getFilmForId(filmId)

        // The trailer callback shows the thumbs view, and the close action dismisses this dialog.
        viewModel.init(filmId, ITrailerRatingCallbacks { onThumbsClicked() }, { dismiss() })

        binding.flexibleSpaceImageContainer.loadData(film)
        binding.imageViewClose.setOnClickListener { v -> dismiss() }
        val dialogView = binding.root

        // A downward swipe anywhere on the root view dismisses the dialog.
        dialogView.setOnTouchListener(object : OnSwipeTouchListener(context) {
            override fun onSwipeBottom() {
                dismiss()
            }
        })
        // Window.requestFeature must come before the window's content is set, so it runs here,
        // before the returned view is placed in the dialog.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialogView
    }

    /**
     * Widens the window to match its parent and lets its height follow the content, each time the
     * fragment resumes.
     */
    override fun onResume() {
        // Get existing layout params for the window
        val params = dialog!!.window!!.attributes
        // Fill the parent's width and wrap the content's height
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        bus.register(this)
        // Each emission re-initialises the view model with the same id and callbacks and removes
        // the thumbs view; disposables holds the subscription so onStop ends it.
        viewModel.filmTrailerRatingSubmitted.subscribe {
            viewModel.init(filmId, ITrailerRatingCallbacks { onThumbsClicked() }, { dismiss() })
            binding.flexibleSpaceImageContainer.removeThumbsUpDownView()
        }.also { disposable -> disposable.addTo(disposables) }
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
        bus.unregister(this)
    }

    @Subscribe
    fun onShowLoginToRateTrailer(event: ActivityResultEvent) {
        // Acts only on the rate-trailer login request code together with the SHOW_LOGIN result;
        // any other result is ignored.
        if (event.requestCode == YoutubeActivity.RATE_TRAILER_LOGIN_REQUEST_CODE && event.resultCode == YoutubeActivity.SHOW_LOGIN) {
            bus.unregister(this)
            navigationController.showLogin()
            dismiss()
        }
    }

    private fun onMovieRatingTap() {
        dismiss()
    }

    /**
     * Looks the film up again by id at click time and shows the thumbs view for it; reached
     * through the callback given to viewModel.init.
     */
    internal fun onThumbsClicked() {
        val film = filmService.getFilmForId(filmId)
        binding.flexibleSpaceImageContainer.showThumbsUpDownView(film)
    }

    companion object {

        val TAG = FilmDetailsDialogFragment::class.java.simpleName
    }
}

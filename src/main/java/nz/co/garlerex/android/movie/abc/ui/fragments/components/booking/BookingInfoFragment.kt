/*
 * Shows the details of one locally stored booking and reacts as the booking is refreshed. onCreate
 * obtains the confirmation view model and registers for foreground events; onCreateView resolves
 * the booking id, binds the model's rows and menu bar, and subscribes to its events in a per-view
 * CompositeDisposable. Each refreshed booking goes to updateView, which builds the collapsing
 * toolbar header and drives the payment success animation, the refund, start-my-order, invite and
 * feedback prompts. The options menu offers sharing, inviting and adding the session to the
 * calendar, and onDestroy undoes the registrations and subscriptions made earlier.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Date
import nz.co.garlerex.android.movie.abc.ExternalIntentLauncher
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.booking.confirmation.BookingConfirmationAdapter
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.appservice.GetHelpService
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoBinding
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoInviteProgressLayoutBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarUtils
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackNavigatorImpl
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackPrompt
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackPromptView
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackPromptViewModel
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackService
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.ISharingService
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.GetHelpModel
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.observables.ListChangerForRecyclerViewAdapter
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils
import nz.co.garlerex.android.movie.abc.utils.Foreground
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.canInvite
import nz.co.garlerex.android.movie.abc.utils.canShare
import nz.co.garlerex.android.movie.abc.utils.canStartMyOrder
import nz.co.garlerex.android.movie.abc.utils.shouldAskForInvite
import nz.co.garlerex.android.movie.abc.utils.toRx
import org.jdeferred.DoneCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import androidx.lifecycle.ViewModelProviders
import unnamed.ConcessionRequestType
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import com.google.android.material.bottomsheet.BottomSheetDialog
import timber.log.Timber
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Registering as a Foreground.Listener means that returning to the foreground asks the view model
 * to check for an update, which can emit a new refreshed booking.
 */
class BookingInfoFragment : VistaWizardFragment(), FeedbackPrompt, Foreground.Listener {
    /**
     * The same adapter instance receives whole lists through setModels and fine-grained changes
     * through listListener, which wraps it in init.
     */
    private val adapter = BookingConfirmationAdapter()
    private val bookingsRepository: BookingsRepository
    /**
     * Used only to decide whether the feedback prompt is shown; feedbackService below is the
     * instance handed to the prompt's view model.
     */
    private val mFeedbackService: FeedbackService
    private val analyticsService: IAnalyticsService
    private val mUiFlowSettings: UiFlowSettings
    private val getHelpService: GetHelpService
    private val mErrorPresenter: IErrorPresenter
    private val feedbackService: FeedbackService
    private val stringResources: StringResources
    private val collapsingToolbarManagerProvider: ICollapsingToolbarManager.ICollapsingToolbarManagerProvider
    private val sharingService: ISharingService
    private val collapsingToolbarUtils: ICollapsingToolbarUtils
    private val bookingCollectionService: IBookingCollectionService
    private val titleManager: ITitleManager
    private val bookingDisplayData: IBookingDisplayData
    private val ticketingSettings: TicketingSettings
    private val foreground: Foreground
    private val navigationController: INavigationController
    private val inviteViewModel: InviteViewModel
    private val loyaltyService: LoyaltyService
    private val dialogManager: DialogManager
    private val listListener: ListChangerForRecyclerViewAdapter<Any>

    private lateinit var binding: BookingInfoBinding
    /**
     * Replaced on every onCreateView and disposed in onDestroy, so it only holds subscriptions for
     * the current view.
     */
    private lateinit var disposable: CompositeDisposable
    /**
     * Assigned only when the feedback prompt is shown, so dismiss() must not run before
     * showFeedbackButtonsIfApplicable has created it.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Restored from saved state, then overridden by the display data's selected id whenever that
     * is non-null.
     */
    private var mBookingId: String? = null
    /**
     * Recomputed on each onCreateView; when true, the initial update check is skipped and the
     * success animation and feedback prompt may appear.
     */
    private var mShowPaymentSuccess: Boolean = false
    /**
     * Set to true once the animation starts, and saved as true in onSaveInstanceState, so a
     * recreated view never replays it.
     */
    private var isPaymentSuccessAnimationPlayed: Boolean = false
    private lateinit var bookingConfirmationViewModel: IBookingConfirmationViewModel
    private var startMyOrderDialog: View? = null
    /**
     * Created only together with bottomSheetDialog; hideNegativeButton and showNextText assume it
     * exists.
     */
    private lateinit var feedbackPromptView: FeedbackPromptView
    private lateinit var rxPermissions: RxPermissions

    /**
     * Every service is resolved at construction, before any lifecycle callback, so onCreate and
     * onCreateView can use them directly.
     */
    init {
        val injector = Injection.getInjector()
        this.bookingsRepository = injector.getInstance(BookingsRepository::class.java)
        this.mFeedbackService = injector.getInstance(FeedbackService::class.java)
        this.analyticsService = injector.getInstance(IAnalyticsService::class.java)
        this.mUiFlowSettings = injector.getInstance(UiFlowSettings::class.java)
        this.getHelpService = injector.getInstance(GetHelpService::class.java)
        this.mErrorPresenter = injector.getInstance(IErrorPresenter::class.java)
        this.feedbackService = injector.getInstance(FeedbackService::class.java)
        this.stringResources = injector.getInstance(StringResources::class.java)
        this.collapsingToolbarManagerProvider = injector.getInstance(ICollapsingToolbarManager.ICollapsingToolbarManagerProvider::class.java)
        this.sharingService = injector.getInstance(ISharingService::class.java)
        this.collapsingToolbarUtils = injector.getInstance(ICollapsingToolbarUtils::class.java)
        this.bookingCollectionService = injector.getInstance(IBookingCollectionService::class.java)
        this.titleManager = injector.getInstance(ITitleManager::class.java)
        this.bookingDisplayData = injector.getInstance(IBookingDisplayData::class.java)
        this.ticketingSettings = injector.getInstance(TicketingSettings::class.java)
        this.foreground = injector.getInstance(Foreground::class.java)
        this.navigationController = injector.getInstance(INavigationController::class.java)
        this.inviteViewModel = injector.getInstance(InviteViewModel::class.java)
        this.loyaltyService = injector.getInstance(LoyaltyService::class.java)
        this.dialogManager = injector.getInstance(DialogManager::class.java)

        // Built here because it needs the adapter field, which is initialised before this block
        // runs.
        listListener = ListChangerForRecyclerViewAdapter(adapter)
    }

    override fun createComponents(savedInstanceState: Bundle) {

    }

    /**
     * The unchecked cast is needed because the interface class is passed where a ViewModel class
     * is expected.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the hosting activity; it must exist before the calendar menu item requests a
        // permission, and activity!! throws if the fragment is detached.
        rxPermissions = RxPermissions(activity!!)
        // The view model is obtained through the cached view model factory
        val model: IBookingConfirmationViewModel
        try {
            // The cached factory is passed so the provider can build the interface type; the
            // result is cast back to the interface.
            model = ViewModelProviders.of(this, ViewModelUtils.cachedViewModelFactory)
                .get(IBookingConfirmationViewModel::class.java as Class<ViewModel>) as IBookingConfirmationViewModel
        } catch (e: Exception) {
            Timber.e(e)
            // Any failure is logged and turned into a RuntimeException, so the fragment cannot
            // start without its view model.
            throw RuntimeException("Can not instantiate view model: " + IBookingConfirmationViewModel::class.java)
        }
        bookingConfirmationViewModel = model
        // Paired with removeListener in onDestroy so the fragment is not called back after it is
        // gone.
        foreground.addListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Saved state restores the animation flag and booking id before the display data is
        // consulted below.
        if (savedInstanceState != null) {
            isPaymentSuccessAnimationPlayed = savedInstanceState.getBoolean(IS_PAYMENT_SUCCESS_ANIMATION_PLAYED)
            mBookingId = savedInstanceState.getString(BOOKING_ID_KEY)
        }

        binding = BookingInfoBinding.inflate(inflater, container, false)

        val menuView = binding.bookingDetailsActions
        menuView.setup(bookingConfirmationViewModel.menuBarViewModel)

        // Only set on first creation, so a restored fragment leaves the current navigation section
        // as it was.
        if (savedInstanceState == null) {
            navigationController.setCurrentSection(INavigationController.Type.PURCHASES)
        }

        ViewUtils.applyTheme(binding.listSwipeRefreshLayout, context)

        binding.viewModel = bookingConfirmationViewModel
        setHasOptionsMenu(true)

        // For example, a saved id and a selected id both present: the selected one wins and is
        // what gets displayed and saved later.
        val selectedBookingId = bookingDisplayData.selectedBookingId
        if (selectedBookingId != null) {
            mBookingId = selectedBookingId
        }

        val localBooking = bookingsRepository.getLocalBooking(mBookingId)
        // A booking with payment success flagged but a total of 0 cents gives false here;
        // localBooking!! throws if no booking with this id is stored locally.
        mShowPaymentSuccess = bookingDisplayData.shouldShowPaymentSuccess() && localBooking!!.totalPurchaseValueCents > 0

        // A new container for each created view; the previous view's container is disposed here,
        // and the last one in onDestroy.
        if (::disposable.isInitialized) {
            disposable.dispose()
        }
        disposable = CompositeDisposable()


        val refreshedEvent = (bookingConfirmationViewModel.refreshedEvent)

        // Work is subscribed on the io scheduler and observed on the main thread; errors show
        // their localized message, completion is ignored, and each booking goes to updateView.
        disposable.add(refreshedEvent.hide()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy({ mErrorPresenter.showError(it.localizedMessage) },
            {},
            { updateView(it) })
        )


        // setup returns its own disposable, so it is released with the rest; mBookingId!! requires
        // an id from saved state or the display data.
        disposable.add(bookingConfirmationViewModel.setup(mBookingId!!))

        // Every emitted list replaces the adapter's models wholesale.
        disposable.add(bookingConfirmationViewModel.rowModels.toRx()
            .subscribe(Consumer { list -> adapter.setModels(list) })
        )

        // Only a true value shows the popup; a false value does nothing here.
        disposable.add(bookingConfirmationViewModel.startMyOrderViewModel.visibilityChangedEvent
            .subscribe(Consumer { visible ->
                if (visible)
                    showStartMyOrderPopup()
            })
        )

        binding.bookingDetailsActions.setup(bookingConfirmationViewModel.menuBarViewModel)

        // Marks this booking as the one on screen; onDestroy resets it to an empty id.
        bookingDisplayData!!.setDisplayingBookingId(mBookingId!!)

        showFeedbackButtonsIfApplicable()

        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter

        // With payment success shown, no update check is made on creation; a later foreground
        // event still triggers one.
        if (!mShowPaymentSuccess) {
            bookingConfirmationViewModel.checkForUpdate()
        }
        // Removed in onDestroy, so list changes stop reaching the adapter once the fragment is
        // destroyed.
        bookingConfirmationViewModel.rowModels.addOnListChangedCallback(listListener)

        return binding.root
    }

    /**
     * Fetched lazily from the provider and cached once non-null; if the provider yields null, the
     * next access asks again.
     */
    private var collapsingToolbarManager: ICollapsingToolbarManager? = null
        get() {
            if (field == null) {
                field = collapsingToolbarManagerProvider!!.collapsingToolbarManagerForCurrentActivity
            }
            return field
        }

    /**
     * Undoes onCreate and onCreateView: list callback, foreground listener, subscriptions and the
     * displayed booking id.
     */
    override fun onDestroy() {
        super.onDestroy()
        bookingConfirmationViewModel.rowModels.removeOnListChangedCallback(listListener)
        foreground.removeListener(this)

        // Resets the help form to the UNAVAILABLE request type with empty text.
        getHelpService!!.updateGetHelpForm(GetHelpModel(ConcessionRequestType.UNAVAILABLE, ""))

        if (startMyOrderDialog != null) {
            startMyOrderDialog!!.visibility = View.GONE
        }

        disposable.dispose()
        bookingDisplayData!!.setDisplayingBookingId("")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Once state is saved, the payment success animation is not replayed
        outState.putBoolean(IS_PAYMENT_SUCCESS_ANIMATION_PLAYED, true)
        // The booking id is saved so onCreateView can restore it when the display data no longer
        // selects one.
        outState.putString(BOOKING_ID_KEY, mBookingId)
        super.onSaveInstanceState(outState)
    }

    override fun commitChanges() {

    }

    override fun dismiss() {
        bottomSheetDialog.dismiss()
    }

    /**
     * Uses the title already set on the collapsing toolbar manager, which updateView configures.
     */
    override fun displayTitle() {
        titleManager!!.displayTitle(collapsingToolbarManager!!.title)
    }

    override fun hideNegativeButton() {
        feedbackPromptView.hideNegativeButton()
    }

    override fun showNextText() {
        feedbackPromptView.showNextText()
    }

    override fun onBecameForeground() {
        bookingConfirmationViewModel.checkForUpdate()
    }

    /**
     * Runs on the main thread for each booking the refreshed event emits, so it may run several
     * times per view.
     */
    private fun updateView(booking: Booking) {

        // When the subscription starts, the updated flag is cleared and the booking stored, so the
        // next refresh of the same booking does not show the alert again.
        if (booking.updated) {
            dialogManager.showAlertDialog(messageResId = R.string.booking_need_update_title, positiveButtonLabelResId = R.string.ok)
                .doOnSubscribe(Consumer<Disposable> {
                    if (booking.updated) {
                        booking.updated = false
                        bookingsRepository.storeBooking(booking)
                    }
                })
                .subscribe()
        }
        // The header is chosen by case: concession-only and linked uses the parent booking,
        // concession-only alone uses this booking, otherwise the first session's film, or the
        // cinema when there are no sessions.
        if (booking.isConcessionOnly) {
            if (booking.isLinkedBooking) {
                var loyaltyMemberId: String? = null
                // The member id is passed only for a logged-in loyalty member; otherwise the
                // parent booking is requested with null.
                if (loyaltyService.isMemberLoggedIn()) {
                    loyaltyMemberId = loyaltyService.loyaltyMemberId
                }

                // The lambda's booking is the parent booking, so the header shows it rather than
                // the concession booking.
                disposable.add(bookingsRepository.getParentBooking(booking.vistaBookingId, loyaltyMemberId)
                    .subscribe(Consumer { booking ->
                        collapsingToolbarUtils.setupCollapsingToolbarForConcessionWithBooking(collapsingToolbarManager!!, booking)
                    })
                )
            } else {
                collapsingToolbarUtils.setupCollapsingToolbarForConcessionWithBooking(collapsingToolbarManager!!, booking)
            }
        } else {
            val sessions = booking.sessions

            // For a booking with two sessions, only the film of sessions[0] appears in the header.
            if (sessions != null && !sessions.isEmpty()) {
                val session = sessions[0]
                collapsingToolbarUtils.setupCollapsingToolbarWithFilmAndSessionInfoWithBooking(session.film, collapsingToolbarManager!!, booking)
            } else {
                collapsingToolbarUtils.setupCollapsingToolbarWithCinemaWithBooking(booking.cinema, collapsingToolbarManager!!, booking)
            }
        }

        // A plain cast, so an overlay of any other type throws ClassCastException here.
        val baseBookingHeaderView = collapsingToolbarManager!!.overlayView as BookingInfoCollapsingToolbarOverlayView

        // The previous updating subscription is removed, which also disposes it, so repeated
        // refreshes keep only one active subscription.
        updatingDisposable?.let { disposable.remove(it) }
        val updatingSubscription = bookingConfirmationViewModel.updatingEvent.subscribe(Consumer { updating ->
            baseBookingHeaderView.setBarcodeClickable(!updating)
        })
        updatingDisposable = updatingSubscription
        disposable.add(updatingSubscription)

        // The animation runs at most once per fragment; when it completes, both the prompt and
        // invite checks run, while the other path never tries the invite popup.
        if (mShowPaymentSuccess && !isPaymentSuccessAnimationPlayed) {
            isPaymentSuccessAnimationPlayed = true
            // Kept outside the container so onPause can stop it; a prior run is disposed before a
            // new one starts.
            animationDisposable?.dispose()
            animationDisposable = baseBookingHeaderView.showPaymentSuccessAnimation()
                .subscribe(Action {
                    checkToShowPrompt(booking)
                    tryShowInvitePopup(booking)
                })
        } else {
            checkToShowPrompt(booking)
        }
    }

    /**
     * A refunded booking shows the refunded popup instead of the start-my-order popup.
     */
    private fun checkToShowPrompt(booking: Booking) {
        if (booking.hasBeenRefunded) {
            val collapsingToolbarManager = collapsingToolbarManager!!
            val overlayView = collapsingToolbarManager.overlayView as BookingInfoCollapsingToolbarOverlayView
            overlayView.showRefundedPop()
        } else {
            showStartMyOrderPopup()
        }
    }

    private fun tryShowInvitePopup(booking: Booking) {

        // The invite popup appears only when the booking should ask for an invite and
        // canStartMyOrder resolves to false; a null result throws through canStart!!.
        if (booking.shouldAskForInvite(mUiFlowSettings)) {
            booking.canStartMyOrder(bookingCollectionService, ticketingSettings, false, false)
                .then(DoneCallback { canStart -> if (!canStart!!) showInvitationPopup(booking) })
        }
    }

    private fun showStartMyOrderPopup() {
        val collapsingToolbarManager = collapsingToolbarManager!!
        // The as? cast yields null for other overlay types, in which case no popup is shown.
        val baseBookingHeaderView = collapsingToolbarManager.overlayView as? BookingInfoCollapsingToolbarOverlayView
        baseBookingHeaderView?.showStartMyOrderPopup(bookingConfirmationViewModel.startMyOrderViewModel)
    }

    /**
     * A booking that can invite gets the full menu, one that can only share gets the no-invite
     * menu, and no booking or neither ability gets no menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val booking = booking

        if (booking != null) {
            if (booking.canInvite(mUiFlowSettings)) {
                inflater.inflate(R.menu.booking_info, menu)
            } else if (booking.canShare(mUiFlowSettings)) {
                inflater.inflate(R.menu.booking_info_noinvite, menu)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val booking = booking
        if ((menu != null)) {
            val item = menu.findItem(R.id.booking_info_invite_a_friend)

            if (item != null) {
                // The invite item is hidden only when a booking exists and cannot invite; with no
                // booking it stays visible.
                item.isVisible = booking == null || booking.canInvite(mUiFlowSettings)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val booking = booking

        // booking!! requires the booking to be stored locally when any item is selected.
        val session = booking!!.getSession(null)

        when (item.itemId) {
            // Returning false leaves the share item to the default menu handling.
            R.id.booking_info_share -> {
                return false
            }
            R.id.booking_info_share_booking -> {
                sharingService!!.shareBooking(booking, session)
                return true
            }
            R.id.booking_info_invite_a_friend -> {
                inviteDirectly(booking)
                return true
            }
            R.id.booking_info_calendar -> {
                // The event is added only if read access to the calendar is granted; a denial does
                // nothing, and session!! requires the booking to have a session.
                rxPermissions.request(Manifest.permission.READ_CALENDAR)
                    .subscribe(Consumer { granted ->
                        if (granted) {
                            addBookingToCalendar(booking, session!!)
                        }
                    })
                return true
            }
            else -> return true
        }
    }

    private fun inviteDirectly(booking: Booking) {
        if (booking.canInvite(mUiFlowSettings)) {
            val inflater = activity!!.layoutInflater
            // The progress layout is attached directly into the frame container, then bound to the
            // shared invite view model before setup and action run.
            val progressLayoutBinding = BookingInfoInviteProgressLayoutBinding.inflate(inflater, binding.frameContainer, true)
            progressLayoutBinding.viewModel = inviteViewModel
            inviteViewModel.setup(booking)
            inviteViewModel.action()
        }
    }

    private fun showInvitationPopup(booking: Booking) {
        navigationController!!.showInvitationPopup(booking.vistaBookingId, activity)
    }

    /**
     * Read from the repository on every access, so menu callbacks see the currently stored
     * booking.
     */
    private val booking: Booking?
        get() = bookingsRepository!!.getLocalBooking(mBookingId)

    private fun showFeedbackButtonsIfApplicable() {
        val activity = activity
        if (activity == null) {
            return
        }

        // Shown only with payment success and when the feedback service wants feedback; the footer
        // container is emptied before the bottom sheet opens.
        if (mShowPaymentSuccess && mFeedbackService!!.shouldAskForFeedback()) {
            val frameLayout = activity.findViewById<View>(R.id.footer_container) as ViewGroup

            frameLayout.removeAllViews()

            feedbackPromptView = FeedbackPromptView(context)
            // This fragment is passed as the FeedbackPrompt, so the prompt's view model can call
            // dismiss, hideNegativeButton and showNextText back here.
            val feedbackPromptViewModel = FeedbackPromptViewModel(stringResources, feedbackService, analyticsService, this, FeedbackNavigatorImpl(activity), null, true)
            feedbackPromptView.setViewModel(feedbackPromptViewModel)

            bottomSheetDialog = BottomSheetDialog(activity, 0)
            bottomSheetDialog.setContentView(feedbackPromptView)
            bottomSheetDialog.show()
        }
    }

    private var animationDisposable: Disposable? = null

    private var updatingDisposable: Disposable? = null

    /**
     * If paused mid-animation, its completion callbacks never run and, since the played flag is
     * already true, the animation is not replayed.
     */
    override fun onPause() {
        super.onPause()

        animationDisposable?.dispose()
    }

    override fun onBecameBackground() {

    }

    /**
     * Looks for a calendar event whose description contains the booking id and which starts at or
     * after the showtime; if one exists an error is shown instead of adding another.
     */
    private fun addBookingToCalendar(booking: Booking, session: Session) {
        val film = session.film
        val contentResolver = activity!!.contentResolver

        val eventsUri = Uri.parse("content://com.android.calendar/events")
        // The showtime millis are placed directly in the selection; the booking id goes in as a
        // bound argument wrapped as a "%id%" pattern.
        val calendarQuery = "description LIKE ? AND dtstart >= " + session.showtime.millis

        val query = contentResolver.query(eventsUri, null, calendarQuery, arrayOf("%" + booking.vistaBookingId + "%"), null)
        // The cursor is closed in both branches before either the error or the calendar launch.
        if (query != null && query.count > 0) {
            mErrorPresenter!!.showError(R.string.booking_detail_component_event_in_calendar)
            query.close()
        } else {
            query?.close()
            launchCalendar(session, film, booking)
        }
    }

    /**
     * Nothing is launched unless session, film and booking are all non-null; the start comes from
     * the showtime millis and the end from the session's end time.
     */
    private fun launchCalendar(session: Session?, film: Film?, booking: Booking?) {
        if (session != null && film != null && booking != null) {
            ExternalIntentLauncher.launchCalendar(activity, film.getTitle(),
                sharingService!!.getBookingDetailsTextForEmail(booking, session),
                session.getCinema().getName(), Date(session.showtime.millis),
                session.endTime.toLocalDateTime().toDate())
        }
    }

    /**
     * Bundle keys used by onSaveInstanceState and read back in onCreateView.
     */
    companion object {
        const val BOOKING_ID_KEY = "booking_detail_bookingId"
        const val IS_PAYMENT_SUCCESS_ANIMATION_PLAYED = "isPaymentSuccessAnimationPlayed"
    }
}

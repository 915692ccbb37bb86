/*
 * Builds the button bar shown for a confirmed booking and routes button taps to navigation or to
 * the booking collection service. setup stores the booking and rebuilds the bar. Each ButtonType
 * gets an Rx Single that decides whether it is shown, and each shown button gets a ButtonModel
 * whose tap stream feeds buttonTapped. Starting an order marks the button busy, calls the
 * collection service and reports success or a readable failure through subjects. Every
 * subscription lives in one CompositeDisposable that is replaced on each rebuild, so refresh does
 * nothing until setup has supplied a booking.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import com.android.volley.VolleyError
import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.analytics.trackBookingAddFood
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingIdentifierUtils
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.ButtonModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.FloatingButtonBarViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.IBookingConfirmationButtonBarViewModel.ButtonType
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.NotDeliverableHelper
import nz.co.garlerex.android.movie.abc.utils.asRx
import nz.co.garlerex.android.movie.abc.utils.canAddConcession
import nz.co.garlerex.android.movie.abc.utils.canGetHelp
import nz.co.garlerex.android.movie.abc.utils.canRateVisit
import nz.co.garlerex.android.movie.abc.utils.canRefund
import nz.co.garlerex.android.movie.abc.utils.canStartMyOrder

import org.jdeferred.DoneCallback

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

/**
 * Front end logic for updating the button state and dispatching commands to the appropriate service.
 */
class BookingConfirmationButtonBarViewModel @Inject constructor(
        private val stringResources: StringResources,
        private val bookingCollectionService: IBookingCollectionService,
        private val ratingSettingsService: IRatingSettingsService,
        private val ratingDataService: IRatingDataService,
        private val uiFlowSettings: UiFlowSettings,
        private val ticketingSettings: TicketingSettings,
        private val navigationController: INavigationController,
        private val notDeliverableHelper: NotDeliverableHelper,
        private val orderStateService: OrderStateService,
        val analyticsService: IAnalyticsService,
        private val bookingsRepository: BookingsRepository,
        private val featureManager: FeatureManager,
        private val loyaltyService: LoyaltyService
        ) : FloatingButtonBarViewModel(), IBookingConfirmationButtonBarViewModel {

    /**
     * Null until setup runs; each action handler checks it, and shouldShowMenuButton throws if it
     * is still missing.
     */
    private var booking: Booking? = null

    override val startMyOrderSucceedEvent = PublishSubject.create<BookingCollectionStatus>()
    override val actionFailedEvent = PublishSubject.create<String>()
    /**
     * A BehaviorSubject, so a late subscriber still receives the last button whose busy state
     * changed.
     */
    override val activityInProgressEvent = BehaviorSubject.create<ButtonModel>()
    override val refreshRequiredEvent = PublishSubject.create<String>()

    /**
     * Holds both the visibility subscriptions and the per-button tap subscriptions, so one dispose
     * detaches every handler from the previous bar.
     */
    private var actionHandlers = CompositeDisposable()

    override fun refresh() {
        if (booking != null) {
            setupMenuBarButtons()
        }
    }

    override fun setup(booking: Booking) {
        this.booking = booking
        setupMenuBarButtons()
    }

    /**
     * Picks a food flow. In counter-pickup-only mode it always uses pickup. Otherwise a
     * deliverable session goes to delivery, and a non-deliverable one shows a message whose
     * callback falls back to pickup. If there is no booking or session, the section is still
     * switched to FOOD but nothing else happens.
     */
    private fun addConcession() {
        navigationController.setCurrentSection(INavigationController.Type.FOOD)
        if (uiFlowSettings.foodAndDrinkMode == FoodAndDrinkMode.COUNTERPICKUPONLY) {
            gotoPickupConcession()
        } else {
            val booking = booking
            val session = booking?.getSession(null)
            if (session?.isDeliverable == true) {
                gotoDeliveryConcessionFlow()
            } else {
                if (session != null) {
                    notDeliverableHelper.showMessage(session) { gotoPickupConcession() }
                }
            }
        }
    }

    private fun gotoPickupConcession() {
        val booking = booking
        if(booking != null) {
            val cinema = booking.getCinema()
            // Order state is reset for this cinema before the grid opens, so the grid starts from
            // a pickup order for that cinema.
            orderStateService.resetOrderStateForFoodPurchaseFlowPickUp(cinema.getId())

            trackBookingAddFood()
            navigationController.showConcessionGridFromExistingBooking()
        }
    }

    private fun gotoDeliveryConcessionFlow() {
        orderStateService.resetOrderStateForFoodPurchaseFlowExistingBooking(booking)
        trackBookingAddFood()
        navigationController.showConcessionGridFromExistingBooking()
    }

    private fun clearButtonHandlers() {
        // A disposed CompositeDisposable immediately disposes anything later added to it, so a
        // fresh instance is needed before the bar is rebuilt.
        actionHandlers.dispose()
        actionHandlers = CompositeDisposable()
    }

    private fun changeActivity(model: ButtonModel, activity: Boolean) {
        // The flag is set before emitting, so subscribers read the new state from the model they
        // receive.
        model.activityInProgress.set(activity)
        activityInProgressEvent.onNext(model)
    }

    private fun getButtonModel(type: ButtonType): ButtonModel {
        val id = type.id
        // Only the rate-visit label varies with saved data; every other label comes straight from
        // the type's string resource.
        val text = if (type == ButtonType.RATE_VISIT) getRateVisitLabel() else stringResources.getString(type.labelResId)
        val icon = type.iconResId
        return ButtonModel(id, text, icon)
    }

    /**
     * Returns the "your rating" label only when an experience or food rating is already stored. If
     * nothing has been loaded yet, it starts a fetch whose completion calls refresh, which
     * rebuilds the bar and runs this again with data. Until then, and on a conversion error, the
     * "rate visit" label is used.
     */
    private fun getRateVisitLabel(): String {
        var hasSavedRating = false
        try {
            val experienceRating = ratingDataService.getExperienceRatingForBooking(booking)
            val foodRating = ratingDataService.getFoodRatingForBooking(booking)
            hasSavedRating = experienceRating != null || foodRating != null
        } catch (e: NoDataAvailableException) {
            ratingDataService.fetchExperienceRatingsForBooking(booking).then(DoneCallback { refresh() })
        } catch (e: ExperienceRatingIdentifierUtils.BookingConversionException) {
            Timber.e(e, "setRateExperienceButtonText")
        }

        val str = if (hasSavedRating)
            R.string.bookings_menu_bar_your_rating_label
        else
            R.string.bookings_menu_bar_rate_visit_label

        return stringResources.getString(str)
    }

    private fun setupMenuBarButtons() {
        // Clears the visible buttons and detaches old tap handlers before re-evaluating every
        // type, so rebuilding never leaves duplicates.
        buttons.clear()
        clearButtonHandlers()
        for (type in ButtonType.values()) {
            // Buttons are appended as each Single succeeds. Synchronous checks keep enum order,
            // while asynchronous ones land whenever they resolve. An error is only logged and
            // leaves that button out.
            actionHandlers.add(shouldShowMenuButton(type).subscribeBy(onError = { Timber.e(it, "shouldShowMenuButton") }) { show ->
                if (show) {
                    val model = getButtonModel(type)
                    // This tap subscription goes into the same composite, so the next rebuild
                    // disposes it together with the model it came from.
                    val disposable = model.tappedEvent.subscribe { buttonModel -> buttonTapped(buttonModel) }
                    actionHandlers.add(disposable)
                    buttons.add(model)
                }
            })
        }
    }

    private fun shouldShowMenuButton(type: ButtonType): Single<Boolean> {
        // This throws while the Single is being built, not inside it, so the exception reaches
        // whoever called setupMenuBarButtons.
        val booking = booking ?: throw RuntimeException("Booking has not been initialized.")

        return when (type) {
            // Wraps the collection-service check into a Single. The flag lets the button appear
            // even before the session has started.
            ButtonType.START_MY_ORDER  -> asRx { booking.canStartMyOrder(
                    bookingCollectionService,
                    ticketingSettings,
                    startOrderRegardlessSessionStart = true) }
            ButtonType.ADD_FOOD -> booking.canAddConcession(uiFlowSettings)
            ButtonType.GET_HELP -> booking.canGetHelp(bookingsRepository, featureManager, loyaltyService)
            ButtonType.RATE_VISIT -> booking.canRateVisit(ratingSettingsService)
            // canRefund is evaluated on each subscription rather than once when the Single is
            // built.
            ButtonType.REFUND -> Single.create { e -> e.onSuccess(booking.canRefund()) }
        }
    }

    /**
     * Dispatches on the button id. An id that matches no ButtonType is ignored.
     */
    internal fun buttonTapped(model: ButtonModel) {
        val buttonId = model.buttonId
        if (buttonId == ButtonType.ADD_FOOD.id) {
            addConcession()
        } else if (buttonId == ButtonType.RATE_VISIT.id) {
            rateVisit()
        } else if (buttonId == ButtonType.START_MY_ORDER.id) {
            startMyOrder(model)
        } else if (buttonId == ButtonType.REFUND.id){
            showRefund()
        }
        else if(buttonId == ButtonType.GET_HELP.id) {
            showGetHelp()
        }
    }

    private fun showRefund() {
        val booking = booking
        if (booking != null) {
            // The first lambda handles errors and is empty, so failures are ignored. The second
            // runs on completion and asks observers to reload this booking by its vista id.
            navigationController.showRefund(booking).subscribeBy(
                    {},
                    { refreshRequiredEvent.onNext(booking.vistaBookingId) }
            )
        }
    }

    private fun showGetHelp() {
        val booking = booking
        if (booking != null) {
            // Same pattern as refund: errors are ignored, and completion emits a refresh request
            // for this booking.
            navigationController.showGetHelp(booking).subscribeBy(
                    {},
                    { refreshRequiredEvent.onNext(booking.vistaBookingId) }
            )
        }
    }

    private fun rateVisit() {
        val booking = booking
        if (booking != null) {
            navigationController.showExperienceRatingPage(booking.vistaBookingId)
        }
    }

    /**
     * Marks the tapped button busy, then asks the collection service to start the order. On
     * success it publishes the new status and rebuilds the bar, since the collection state can
     * change which buttons are visible. Failures become a message. The always step clears the busy
     * flag on the original model, even if a rebuild has already replaced it.
     */
    private fun startMyOrder(buttonModel: ButtonModel) {
        val booking = booking
        if (booking != null) {
            changeActivity(buttonModel, true)
            bookingCollectionService.requestStartMyOrder(booking)
                    .then { bookingCollectionStatus ->
                        startMyOrderSucceedEvent.onNext(bookingCollectionStatus)
                        setupMenuBarButtons()
                    }
                    .fail { propagateError(ButtonType.START_MY_ORDER, it) }
                    .always { _, _, _ -> changeActivity(buttonModel, false) }
        }
    }

    private fun propagateError(type: ButtonType, e: Throwable) {
        // A VolleyError classified as a network failure always yields the generic network message.
        // Any other error from START_MY_ORDER, for example a non-Volley exception, yields the
        // start-my-order message, and other types fall back to the generic network text.
        val error: String = if (e is VolleyError &&
                TaskSuccessState.from(e) == TaskSuccessState.FailedNetworkError)
            stringResources.getString(R.string.message_generic_network_error)
        else if (type == ButtonType.START_MY_ORDER)
            stringResources.getString(R.string.start_my_order_error)
        else
            stringResources.getString(R.string.message_generic_network_error)

        // Observers receive only the resolved string, never the original exception.
        actionFailedEvent.onNext(error)
    }
}

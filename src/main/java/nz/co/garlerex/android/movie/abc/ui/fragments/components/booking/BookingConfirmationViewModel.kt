/*
 * Loads a booking together with its linked parent or child bookings and turns them into the rows
 * of a booking confirmation screen. setup fetches the booking once, then follows the repository's
 * update stream. Each result goes through setupViewModels, which stores booking, parentBooking and
 * childBookings in fields and calls prepareRowModels. prepareRowModels chooses a list of generator
 * lambdas by decideStatus and runs them on the computation executor; the generators read and
 * sometimes overwrite those shared fields. It trims trailing divider headings, appends a separator
 * and the total, and fills rowModels on the ui executor. The init block wires the start-my-order
 * and button-bar events so that visibility changes rebuild the rows and refresh requests run setup
 * again.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import androidx.databinding.ObservableBoolean
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.BookingCollectionService
import nz.co.garlerex.android.movie.abc.appservice.BookingService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.executor.RxExecutors
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.IBookingConfirmationButtonBarViewModel
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingConcession
import nz.co.garlerex.android.movie.abc.models.BookingPrepareStatus
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.abc.statemachine.State
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.BookingUtils
import nz.co.garlerex.android.movie.abc.utils.FILTER_CONCESSION_COMPLETED
import nz.co.garlerex.android.movie.abc.utils.FILTER_CONCESSION_DELIVERY
import nz.co.garlerex.android.movie.abc.utils.FILTER_CONCESSION_PICKUP
import nz.co.garlerex.android.movie.abc.utils.FILTER_CONCESSION_WAITING
import nz.co.garlerex.android.movie.abc.utils.hasSameSessionCompareTo
import nz.co.garlerex.android.movie.abc.utils.isPast
import nz.co.garlerex.android.movie.abc.utils.isUnallocatedSeatingBooking
import nz.co.garlerex.android.movie.abc.utils.onChanged
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import androidx.databinding.ObservableArrayList
import android.text.TextUtils
import io.reactivex.Observable

/**
 * The injected child view models are single shared instances: every row rebuild calls setup on the
 * same objects again rather than creating new ones, except the linked and concession rows, which
 * are fetched from the injector per rebuild.
 */
class BookingConfirmationViewModel @Inject constructor(
        override val startMyOrderViewModel: IBookingInfoStartMyOrderViewModel,
        override val menuBarViewModel: IBookingConfirmationButtonBarViewModel,
        private val prepareStatusViewModel: BookingPrepareStatusViewModel,
        private val cinemaInformationViewModel: CinemaInformationViewModel,
        private val pickupNumberViewModel: PickupViewModel,
        private val primaryInfoViewModel: PrimaryInfoViewModel,
        private val seatInformationViewModel: CinemaUnallocatedSeatsViewModel,
        private val cinemaInformationCollapsedViewModel: CinemaInformationCollapsedViewModel,
        private val bookFeeViewModel: BookingFeeViewModel,
        private val ticketViewModel: TicketsViewModel,
        private val bookingTotalViewModel: BookingTotalViewModel,
        private val bookingService: BookingService,
        private val ticketingSettings: TicketingSettings,
        private val bookingCollectionService: BookingCollectionService,
        private val errorPresenter: IErrorPresenter,
        private val dialogManager: DialogManager,
        private val appSettings: AppSettings,
        private val stringResources: StringResources,
        private val stateMachine: IStateMachine,
        private val executors: RxExecutors,
        private val bookingsRepository: BookingsRepository,
        private val loyaltyService: LoyaltyService) : ViewModel(), IBookingConfirmationViewModel {

    /**
     * Status codes matched in viewModelGenerators; decideStatus returns the bare literals 0 to 4,
     * so these values must stay in step with it.
     */
    companion object {
        const val CONCESSION_ONLY_WITH_ORDER_TRACK = 0
        const val CONCESSION_ONLY_WITHOUT_ORDER_TRACK = 1
        const val BOOKING_WITHOUT_ORDER_TRACK = 2
        const val BOOKING_WITH_ORDER_TRACK_EXPANDED = 3
        const val BOOKING_WITH_ORDER_TRACK_NOT_EXPANDED = 4
    }

    /**
     * parentBooking is filled only for a linked booking whose parent loaded; childBookings is an
     * empty list for linked bookings and the fetched children otherwise.
     */
    data class BookingInfo(val booking: Booking, val parentBooking: Booking?, val childBookings: List<Booking>?)


    /**
     * Set true while refresh reloads and back to false when the load ends, and also cleared after
     * each setup result.
     */
    override val refreshing = ObservableBoolean(false)
    override val shouldShowLinkedPurchases: Boolean
        get() = TODO("not implemented")

    /**
     * Holds subscriptions made inside generators (expand and pickup visibility events);
     * prepareRowModels disposes and replaces it before each build so handlers from an older row
     * set stop firing.
     */
    private var childEventHandlers: CompositeDisposable? = null


    /**
     * Mixed row view models bound to the list; cleared synchronously and refilled asynchronously
     * on every rebuild.
     */
    override val rowModels = ObservableArrayList<Any>()

    override val isLinkedBooking: Boolean
        get() = booking.isLinkedBooking

    /**
     * Does nothing until a booking has been loaded. It reloads by vista booking id and cinema id,
     * hides the button bar during the load, and the always block restores it whether the load
     * failed or not.
     */
    override fun refresh() {
        if (::booking.isInitialized) {
            // The loyalty member id is sent only while a member is logged in; otherwise null is
            // passed.
            val loyaltyMemberId = if (loyaltyService.isMemberLoggedIn()) loyaltyService.loyaltyMemberId else null

            // Reset so the rebuilt rows start with the order tracker collapsed, which decideStatus
            // maps to status 4 while an order is preparing.
            isOrderTrackerExpanded = false

            updatingEvent.onNext(true)
            refreshing.set(true)

            menuBarViewModel.visible.set(false)
            bookingsRepository.getBooking(booking.vistaBookingId, booking.cinema.id, false, loyaltyMemberId)
                    .fail{
                        errorPresenter.showError(R.string.list_empty_problem_contact_cinema)
                    }
                    .always { state, booking, rejected ->
                        if (booking != null) {
                            // The parent and child bookings are not fetched again here; the values
                            // from the last load are reused, and when no parent is held the
                            // reloaded booking's LinkedBookingId is cleared.
                            if (parentBooking == null) {
                                booking.LinkedBookingId = null
                            }
                            setupViewModels(BookingInfo(booking, parentBooking, childBookings))
                        }
                        // Runs for both success and failure, so the spinner and updating flag
                        // always end.
                        refreshing.set(false)
                        updatingEvent.onNext(false)
                        menuBarViewModel.visible.set(true)
                    }
        }
    }

    /**
     * Emits the booking right after each rebuild starts, and from checkForUpdate when the session
     * is unchanged.
     */
    override val refreshedEvent = PublishSubject.create<Booking>()
    /**
     * A BehaviorSubject starting at false, so a late subscriber receives the current updating
     * state at once.
     */
    override val updatingEvent = BehaviorSubject.createDefault<Boolean>(false)

    /**
     * The caller owns the returned Disposable. Every emission rebuilds the rows and shows the
     * button bar; any error reaches errorPresenter with its message and ends the stream.
     */
    override fun setup(bookingId: String): Disposable {
        this.bookingId = bookingId
        val loyaltyMemberId = if (loyaltyService.isMemberLoggedIn()) loyaltyService.loyaltyMemberId else null
        // The one-shot fetch comes first; with concatWith the update stream is subscribed only
        // after that fetch completes.
        val bookingUpdateStream = bookingsRepository.getBooking(bookingId, loyaltyMemberId)

        val bookingPublisher = bookingsRepository.getBookingUpdates(bookingId)

        // Each emitted booking is expanded into a BookingInfo: linked bookings are paired with
        // their parent, others with their children.
        val bookingInfoObservable = bookingUpdateStream.toObservable().concatWith(bookingPublisher).flatMap<BookingInfo>{ resultBooking ->
            if (resultBooking.isLinkedBooking) {
                // Observable.just emits once, so zip yields exactly one BookingInfo per booking.
                Observable.zip(
                        Observable.just(resultBooking),
                        bookingsRepository.getParentBooking(bookingId, loyaltyMemberId).toObservable(),
                        Observable.just(ArrayList<Booking>()),
                        Function3<Booking, Booking, List<Booking>, BookingInfo> { lhs, rhs, thirdBooking -> BookingInfo(lhs, rhs, thirdBooking) })
                        // continue without the parent booking if loading it fails
                        .onErrorReturn{ _ ->
                            BookingInfo(resultBooking, null, ArrayList())
                        }
            } else {
                // There is no onErrorReturn on this branch, so a failure loading child bookings
                // goes to onError and stops further updates.
                Observable.zip(
                        Observable.just(resultBooking),
                        bookingsRepository.getChildBookings(bookingId, loyaltyMemberId).toObservable(),
                        BiFunction<Booking, List<Booking>, BookingInfo> { lhs, rhs -> BookingInfo(lhs, null, rhs) })
            }

        }.observeOn(AndroidSchedulers.mainThread())

        // onComplete (mask 2) is left at its default
        return bookingInfoObservable.subscribeBy(onError = { error ->
                errorPresenter.showError(error.message)
            }, onNext = { booking ->
                setupViewModels(booking)
                menuBarViewModel.visible.set(true)
                updatingEvent.onNext(false)
                refreshing.set(false)
            })
    }

    /**
     * The fields must be assigned before prepareRowModels, because the generators read booking,
     * parentBooking and childBookings from the fields rather than from bookingInfo.
     */
    internal fun setupViewModels(bookingInfo: BookingInfo) {
        this.bookingInfo = bookingInfo
        booking = bookingInfo.booking
        parentBooking = bookingInfo.parentBooking
        childBookings = bookingInfo.childBookings
        startMyOrderViewModel.setup(booking)
        menuBarViewModel.setup(booking)
        prepareRowModels(bookingInfo)
        // Emitted before the asynchronous row build has filled rowModels.
        refreshedEvent.onNext(booking)
    }

    /**
     * Set by setup and read by checkForUpdate, so setup must run first.
     */
    internal lateinit var bookingId: String

    /**
     * Besides setupViewModels, this is overwritten by checkForUpdate and by the pickup and
     * concession generators during a build.
     */
    internal lateinit var booking: Booking
    /**
     * Read by the start-my-order visibility handler, so it must be set by setupViewModels before
     * that event fires.
     */
    private lateinit var bookingInfo: BookingInfo
    internal var parentBooking : Booking? = null
    internal var childBookings : List<Booking>? = null
    /**
     * The pending row build; disposed when a new build starts so an older result is never appended
     * to the new rows.
     */
    private var prepareRowsDisposable: Disposable? = null
    /**
     * Holds only the setup subscription started by a refreshRequiredEvent; onCleared disposes it.
     */
    private var refreshSetupDisposable: Disposable? = null

    /**
     * Example: a concession-only booking that is preparing gives 0, not preparing 1; a ticket
     * booking preparing with the tracker expanded gives 3, collapsed 4, not preparing 2.
     */
    private fun decideStatus(booking: Booking): Int =
            if (booking.isConcessionOnly) {
                if (isOrderPreparing(booking)) 0
                else 1
            }
            else {
                if (isOrderPreparing(booking)) {
                    if (isOrderTrackerExpanded) 3
                    else 4
                } else 2
            }

    /**
     * Returns the shared prepare status view model only while the order is preparing, otherwise
     * null so no row is added.
     */
    private val prepareOrderTracking: (BookingInfo) -> Any? = { model ->
        var rm : BookingPrepareStatusViewModel? = null
        val bookingModel = model.booking
        if (isOrderPreparing(bookingModel)) {
            rm =  prepareStatusViewModel
            rm.setup(bookingModel)
        }
        rm
    }

    /**
     * True only when the prepare status has started (a null status counts as UNKNOWN and fails),
     * the booking is not yet collected, and it has concession items for delivery. Example:
     * NOT_STARTED or CANCELLED gives false even with delivery items.
     */
    internal fun isOrderPreparing(booking: Booking): Boolean {
        return !listOf<BookingPrepareStatus>(BookingPrepareStatus.UNKNOWN,
                BookingPrepareStatus.NOT_STARTED,
                BookingPrepareStatus.CANCELLED).contains(booking.prepareStatus ?: BookingPrepareStatus.UNKNOWN) &&
                !isCollected(booking) &&
                booking.getConcessionItemsForDelivery().isNotEmpty()
    }

    /**
     * When a parent booking is held, its isPast result decides instead of the booking's own.
     */
    private fun isCollected(booking: Booking): Boolean {
        return if (parentBooking != null) {
            parentBooking!!.isPast()
        } else {
            booking.isPast()
        }
    }

    /**
     * Adds a heading plus one row per child booking only for ticket bookings outside the
     * LINKED_BOOKING_DETAIL state; returns null instead of an empty list so nothing is added.
     * childBookings must be non-null when those first checks pass.
     */
    private val prepareLinkedConcession: (BookingInfo) -> Any? = { model ->
        val listItem = ArrayList<Any>()
        val bookingModel = model.booking

        if (!bookingModel.isConcessionOnly && stateMachine.currentState != State.LINKED_BOOKING_DETAIL && childBookings!!.isNotEmpty()) {
            listItem.add(
                    BookingSectionHeadingRowViewModel().apply {
                        this.title.set(stringResources.getString(R.string.booking_detail_linked_concession_title))
                        this.showDivider.set(false)
                        this.showTopDivider.set(true)
                    }
            )
            childBookings!!.forEach {
                // A fresh instance per child, unlike the shared row view models.
                val linkedBookingViewModel = Injection.getInjector().getInstance(LinkedConcessionBookingViewModel::class.java)
                linkedBookingViewModel.setup(it, bookingModel)
                listItem.add(linkedBookingViewModel)
            }
        }
        if (listItem.isEmpty()) null else listItem
    }

    /**
     * Always yields the shared primary info row.
     */
    internal val preparePrimaryInfo : (BookingInfo) -> Any? = { model ->
        primaryInfoViewModel.apply { setup(model) }
    }

    /**
     * Yields the seats row only for unallocated seating bookings.
     */
    private val prepareUnallocatedSeats : (BookingInfo) -> Any? = { model ->
        var rm : CinemaUnallocatedSeatsViewModel? = null
        val bookingModel = model.booking
        if (bookingModel.isUnallocatedSeatingBooking()) {
           rm =  seatInformationViewModel
            rm.setup(bookingModel)
        }
        rm
    }

    /**
     * Three cases in order: a preparing order with the tracker collapsed gets the collapsed view;
     * a non-linked delivery-only concession booking gets the full view; otherwise the full view
     * appears only when the first session has seats, all with row and seat labels. Anything else
     * yields null.
     */
    private val prepareCinemaInfo: (BookingInfo) -> Any? =  { model ->
        val bookingModel = model.booking
        if (isOrderPreparing(bookingModel) && !isOrderTrackerExpanded) {
            cinemaInformationCollapsedViewModel.apply {
                this.setup(bookingModel)
                // Expanding sets the flag and rebuilds, so decideStatus moves from 4 to 3 and the
                // full row set appears; the subscription is disposed at the next rebuild.
                childEventHandlers?.add(this.expandEvent.subscribe { orderId ->
                    isOrderTrackerExpanded = true
                    prepareRowModels(model)
                })
            }
        } else if (!bookingModel.isLinkedBooking && bookingModel.isDeliveryOnlyConcessionBooking) {
            cinemaInformationViewModel.apply {
                this.setup(bookingModel)
            }
        } else if (bookingModel.sessions?.isNotEmpty() == true &&
                bookingModel.getSession(null).seats.isNotEmpty() &&
                bookingModel.getSession(null).seats.all { it.rowLabel.isNotEmpty() && it.seatLabel.isNotEmpty() }) {
            cinemaInformationViewModel.apply {
                this.setup(bookingModel)
            }
        } else null
    }


    /**
     * TextUtils.isEmpty treats null as empty, so a missing comment yields no row.
     */
    private val prepareConcessionComments : (BookingInfo) -> Any? = { model ->
        val bookingModel = model.booking
        if (!TextUtils.isEmpty(bookingModel.orderComment)) {
            BookingSectionHeadingRowViewModel().apply {
                this.primaryDetail.set(bookingModel.orderComment)
                this.showDivider.set(false)
            }
        } else null
    }

    /**
     * Only for a linked concession-only booking whose parent loaded, and not while the state
     * machine is in LINKED_BOOKING_DETAIL; the row is set up with the parent booking.
     */
    private val prepareLinkedTicketModel : (BookingInfo) -> Any? = { model ->
        val bookingModel = model.booking

        if (bookingModel.isConcessionOnly && bookingModel.isLinkedBooking && parentBooking != null && stateMachine.currentState != State.LINKED_BOOKING_DETAIL)
            Injection.getInjector().getInstance(LinkedTicketBookingViewModel::class.java).apply {
                parentBooking?.let { setup(it) }
            }
        else null
    }

    /**
     * Requires a first session that is non-null and holds at least one ticket.
     */
    internal val prepareTicketsModels : (BookingInfo) -> Any? = { model ->
        val bookingModel = model.booking
        if (bookingModel.sessions != null && !bookingModel.sessions!!.isEmpty() &&
                bookingModel.sessions!![0].run { this != null && this.tickets != null && !this.tickets.isEmpty() }) {
            ticketViewModel.apply { setup(model.booking) }
        } else null
    }

    /**
     * Requires a non-zero fee in cents and a cinema.
     */
    private val PrepareBookingFee: (BookingInfo) -> Any? = { model ->
        val bookingModel = model.booking
        if (bookingModel.bookingFeeCents != 0 && bookingModel.cinema != null) {
            bookFeeViewModel.apply {
                setup(model.booking)
            }
        } else null
    }

    /**
     * Overwrites the booking field with the model's booking. When start-my-order is enabled,
     * returns the shared pickup row, and its visibility event removes every PickupViewModel from
     * rowModels directly.
     */
    private val preparePickupNumberModels: (BookingInfo) -> Any? = { model ->
        booking = model.booking
        if (appSettings.isStartMyOrderEnabled) {
            var pickupModel: PickupViewModel? = pickupNumberViewModel
            childEventHandlers?.add(pickupNumberViewModel.visibilityChangedEvent.subscribe {
                rowModels.removeAll { it is PickupViewModel }
                pickupModel = null
            })
            pickupNumberViewModel.setup(booking)
            pickupModel
        } else {
            null
        }
    }

    /**
     * A heading with its title hidden, used as a visual separator; prepareRowModels also appends
     * one after trimming.
     */
    private val prepareSectionSeperator : (BookingInfo) -> Any? = {
        BookingSectionHeadingRowViewModel().apply {
            this.showTitleText.set(false)
        }
    }


    /**
     * A preparing order is split into waiting and completed groups; otherwise into delivery and
     * pickup groups.
     */
    internal val prepareConcessionModels: (BookingInfo) -> Any? = { model ->
        booking = model.booking
        if (isOrderPreparing(booking))
        groupConcession(
                Pair(stringResources.getString(R.string.booking_detail_concession_waiting), FILTER_CONCESSION_WAITING),
                Pair(stringResources.getString(R.string.booking_detail_concession_completed), FILTER_CONCESSION_COMPLETED)
        ) else {
            groupConcession(
                    Pair(stringResources.getString(R.string.concession_delivery_title_text), FILTER_CONCESSION_DELIVERY),
                    Pair(stringResources.getString(R.string.concession_pickup_title_text), FILTER_CONCESSION_PICKUP)
            )
        }

    }

    /**
     * Always yields the total row; prepareRowModels appends it last.
     */
    private val prepareBookingTotalModels: (BookingInfo) -> Any? = { model ->
        bookingTotalViewModel.apply {
            setBooking(model.booking, true)
        }
    }

    /**
     * Lines with the same key (item id, comment, points cost, price and modifiers) share one row.
     * Example: two lines of one item, same price and modifiers "5@1", form one group of two. A
     * heading is prepended only when at least one group exists; otherwise an empty list is
     * returned.
     */
    private fun buildConcessionList(titleAndFilter: Pair<String, (BookingConcession) -> Boolean>): List<Any> {
        val (title, filter) = titleAndFilter
        val listItem = booking.concessions.filter { filter.invoke(it) }.groupBy {

            // Modifiers join in their stored order, so the same modifiers listed in a different
            // order give a different key and stay separate rows.
            val modifiers = it.modifiers.joinToString {"${it.Id}@${it.Quantity}"}
            val key = "${it.itemId}|${it.comment}|${it.loyaltyPointsCost}|${it.priceInCents}|${modifiers}"

            key
        }.map {
            val groupModel = Injection.getInjector().getInstance(IBookingDetailConcessionViewModel::class.java)
            groupModel.setup(booking, it.value)
            groupModel
        }
        return if (listItem.isEmpty()) listItem else mutableListOf<Any>(BookingSectionHeadingRowViewModel().apply {
            this.title.set(title)
            this.showDivider.set(false)
        }).apply { addAll(listItem) }
    }

    /**
     * A separator goes between the lists only when both are non-empty. Example: two waiting groups
     * and no completed ones give a heading and two rows with no separator.
     */
    private fun groupConcession(m1: Pair<String, (BookingConcession) -> Boolean>, m2: Pair<String, (BookingConcession) -> Boolean>): List<Any> {
        val list = ArrayList<Any>()
        val list1 = buildConcessionList(m1)
        val list2 = buildConcessionList(m2)

        list.addAll(list1)
        if (list1.isNotEmpty() && list2.isNotEmpty()) {
            list.add(
                    BookingSectionHeadingRowViewModel().apply {
                        this.showTitleText.set(false)
                    }
            )
        }
        list.addAll(list2)
        return list
    }

    internal fun prepareRowModels(bookingInfo: BookingInfo) {

            // Cancels the previous build and its event subscriptions before anything is cleared.
            prepareRowsDisposable?.dispose()
            childEventHandlers?.dispose()
            childEventHandlers = CompositeDisposable()
            rowModels.clear()
            bookingInfo.booking.groupConcessions()
            prepareRowsDisposable = Single.create<List<Any?>> {emitter ->
                val itemsToAdd = ArrayList<Any?>()

                // A generator may return null (skipped), a collection (flattened in order) or a
                // single row.
                viewModelGenerators().forEach {
                     val xxx = it(bookingInfo)
                     if (xxx is Collection<*>) itemsToAdd.addAll(xxx)
                        else if (xxx != null) itemsToAdd.add(xxx)
                }

                var model : List<Any?> = emptyList()

                // drop trailing divider headings
                itemsToAdd.listIterator(itemsToAdd.size).apply {
                    // Walks back from the end to the last item that is not a heading with its
                    // divider shown, and keeps everything up to it. Example: [A, H, H] with both
                    // dividers on gives take(1) = [A]; if every item is such a heading, model
                    // stays empty.
                    while (hasPrevious()) {
                        val st = previous()
                        if (st !is BookingSectionHeadingRowViewModel ||
                                !st.showDivider.get()) {
                            // After previous(), nextIndex() is the index of the element just
                            // returned, so adding one keeps that element.
                            model = itemsToAdd.take(nextIndex()+1)
                            return@apply
                        }
                    }
                }

                // Appended after trimming, so the separator and total are never removed by it.
                model = model.toMutableList().apply {
                    add(prepareSectionSeperator(bookingInfo))
                    add(prepareBookingTotalModels(bookingInfo))}
                emitter.onSuccess(model!!)
            }
                    .subscribeOn(executors.computation)
                    .observeOn(executors.ui).subscribe { list -> rowModels.addAll(list) }
    }

    /**
     * Sorts the booking's concessions and first-session tickets by description in place, on the
     * computation thread, then picks the generators. List order is display order.
     */
    private fun viewModelGenerators() : List<(BookingInfo) -> Any?> {
        booking.concessions.let {
            if (it != null && it.size > 1) it.sortBy{ it.description }
        }

        booking.sessions.getOrNull(0)?.tickets?.let { if (it.size > 1) it.sortBy{ it.description } }

        // decideStatus returns only 0 to 4, so this else branch is not reached.
        return when(decideStatus(booking)) {
            CONCESSION_ONLY_WITH_ORDER_TRACK -> listOf(
                    preparePickupNumberModels,
                    prepareOrderTracking,
                    prepareConcessionModels,
                    prepareConcessionComments,
                    preparePrimaryInfo,
                    prepareLinkedTicketModel)
            CONCESSION_ONLY_WITHOUT_ORDER_TRACK -> listOf(
                    preparePickupNumberModels,
                    prepareConcessionModels,
                    prepareConcessionComments,
                    preparePrimaryInfo,
                    prepareLinkedTicketModel)
            BOOKING_WITHOUT_ORDER_TRACK -> listOf(
                    preparePickupNumberModels,
                    prepareCinemaInfo,
                    prepareUnallocatedSeats,
                    prepareLinkedTicketModel,
                    prepareTicketsModels,
                    PrepareBookingFee,
                    prepareSectionSeperator,
                    prepareConcessionModels,
                    prepareConcessionComments,
                    prepareLinkedConcession
            )
            // Same as status 2 but with the order tracker inserted after the separator.
            BOOKING_WITH_ORDER_TRACK_EXPANDED -> listOf(
                    preparePickupNumberModels,
                    prepareCinemaInfo,
                    prepareUnallocatedSeats,
                    prepareLinkedTicketModel,
                    prepareTicketsModels,
                    PrepareBookingFee,
                    prepareSectionSeperator,
                    prepareOrderTracking,
                    prepareConcessionModels,
                    prepareConcessionComments,
                    prepareLinkedConcession)
            // The collapsed layout omits pickup, seats, tickets, fee and the separator; the cinema
            // row comes first.
            BOOKING_WITH_ORDER_TRACK_NOT_EXPANDED -> listOf(
                    prepareCinemaInfo,
                    prepareOrderTracking,
                    prepareLinkedTicketModel,
                    prepareConcessionModels,
                    prepareConcessionComments,
                    prepareLinkedConcession)
            else -> throw IllegalArgumentException("Unsupported type found")
        }
    }

    /**
     * Set by the collapsed cinema view's expand event and reset by refresh; read by decideStatus
     * and prepareCinemaInfo.
     */
    private var isOrderTrackerExpanded = false

    /**
     * Matched against button ids to find the start-my-order button.
     */
    private val START_MY_ORDER_ID = IBookingConfirmationButtonBarViewModel.ButtonType.START_MY_ORDER.id

    /**
     * Wires the child view models together; none of these subscriptions are kept in a disposable.
     */
    init {
        menuBarViewModel.startMyOrderSucceedEvent.subscribe { status ->
            startMyOrderViewModel.refresh(status)
        }
        menuBarViewModel.actionFailedEvent.subscribe { errorMessage ->
            errorPresenter.showError(errorMessage)
        }

        // Progress is mirrored both ways through setStartMyOrderActivityInProgress, whose cached
        // flag stops the two sources echoing each other.
        startMyOrderViewModel.activityInProgress.onChanged {
            setStartMyOrderActivityInProgress(startMyOrderViewModel.activityInProgress.get())
        }

        // Rebuilds rows from the last stored bookingInfo.
        startMyOrderViewModel.visibilityChangedEvent.subscribe { isOrderPreparing ->
            prepareRowModels(bookingInfo)
        }

        startMyOrderViewModel.actionSucceedEvent.subscribe { status ->
            menuBarViewModel.refresh()
        }

        startMyOrderViewModel.actionFailedEvent.subscribe { errorMessage ->
            errorPresenter.showError(errorMessage)
        }

        // Only the start-my-order button's progress is mirrored.
        menuBarViewModel.activityInProgressEvent.subscribe { buttonModel ->
            if (START_MY_ORDER_ID == buttonModel.buttonId) {
                setStartMyOrderActivityInProgress(buttonModel.activityInProgress.get())
            }
        }

        // The event's value is passed to setup as the booking id; the previous refresh
        // subscription is disposed first so only one stream stays active.
        menuBarViewModel.refreshRequiredEvent.subscribe {message ->
            refreshSetupDisposable?.dispose()
            refreshSetupDisposable = setup(message)
        }
    }

    /**
     * Only the refresh subscription is disposed here; the Disposable returned by the first setup
     * call stays with its caller.
     */
    override fun onCleared() {
        refreshSetupDisposable?.dispose()
        super.onCleared()
    }

    /**
     * Works from the local copy of the booking. If the resolved booking's session differs, an
     * alert is shown and the second subscribeBy callback swaps in the resolved booking and
     * rebuilds rows with the stored parent and children; if it is the same, only refreshedEvent
     * fires; a null result changes nothing.
     */
    override fun checkForUpdate() {
        updatingEvent.onNext(true)
        menuBarViewModel.visible.set(false)
        booking = bookingsRepository.getLocalBooking(bookingId)
        BookingUtils.updateIfNeed(booking, bookingsRepository, ticketingSettings, bookingCollectionService, loyaltyService).always { state, resolved, rejected ->
            if (resolved != null && !booking.hasSameSessionCompareTo(resolved)) {
                this@BookingConfirmationViewModel.dialogManager.showAlertDialog(messageResId = R.string.booking_need_update_title, positiveButtonLabelResId = R.string.ok).subscribeBy({},
                        { this@BookingConfirmationViewModel.booking = resolved
                            setupViewModels(BookingInfo(this@BookingConfirmationViewModel.booking , parentBooking, childBookings)) })
            } else if (resolved != null) {
                refreshedEvent.onNext(resolved)
            }
            updatingEvent.onNext(false)
            menuBarViewModel.visible.set(true)
        }
    }

    /**
     * Last value pushed to both progress indicators; starts false.
     */
    private var startMyOrderActivityInProgress: Boolean = false

    /**
     * Example: start-my-order reports true, the cache holds false, so both indicators are set and
     * the cache becomes true; when the button bar then reports true, nothing happens.
     */
    private fun setStartMyOrderActivityInProgress(activityInProgress: Boolean) {
        if (startMyOrderActivityInProgress != activityInProgress) {
            startMyOrderViewModel.activityInProgress.set(activityInProgress)
            menuBarViewModel.getButton(START_MY_ORDER_ID)?.activityInProgress?.set(activityInProgress)
            startMyOrderActivityInProgress = activityInProgress
        }

    }
}

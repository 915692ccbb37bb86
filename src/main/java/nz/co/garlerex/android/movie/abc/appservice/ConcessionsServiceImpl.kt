/*
 * Fetches, caches and submits cinema concessions for the current order. Reads go through
 * getConcessionsForCinemaId, which calls the mobile API, maps the payload into tabs, stores them
 * in ConcessionData and restarts a single cache timeout. The tab, item and by-ID getters then read
 * back from that store. Each getter keys its promise by cinema, session ID and client ID in
 * PromiseManager, so calls with the same inputs reuse one promise while it is stored. The cache is
 * cleared when the loyalty member changes or when a member create or update task finishes.
 * sendConcessions posts the current selection to the ticketing API and updates the order state.
 */
package nz.co.garlerex.android.movie.abc.appservice

import android.view.View
import com.android.volley.VolleyError
import com.google.inject.Inject
import nz.co.garlerex.android.framework.service.requests.AddConcessionsRequest
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.mappers.ConcessionTabMapper
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider
import nz.co.garlerex.android.movie.abc.dataprovider.data.ConcessionData
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemWithQuantity
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupDidFinishEvent
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTabItem
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions
import nz.co.garlerex.android.movie.abc.feature.concessions.predicates.ConcessionPredicate
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.IRefreshRevertCommit
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealRepository
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository
import io.reactivex.functions.Function
import nz.co.garlerex.android.movie.abc.promises.StandaloneAndroidDeferredObject
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory
import nz.co.garlerex.android.movie.abc.service.tasks.TaskState
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.CreateMemberNotification
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.SetConcessionsForOrderNotification
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.UpdateMemberNotification
import nz.co.garlerex.android.movie.abc.statemachine.Progress
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils
import nz.co.garlerex.android.movie.abc.utils.asRx
import nz.co.garlerex.android.movie.abc.utils.Timeout
import nz.co.garlerex.android.movie.abc.utils.TimeoutFactory
import nz.co.garlerex.android.movie.mobileApi.models.GetConcessionsRequest
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi
import org.jdeferred.Deferred
import org.jdeferred.Promise
import org.jdeferred.android.AndroidExecutionScope
import org.jdeferred.impl.DeferredObject
import nz.co.garlerex.android.framework.model.Concession
import unnamed.ConcessionOrderItem
import unnamed.ConcessionTab
import org.joda.time.DateTime
import unnamed.InSeatOrderDeliveryInfo
import io.reactivex.Completable
import timber.log.Timber
import io.reactivex.rxkotlin.subscribeBy
import com.squareup.otto.Subscribe

public class ConcessionsServiceImpl @Inject constructor(val bus: BusInterface,
        val orderState: IOrderStateReader,
        val orderStateService: IOrderStateService,
        val restTicketingApi: IRestTicketingApi,
        val concessionData: ConcessionData,
        val snackbarPresenter: ISnackbarPresenter,
        val selectedConcessions: SelectedConcessions,
        val promiseManager: PromiseManager,
        val userSessionProvider: UserSessionProvider,
        val connectivitySettings: ConnectivitySettings,
        val stringResources: StringResources,
		factory: TimeoutFactory,
        val loyaltyService: LoyaltyService,
        val mobileApi: MobileApi, val concessionTabMapper: ConcessionTabMapper,
		val loyaltyRepository: LoyaltyRepository,
		val dealRepository: DealRepository) : IConcessionsService {

	/**
	 * One timeout is shared by all cinemas. It restarts after any successful fetch, and cached
	 * data is served only while it has not passed connectivitySettings.dataRefreshMinutes.
	 */
	val cacheTimeout : Timeout = factory.create()

	companion object{

		//Tags
		public val POST_CONCESSIONS_TAG: String = "POST_CONCESSIONS_TAG"

	}

	/**
	 * The loyalty stream is reduced to its member ID, with null data or a null member mapped to
	 * "". The cache therefore clears on the first emission and whenever that ID changes, such as
	 * on login and logout, but not on repeated emissions for the same member.
	 */
	init{
		bus.register(this)

		// Clear concessions cache on login and logout
		loyaltyRepository.loyaltyDataObservable
				.distinctUntilChanged(Function<LoyaltyRepository.LoyaltyData?, String> { it?.loyaltyMember?.memberId ?: ""})
				.subscribe {
					clearCache()
				}
	}

	@Subscribe
	fun onCreateMemberNotification(notification: CreateMemberNotification) {
		clearData(notification)
	}

	@Subscribe
	fun onUpdateMemberNotification(notification: UpdateMemberNotification) {
		clearData(notification)
	}

	/**
	 * Clears only once the task reports Finished; Started or failed states leave cached
	 * concessions untouched.
	 */
	private fun clearData(notification: TaskNotification) {
		if (notification.state.state == TaskSuccessState.Finished) {
			clearCache()
		}
	}

	override fun clearCache() {
		concessionData.clear()
	}

	/**
	 * Flattens every selection into order items using the order's current delivery mode. The
	 * result keeps the order of selectedConcessions.selections.
	 */
	private fun getConcessionAdditions(): Array<ConcessionOrderItem> {

		val selections = selectedConcessions.selections
		val models = ArrayList<ConcessionOrderItem>()
		selections.forEach {
			models.addAll(it.getAddToOrderModels(orderState.concessionDeliveryMode))
		}
		return models.toTypedArray()
	}

	/**
	 * Builds one tab item for each tab that still has at least one concession after filtering. For
	 * example, a tab of three items where one fails the predicate yields a tab item of two, each
	 * with its quantity taken from the selection's badge count. A tab where all three fail is
	 * dropped.
	 */
	override fun buildTabItems(tabs: List<ConcessionTab>): List<ConcessionTabItem> {
		val items = ArrayList<ConcessionTabItem>()

		// The predicate is looked up from the injector on every call rather than injected.
		val predicate = Injection.getInjector().getInstance(ConcessionPredicate::class.java)

		tabs.forEach {
			val tabItem = ConcessionTabItem()
			tabItem.title = it.Name

			val itemsWithQuantity = ArrayList<ConcessionItemWithQuantity>(it.ConcessionItems.size)

			it.ConcessionItems.
					filter { predicate.apply(it) }.
					mapTo(itemsWithQuantity) { ConcessionItemWithQuantity(it, 0) }

			// Quantities start at 0 and are overwritten from the current selection, so the list
			// shows what is already chosen.
			itemsWithQuantity.forEach { it.quantity = selectedConcessions.getBadgeCount(it.concessionItem) }

			if(!itemsWithQuantity.isEmpty()){
				tabItem.items = itemsWithQuantity
				items.add(tabItem)
			}
		}

		return items
	}

	/**
	 * Resolves true when the server returned at least one tab, and false for an empty payload or
	 * an HTTP 401. Other failures reject with a user-facing message. Callbacks run on the UI
	 * scope.
	 */
	override fun getConcessionsForCinemaId(cinemaId: String): Promise<Boolean, String, Progress> {

		// A null session ID is appended as the text "null". For cinema "12", client "abc" and no
		// logged-in member, the key is "GetConcessionsForCinemaId12nullabc". Logging in therefore
		// produces a different key and a new request.
		val promiseKey = StringBuilder("GetConcessionsForCinemaId").append(cinemaId).append(
				getUserSessionId()).append(connectivitySettings.clientId).toString()

		// Callers with a key that is still stored share one request instead of each issuing their
		// own.
		if (promiseManager.contains(promiseKey)) {
			return promiseManager.get(promiseKey)
		}

		val deferredObject = StandaloneAndroidDeferredObject<Boolean, String, Progress>(
				AndroidExecutionScope.UI)

		val request = GetConcessionsRequest(cinemaId, getUserSessionId(), connectivitySettings.clientId, true)

		mobileApi.getConcessions(request).done { payload ->
			val tabs = concessionTabMapper.mapList(payload)
			concessionData.setConcessionTabsForCinema(cinemaId, tabs)
			cacheTimeout.start()
			// The data is stored and the timeout restarted before resolving, so callbacks that
			// read ConcessionData find the new tabs.
			deferredObject.resolve(payload.size > 0)

		}.fail { error ->
			if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
				// An unauthorised response is treated as having no concessions, so callers see
				// false instead of a rejection.
				deferredObject.resolve(false)
			}
			else {
				val successState = getSuccessState(error)
				val errorString = getErrorMessage(successState)
				deferredObject.reject(errorString)
			}
		}
		promiseManager.add(promiseKey, deferredObject.promise())

		return deferredObject.promise()
	}

	private fun getSuccessState(e: VolleyError) : TaskSuccessState {
		return TaskSuccessState.from(e)
	}

	/**
	 * Used in every promise key and request, so promises are kept apart for logged-in and
	 * anonymous use.
	 */
	private fun getUserSessionId(): String? {
		// only user session ID if the user is logged in
		return if (loyaltyService.isMemberLoggedIn()) userSessionProvider.userSessionId else null
	}

	/**
	 * The cached path is taken only when forceRefresh is true, data exists for the cinema and the
	 * timeout has not passed. Otherwise the tabs are fetched through getConcessionsForCinemaId and
	 * read back from ConcessionData. Because forceRefresh is part of the key, true and false calls
	 * keep separate promises.
	 */
	override fun getConcessionTabsForCinema(cinemaId: String, forceRefresh: Boolean)
			: Promise<List<ConcessionTab>, String, Progress> {

		val promiseKey = StringBuilder("ConcessionTabsForCinema").append(cinemaId).append(
				getUserSessionId()).append(connectivitySettings.clientId).append(forceRefresh).toString()

		if (promiseManager.contains(promiseKey)) {
			return promiseManager.get(promiseKey)
		}

		val deferredObject = DeferredObject<List<ConcessionTab>, String, Progress>()


		if (forceRefresh && concessionData.hasConcessionDataForCinema(cinemaId)
				&& !cacheTimeout.hasTimedOut(connectivitySettings.dataRefreshMinutes)) {
			try {
				deferredObject.resolve(concessionData.getConcessionTabsForCinema(cinemaId))
				Timber.d("Using cached Concessions")
				return deferredObject.promise()
			} catch (e: NoDataAvailableException) {
				// fall back to loading the concessions from the server
			}
		}

		// If a successful fetch still leaves no data for this cinema, the promise rejects with the
		// bad-data message rather than throwing.
		getConcessionsForCinemaId(cinemaId).done{
			try {
				deferredObject.resolve(concessionData.getConcessionTabsForCinema(cinemaId))
			} catch (e: NoDataAvailableException) {
				deferredObject.reject(getErrorMessage(TaskSuccessState.FailedBadData))
			}
		}.fail { error -> deferredObject.reject(error) }
		promiseManager.add(promiseKey, deferredObject.promise())

		return deferredObject.promise()
	}

	/**
	 * Follows the same flow as getConcessionTabsForCinema, but reads the cinema's flat concession
	 * item list from the store.
	 */
	override fun getConcessionItemsForCinema(cinemaId: String, forceRefresh: Boolean)
			: Promise<List<Concession>, String, Progress> {

		val promiseKey = StringBuilder("ConcessionItemsForCinema").append(cinemaId).append(
				getUserSessionId()).append(connectivitySettings.clientId).append(forceRefresh).toString()

		if (promiseManager.contains(promiseKey)) {
			return promiseManager.get(promiseKey)
		}

		val deferredObject = DeferredObject<List<Concession>, String, Progress>()


		if (forceRefresh && concessionData.hasConcessionDataForCinema(cinemaId)
				&& !cacheTimeout.hasTimedOut(connectivitySettings.dataRefreshMinutes)) {
			try {
				deferredObject.resolve(concessionData.getConcessionItemsForCinema(cinemaId))
				Timber.d("Using cached Concessions")
				return deferredObject.promise()
			} catch (e: NoDataAvailableException) {
				// fall back to loading the concessions from the server
			}
		}

		getConcessionsForCinemaId(cinemaId).done {
			try {
				deferredObject.resolve(concessionData.getConcessionItemsForCinema(cinemaId))
			} catch (e: NoDataAvailableException) {
				deferredObject.reject(getErrorMessage(TaskSuccessState.FailedBadData))
			}
		}.fail { error -> deferredObject.reject(error) }
		promiseManager.add(promiseKey, deferredObject.promise())

		return deferredObject.promise()
	}

	/**
	 * The itemId is part of the key, so each item gets its own promise.
	 */
	override fun getConcessionItemById(cinemaId: String, itemId: String): Promise<Concession, String, Progress> {

		val promiseKey = StringBuilder("concessionItemById").append(cinemaId).append(
				getUserSessionId()).append(connectivitySettings.clientId).append(itemId).toString()

		if (promiseManager.contains(promiseKey)){
			return promiseManager.get(promiseKey)
		}

		val deferredObject = DeferredObject<Concession, String, Progress>()

		// if the data that we need is not cached, we need to get the concession data from the web
		// to populate the cache and then we can retrieve the item by ID
        if (!concessionData.hasConcessionDataForCinema(cinemaId)){
	        // The promise is registered only while the tab load is pending. When data is already
	        // cached, the lookup resolves synchronously and nothing is stored. Passing
	        // forceRefresh false skips the cached-data branch of getConcessionTabsForCinema.
	        promiseManager.add(promiseKey, deferredObject.promise())
            getConcessionTabsForCinema(cinemaId, false).done {
				retrieveConcessionById(deferredObject, cinemaId, itemId)
            }.fail { error -> deferredObject.reject(error) }
        } else {
			retrieveConcessionById(deferredObject, cinemaId, itemId)
		}

		return deferredObject.promise()
	}

	/**
	 * Rejects with the exception's message when the store has no item with that ID for the cinema.
	 */
	private fun retrieveConcessionById(deferredObject : Deferred<Concession, String, Progress>,
									   cinemaId: String, itemId: String) {
		try {
			deferredObject.resolve(concessionData.getConcessionItemById(cinemaId, itemId))
		} catch (e: NoDataAvailableException) {
			deferredObject.reject(e.message)
		}
	}

	/**
	 * Offers undo only when there is a previous selection, the event asks for a snackbar, and a
	 * view is available to find the activity from; otherwise nothing is shown.
	 */
	public override fun onConcessionPopupDidFinishEvent(event: ConcessionPopupDidFinishEvent, refreshRevertCommit: IRefreshRevertCommit, view: View?) {

		if(event.previous != null &&
				event.isShowSnackbar &&
				view != null) {
			// Undo restores the earlier selection first, then notifies the caller so that it can
			// refresh against the reverted state.
			val undoClickListener = View.OnClickListener {
				selectedConcessions.copy(event.previous)
				refreshRevertCommit.onRevertCommit()
			}
			snackbarPresenter.showSnackbar(
					ViewUtils.getActivityFromView(view),
					stringResources.getString(R.string.concession_order_updated),
					R.string.undo,
					undoClickListener)
		}
	}

	/**
	 * Sends the whole current selection for the order, with ReplaceExistingConcessions set and
	 * task notifications tagged POST_CONCESSIONS_TAG. Resolves true only after the API reports OK,
	 * the order state is updated, and deal suggestions are fetched and merged. Any failure along
	 * the way rejects with the error's message.
	 */
	override fun sendConcessions(): Promise<Boolean, String, Progress> {
		val addConcessionsRequest = RequestFactory.create(AddConcessionsRequest::class.java, connectivitySettings) as AddConcessionsRequest

		addConcessionsRequest.UserSessionId = orderState.userSessionId
		addConcessionsRequest.CinemaId = orderState.selectedCinemaId
		addConcessionsRequest.Concessions = getConcessionAdditions()
		addConcessionsRequest.ReturnOrder = true
		addConcessionsRequest.SessionId = orderState.ticketingSessionId
		// A blank ticketing session ID is sent as null rather than as an empty or whitespace
		// string.
		if(addConcessionsRequest.SessionId.isNullOrBlank()){
			addConcessionsRequest.SessionId = null
		}

		val comment = orderState.orderComment
		// In-seat delivery info is attached only when the order has a non-blank comment.
		if(!comment.isNullOrBlank()){
			val inSeatDeliveryInfo = InSeatOrderDeliveryInfo()
			inSeatDeliveryInfo.Comment = comment
			addConcessionsRequest.InSeatOrderDeliveryInfo = inSeatDeliveryInfo
		}

		addConcessionsRequest.ReplaceExistingConcessions = true

		// A missing linked booking ID is sent as an empty string rather than null.
		addConcessionsRequest.LinkedBookingId = orderState.linkedBookingId ?: ""

		// Started is posted before the request is made, so listeners see the task begin even if
		// the call fails.
		bus.post(SetConcessionsForOrderNotification(TaskState(POST_CONCESSIONS_TAG, TaskSuccessState.Started, DateTime().millis)))

		val deferred = DeferredObject<Boolean, String, Progress>()

		// Finished is posted as soon as the API call succeeds, before the result code is checked.
		// Listeners can therefore see Finished even when a later step rejects.
		asRx { restTicketingApi.sendConcessions(addConcessionsRequest) }.doOnSuccess {
			bus.post(SetConcessionsForOrderNotification(TaskState(POST_CONCESSIONS_TAG, TaskSuccessState.Finished, DateTime().millis)))
		}.flatMapCompletable {
			// A non-OK result code becomes an error with a generic order message, which skips both
			// the order update and the deal fetch.
			if (it.result != ResultCode.OK) {
				Completable.error(Throwable(stringResources.getString(R.string.general_order_operation_error)))
			} else {
				orderStateService.updateOrderState(it.Order)
			}
		}.andThen(
			dealRepository.fetchAndMergeUpdatedDealSuggestions(orderState).toCompletable()
		).subscribeBy(onError = {
			deferred.reject(it.message)
		}, onComplete = {
			deferred.resolve(true)
		})

		return deferred.promise()
	}

	/**
	 * Maps a task state to a user-facing message. Every branch, including else, returns the same
	 * string resource.
	 */
	fun getErrorMessage(successState: TaskSuccessState) : String = when(successState) {
		TaskSuccessState.FailedBadData,
		TaskSuccessState.FailedServerError -> stringResources.getString(R.string.list_empty_problem_contact_cinema)
		TaskSuccessState.FailedNetworkError -> stringResources.getString(R.string.list_empty_problem_contact_cinema)
		else -> stringResources.getString(R.string.list_empty_problem_contact_cinema)
	}

	/**
	 * Reports only whether the store holds data for the cinema, without checking the cache
	 * timeout.
	 */
	override fun hasConcessionDataForCinema(cinemaId: String) : Boolean {
		return concessionData.hasConcessionDataForCinema(cinemaId)
	}
}

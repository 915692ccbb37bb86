/*
 * Runs a camera-based concession scanner screen. It tracks camera permission, turns a scanned
 * barcode or incoming link into a concession lookup, and adds accepted items to the shared
 * SelectedConcessions basket. Screen state reaches the view through Rx subjects and data-binding
 * observables, and isReadyToScan pauses the camera during lookups, dialogs and the result overlay
 * until a user action or timer turns it back on. Simple items get a one-unit selection right away,
 * other types go out through addConcessionResult, and the basket's listener calls back into
 * addSelection to show the overlay.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.scanner

import android.Manifest
import android.net.Uri
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.google.inject.Inject
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.NormalSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ParentSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.splash.DynamicLinkHelper
import nz.co.garlerex.android.movie.abc.permissions.PermissionManager
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory
import nz.co.garlerex.android.movie.abc.statemachine.Action
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.asRx
import io.reactivex.android.schedulers.AndroidSchedulers
import nz.co.garlerex.android.movie.abc.feature.BaseViewModel
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.functions.BiFunction
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import nz.co.garlerex.android.framework.model.Concession
import unnamed.ItemType
import timber.log.Timber
import androidx.databinding.ObservableField
import io.reactivex.subjects.PublishSubject
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Single

class ConcessionScannerViewModelImpl @Inject constructor(
        private val stateMachineActions: IStateMachineActions,
        private val permissionManager: PermissionManager,
        private val errorPresenter: IErrorPresenter,
        private val dynamicLinkHelper: DynamicLinkHelper,
        private val concessionService: IConcessionsService,
        private val selectedConcessions: SelectedConcessions,
        private val loyaltyService: LoyaltyService,
        private val dialogManager: DialogManager,
        private val orderStateService: OrderStateService,
        private val cdnUrlFactory: ICdnUrlFactory,
        private val orderState: OrderState) : BaseViewModel(), ConcessionScannerViewModel {

    /**
     * A BehaviorSubject, so a late subscriber gets the latest permission state at once; it starts
     * false until init checks the camera permission.
     */
    private val isPermissionGranted = BehaviorSubject.createDefault(false)
    override fun isPermissionGranted(): Observable<Boolean> = isPermissionGranted

    /**
     * Starts visible, so the permission prompt shows until init or requestPermission finds the
     * camera permission granted.
     */
    private val permissionRequestVisibility = ObservableInt(View.VISIBLE)
    override fun getPermissionRequestVisibility(): ObservableInt = permissionRequestVisibility

    private val isContinueEnabled = BehaviorSubject.createDefault(false)
    override fun isContinueEnabled(): Observable<Boolean> = isContinueEnabled
    /**
     * Gates scanning. init overwrites the starting true with the permission result unless the
     * overlay is showing, and lookups, dialogs and the overlay set it false.
     */
    private val isReadyToScan = BehaviorSubject.createDefault(true)
    override fun isReadyToScan(): Observable<Boolean> = isReadyToScan
    private val isScanResultOverlayVisible = BehaviorSubject.createDefault(false)
    override fun isScanResultOverlayVisible(): Observable<Boolean> = isScanResultOverlayVisible

    /**
     * Pairs the cinema id with the current selections; it is only emitted once existingCinemaId is
     * known, so subscribers never see a basket without a cinema.
     */
    private val concessionSelectionsResult = BehaviorSubject.create<Pair<String, List<Selection>>>()
    override fun getConcessionSelectionsResult(): BehaviorSubject<Pair<String, List<Selection>>> = concessionSelectionsResult

    /**
     * A PublishSubject replays nothing, so a dialog request emitted before the view subscribes is
     * lost.
     */
    private val showClearConcessionDialog = PublishSubject.create<Unit>()
    override fun getShowClearConcessionDialog(): PublishSubject<Unit> = showClearConcessionDialog

    private val scannedConcessionTitle = ObservableField<String>()
    override fun getScannedConcessionTitle(): ObservableField<String> = scannedConcessionTitle

    private val scannedConcessionImageUrl: ObservableField<String> = ObservableField()
    override fun getScannedConcessionImageUrl(): ObservableField<String> = scannedConcessionImageUrl

    private val isLoadingItem = ObservableBoolean(false)
    override fun isLoadingItem(): ObservableBoolean = isLoadingItem

    /**
     * Holds every subscription this view model starts, and onCleared disposes them together.
     */
    private val disposable = CompositeDisposable()

    /**
     * Detaching the listener stops the shared SelectedConcessions from calling addSelection on a
     * cleared view model.
     */
    override fun onCleared() {
        existingCinemaId = null
        selectedConcessions.removeSelectionChangeListener(selectionChangeListener)
        disposable.dispose()
    }

    override fun init(uri: Uri?) {
        val isPermissionGranted = permissionManager.hasPermission(Manifest.permission.CAMERA)
        this.isPermissionGranted.onNext(isPermissionGranted)

        // While a scan result overlay is still shown, the camera stays paused even if permission
        // is granted.
        if (isScanResultOverlayVisible.value == false) isReadyToScan.onNext(isPermissionGranted)
        // If the basket already holds items, the cinema id comes back from the order state so the
        // list and the Continue button reflect them.
        if (selectedConcessions.anySelected()) {
            existingCinemaId = orderState.cinemaId?.value
            existingCinemaId?.let {
                concessionSelectionsResult.onNext(it to selectedConcessions.selections)
            }
        }
        isLoadingItem.set(false)
        permissionRequestVisibility.set(if (isPermissionGranted) View.GONE else View.VISIBLE)
        updateContinueButton(selectedConcessions.selections)
        // A supplied deep link is looked up at once, as if it had been scanned.
        uri?.let(::setLink)
    }

    /**
     * The basket's cinema. Each accepted scan compares its own cinema id to this to decide whether
     * the order state must be reset.
     */
    private var existingCinemaId: String? = null
    /**
     * The last accepted concession, whose id addSelection uses to tell scanned additions apart
     * from other additions.
     */
    private var successfullyReceivedConcession: Concession? = null
    /**
     * A basket snapshot taken before each accepted scan, which undoLastScan restores.
     */
    private var previousSelection: SelectedConcessions? = null
    private var scannedSelection: Selection? = null

    /**
     * Carries concessions that are not SIMPLE, so the view can have them configured before they
     * are added.
     */
    private val addConcessionResult = PublishSubject.create<Concession>()
    override fun getAddConcessionResult() = addConcessionResult

    override fun continueAction() {
        stateMachineActions.next(Action.CONTINUE)
    }

    override fun clickClearConcession() {
        selectedConcessions.clear()
        orderState.orderComment.value = ""
    }

    /**
     * Dismissing the clear dialog turns scanning back on after clickBackButton paused it.
     */
    override fun clickCancelClearConcession() = isReadyToScan.onNext(true)

    override fun resumeFromActivity() {
        if (isScanResultOverlayVisible.value == false) {
            isReadyToScan.onNext(true)
        }
    }

    /**
     * Returns true when the back press is used here. With items in the basket, scanning pauses and
     * the clear dialog is requested; with an empty basket it returns false so navigation goes
     * ahead.
     */
    override fun clickBackButton(): Boolean {
        if (!selectedConcessions.anySelected()) {
            return false
        }

        isReadyToScan.onNext(false)
        showClearConcessionDialog.onNext(Unit)
        return true
    }

    /**
     * Each emitted result sets both the permission flag and isReadyToScan, so a denial also stops
     * scanning.
     */
    override fun requestPermission() {
        permissionManager.requestPermission(Manifest.permission.CAMERA)
                .subscribeBy(
                        onError = { errorPresenter.showError(R.string.get_help_error_title) },
                        onNext = { granted ->
                            isPermissionGranted.onNext(granted)
                            isReadyToScan.onNext(granted)
                            if (granted) {
                                permissionRequestVisibility.set(View.GONE)
                            } else {
                                permissionRequestVisibility.set(View.VISIBLE)
                            }
                        }
                )
                .addTo(disposable)
    }

    /**
     * A parent selection has only its children zeroed and keeps its own quantity, while any other
     * selection is zeroed directly.
     */
    override fun removeSelection(selection: Selection) {
        when (selection) {
            is ParentSelection -> {
                selection.childSelections.forEach {
                    it.quantity = 0
                }
            }
            else -> {
                selection.quantity = 0
            }
        }

        selectedConcessions.updateSelection(selection)

        // The list is republished only when a cinema id is known, and Continue stays enabled while
        // any selections remain.
        existingCinemaId?.let { existingCinemaId ->
            selectedConcessions.selections.let { selections ->
                concessionSelectionsResult.onNext(existingCinemaId to selections)
                isContinueEnabled.onNext(selections.isNotEmpty())
            }
        }
    }

    /**
     * The expanded uri goes through extractInformation, and then through the shared success or
     * error handler.
     */
    override fun setBarcode(barcode: String) {
        Timber.d("set barcode $barcode")
        // The barcode holds a (possibly short) dynamic link whose expanded form
        // carries the cinemaId and itemId query parameters
        dynamicLinkHelper.expandShortLink(barcode)
                .doOnSubscribe {
                    isLoadingItem.set(true)
                    isReadyToScan.onNext(false)
                }
                .flatMap { extractInformation(it) }
                .doFinally { isLoadingItem.set(false) }
                .subscribeBy(
                        onError = onErrorReceiveConcession,
                        onSuccess = onSuccessReceiveConcession
                )
                .addTo(disposable)
    }

    /**
     * Same pipeline as setBarcode but without link expansion, because the deep link uri already
     * carries the query parameters.
     */
    private fun setLink(uri: Uri) {
        extractInformation(uri)
                .doOnSubscribe {
                    isLoadingItem.set(true)
                    isReadyToScan.onNext(false)
                }
                .doFinally {
                    isLoadingItem.set(false)
                }
                .subscribeBy(
                        onError = onErrorReceiveConcession,
                        onSuccess = onSuccessReceiveConcession
                )
                .addTo(disposable)
    }

    /**
     * Closes the overlay and resumes scanning; the added item stays in the basket.
     */
    override fun continueScan() {
        isScanResultOverlayVisible.onNext(false)
        isReadyToScan.onNext(true)
        scannedSelection = null
    }

    /**
     * Restores the snapshot from before the last accepted scan. previousSelection is kept
     * afterwards, so a second undo restores the same snapshot.
     */
    override fun undoLastScan() {
        previousSelection?.let {
            selectedConcessions.copy(it)
        }

        existingCinemaId?.let { existingCinemaId ->
            concessionSelectionsResult.onNext(existingCinemaId to selectedConcessions.selections)
        }

        isScanResultOverlayVisible.onNext(false)
        isReadyToScan.onNext(true)
        isContinueEnabled.onNext(selectedConcessions.anySelected())
        updateContinueButton(selectedConcessions.selections)
        scannedSelection = null
    }

    /**
     * onSelectionAdded is how items added to the basket reach addSelection, and other change
     * notifications are ignored.
     */
    private val selectionChangeListener = object : SelectedConcessions.SelectionChangeListener {
        override fun onSelectionChange() = Unit
        override fun onSelectionAdded(selection: Selection) = addSelection(selection)
    }

    /**
     * Kotlin runs initializers in declaration order, so the listener above is already set here;
     * moving this block above it would register null.
     */
    init {
        selectedConcessions.addSelectionChangeListener(selectionChangeListener)
    }

    /**
     * A lookup failure shows the bad-code message, and scanning comes back on only after a
     * 5-second timer that fires on the main thread.
     */
    private val onErrorReceiveConcession: (Throwable) -> Unit = { error ->
        Timber.e(error)
        errorPresenter.showError(R.string.qr_quickscan_bad_code)
        Completable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isReadyToScan.onNext(true) })
                .addTo(disposable)
    }

    /**
     * Checks run in order: loyalty-only items for logged-out users, items offered for neither
     * pickup nor in-seat delivery, then delivery-only items. For example, pickup false with
     * delivery true hits the third branch. Each rejection resumes scanning once its dialog emits.
     */
    private val onSuccessReceiveConcession: (Pair<Concession, String>) -> Unit = { (concession, cinemaId) ->

        Timber.d("successfully scanned ${concession.description}, id: ${concession.id}")

        if (concession.isRestrictToLoyalty && !loyaltyService.isMemberLoggedIn()) {
            // Concession restricted to loyalty but user is not logged in
            dialogManager.showAlertDialog(0, R.string.concession_loyalty_restricted_item_message, R.string.general_ok, 0)
                    .subscribe {
                        isReadyToScan.onNext(true)
                    }
                    .addTo(disposable)

        } else if (!concession.isAvailableForPickUp && !concession.isAvailableForInSeatDelivery) {
            dialogManager.showAlertDialog(0, R.string.qr_quickscan_bad_code, R.string.general_ok, 0)
                    .subscribe {
                        isReadyToScan.onNext(true)
                    }
                    .addTo(disposable)

        } else if (!concession.isAvailableForPickUp) {
            dialogManager.showAlertDialog(0, R.string.qr_quickscan_error_delivery_only_message, R.string.general_ok, 0)
                    .subscribe {
                        isReadyToScan.onNext(true)
                    }
                    .addTo(disposable)
        } else {
            // success
            successfullyReceivedConcession = concession
            // The first scan (existingCinemaId null) or a scan from another cinema resets the
            // order state for pickup at the scanned cinema.
            if (existingCinemaId != cinemaId) {
                existingCinemaId = cinemaId
                orderStateService.resetOrderStateForFoodPurchaseFlowPickUp(cinemaId)
            }

            // The snapshot is taken before adding, so undo rolls back exactly this scan.
            previousSelection = selectedConcessions.clone()

            if (concession.type == ItemType.SIMPLE) {
                // Adding with quantity 1 fires the basket listener, which leads to addSelection
                // and the result overlay.
                val defaultQuantitySelection = NormalSelection(concession, 1)
                selectedConcessions.addSelection(defaultQuantitySelection)

            } else {
                addConcessionResult.onNext(concession)
            }
        }
    }

    /**
     * Reads the cinemaId and itemId query parameters and zips the fetched concession with the
     * cinema id.
     */
    private fun extractInformation(uri: Uri): Single<Pair<Concession, String>> {
        val cinemaId = uri.getQueryParameter("cinemaId")
        val itemId = uri.getQueryParameter("itemId")

        return Single.zip(
                asRx { concessionService.getConcessionItemById(cinemaId, itemId) },
                Single.defer { Single.just(cinemaId) },
                BiFunction<Concession, String, Pair<Concession, String>> { concession, cinemaIdParameter ->
                    concession to cinemaIdParameter
                })
    }

    /**
     * Continue needs both selections and a known cinema, and in that case the list is republished
     * as well.
     */
    private fun updateContinueButton(selections: List<Selection>) {
        if (selections.isNotEmpty() && existingCinemaId != null) {
            concessionSelectionsResult.onNext(existingCinemaId!! to selections)
            isContinueEnabled.onNext(true)
        } else {
            isContinueEnabled.onNext(false)
        }
    }


    /**
     * Only an addition whose concession id matches the last accepted scan opens the overlay. After
     * scanning item A, an unrelated addition of item B leaves the overlay closed.
     */
    private fun addSelection(selection: Selection) {
        successfullyReceivedConcession?.let {
            if (it.id == selection.concession.id) {
                existingCinemaId?.let {
                    concessionSelectionsResult.onNext(it to selectedConcessions.selections)
                }
                scannedSelection = selection
                isScanResultOverlayVisible.onNext(true)
                scannedConcessionTitle.set(selection.concession.description)
                isContinueEnabled.onNext(true)
                val concessionImageUrl = getConcessionImageUrl(selection.concession)
                scannedConcessionImageUrl.set(concessionImageUrl)
            }
        }
    }

    /**
     * Uses hopk as the image key when it is non-empty and falls back to id, building a 150x150 CDN
     * image url either way; it returns null when both are missing.
     */
    private fun getConcessionImageUrl(concession: Concession): String? {
        if (!concession.hopk.isNullOrEmpty()) {
            return cdnUrlFactory.createUrlForBookingConcessionImage(concession.hopk)
                    .setSize(150, 150)
                    .toString()
        }

        return concession.id?.let {
            cdnUrlFactory.createUrlForBookingConcessionImage(concession.id)
                    .setSize(150, 150)
                    .toString()
        }
    }
}

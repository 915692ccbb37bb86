/*
 * Contract between the concession scanner screen and its logic. The screen reports input through
 * init with an optional deep link, camera permission requests, scanned barcode text, and button
 * clicks. It observes results as Rx Observables for one-off events and streams, and as
 * data-binding fields for values shown directly in the layout.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.scanner

import android.net.Uri

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection

import io.reactivex.Observable
import androidx.databinding.ObservableField
import kotlin.Pair
import nz.co.garlerex.android.framework.model.Concession

interface ConcessionScannerViewModel {

    fun init(deeplink: Uri?)

    fun resumeFromActivity()

    fun requestPermission()

    fun setBarcode(barcode: String)

    fun continueScan()

    fun undoLastScan()

    fun continueAction()

    fun removeSelection(selection: Selection)

    fun clickBackButton(): Boolean

    fun clickClearConcession()

    fun clickCancelClearConcession()

    fun getConcessionSelectionsResult(): Observable<Pair<String, List<Selection>>>

    fun isPermissionGranted(): Observable<Boolean>

    fun isReadyToScan(): Observable<Boolean>

    fun isLoadingItem(): ObservableBoolean

    fun isContinueEnabled(): Observable<Boolean>

    fun getShowClearConcessionDialog(): Observable<Unit>

    fun getScannedConcessionImageUrl(): ObservableField<String>

    fun getScannedConcessionTitle(): ObservableField<String>

    fun getAddConcessionResult(): Observable<Concession>

    fun isScanResultOverlayVisible(): Observable<Boolean>

    fun getPermissionRequestVisibility(): ObservableInt

    companion object {
        /**
         * Key strings, named for dynamic links, that identify a cinema id and an item id.
         */
        const val DYNAMIC_LINK_CINEMA_ID_KEY = "cinemaId"
        const val DYNAMIC_LINK_ITEM_ID_KEY = "itemId"
    }
}

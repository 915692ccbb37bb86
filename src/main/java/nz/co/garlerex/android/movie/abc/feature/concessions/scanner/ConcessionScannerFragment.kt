/*
 * Runs a camera barcode scanner and hands each decoded code to a view model, then renders the
 * concession selections, footer total, next button, result overlay and clear-order dialog that the
 * view model emits. Work is split by lifecycle. onCreate injects dependencies and obtains the view
 * model, onCreateView binds the list, and getFooterContent builds the footer views. onStart
 * subscribes the UI to view model streams in `disposable`, which onStop disposes. onResume starts
 * the camera stream in `cameraDisposable`, which onPause disposes. The camera source outlives
 * pause and resume and is released only in onStop.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.scanner

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProviders
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.inject.Inject
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subscribers.DisposableSubscriber
import java.util.concurrent.TimeUnit
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionScannerBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupActivity
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager
import nz.co.garlerex.android.movie.abc.feature.title.TitleManager
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.views.OrderTotalView
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils

class ConcessionScannerFragment : VistaContentFragment(), IFooter {

    @Inject
    lateinit var errorPresenter: IErrorPresenter

    @Inject
    lateinit var navigationController: INavigationController

    @Inject
    lateinit var dialogManager: DialogManager

    @Inject
    lateinit var footerActivityManager: IFooterActivityManager

    @Inject
    lateinit var titleManager: TitleManager

    /**
     * Recreated on every onStart because a disposed CompositeDisposable disposes anything added
     * later, so subscriptions from a new start cycle need a fresh container.
     */
    lateinit var disposable: CompositeDisposable

    /**
     * Created lazily the first time permission is granted in barcodeStream and reused across
     * resume cycles until onStop releases it.
     */
    private var cameraSource: CameraSource? = null
    private lateinit var preview: CameraSourcePreview
    private lateinit var graphicOverlay: GraphicOverlay
    /**
     * Holds only the scanning subscriber for one resume cycle, separate from `disposable` so
     * pausing stops scanning without dropping the UI subscriptions made in onStart.
     */
    private lateinit var cameraDisposable: CompositeDisposable

    /**
     * These footer views stay null until getFooterContent runs, which is why every use goes
     * through a safe call.
     */
    private var nextButton: Button? = null
    private var nextButtonSpinner: ProgressBar? = null
    private var orderTotalView: OrderTotalView? = null

    private lateinit var binding: FragmentConcessionScannerBinding
    private var footer: ViewGroup? = null

    private lateinit var viewModel: ConcessionScannerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injection.getInjector().injectMembers(this)

        viewModel = ViewModelProviders.of(this, ViewModelUtils.viewModelFactory)
                .get(ConcessionScannerViewModelImpl::class.java)
    }

    override fun onCreateFooter(footer: ViewGroup) {
        this.footer = footer
        // A click listener is attached only if getFooterContent has already created the button;
        // otherwise the safe call does nothing.
        nextButton?.setOnClickListener { viewModel.continueAction() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is assigned to the binding so the layout's data-binding expressions can
        // read it directly.
        binding = FragmentConcessionScannerBinding.inflate(inflater, container, false).apply {
            viewModel = this@ConcessionScannerFragment.viewModel
        }
        preview = binding.firePreview
        graphicOverlay = binding.fireFaceOverlay

        binding.concessionList.apply {
            // Both the edit popup and the add popup launch with the same request code, so
            // onActivityResult resumes the view model after either one.
            adapter = ConcessionScannerItemAdapter(object : ConcessionScannerItemAdapter.SelectionListener {
                override fun onCustomised(selection: Selection) {
                    ConcessionPopupActivity.startForEditing(
                            selection, true, this@ConcessionScannerFragment,
                            REQUEST_NOTIFICATION_ACTIVITY
                    )
                }

                override fun onDeleted(selection: Selection) {
                    viewModel.removeSelection(selection)
                }
            })
        }

        return binding.root
    }

    override fun getFooterContent(inflater: LayoutInflater): View {
        // The layout is inflated with no parent, so the footer container that displays it supplies
        // the layout parameters.
        val layout = inflater.inflate(R.layout.wizard_bottom_with_total, null)
        orderTotalView = layout.findViewById(R.id.total_view)
        nextButtonSpinner = layout.findViewById<View>(R.id.wizard_bottom_spinner) as ProgressBar
        nextButton = layout.findViewById(R.id.wizard_bottom_next_button)
        return layout
    }

    override fun onPause() {
        super.onPause()
        // Only the preview and the subscription stop here, while cameraSource is kept so the next
        // onResume can restart it without rebuilding.
        preview.stop()
        cameraDisposable.dispose()
    }

    private fun barcodeStream(): Observable<String> {
        // For each permission emission, a denial emits one empty list, which the size filter then
        // drops. A grant creates the camera source if needed, attaches a new processor, starts the
        // preview and switches to that processor's results. Only frames with exactly one barcode
        // pass, and a null rawValue becomes "" and is dropped. A frame with codes A and B yields
        // nothing, and a frame with only A yields "A".
        return viewModel.isPermissionGranted().flatMap {
            if (!it) {
                return@flatMap Observable.just<List<FirebaseVisionBarcode>>(emptyList())
            }
            if (cameraSource == null) {
                cameraSource = CameraSource(activity, graphicOverlay)
            }

            val barcodeScanner = BarcodeScanningProcessor()

            cameraSource?.apply {
                setMachineLearningFrameProcessor(barcodeScanner)
                preview.start(this)
            }
            barcodeScanner.processedBarcode
        }
                .filter { barcodeList ->
                    barcodeList.size == 1
                }
                .map { barcodeList ->
                    barcodeList.first().rawValue ?: ""
                }
                .filter { barcode -> barcode.isNotEmpty() }
    }

    override fun onResume() {
        super.onResume()

        cameraDisposable = CompositeDisposable()

        // This subscriber pulls one item at a time. Together with the DROP strategy, any codes
        // emitted while no request is outstanding are discarded instead of queued.
        val source = object : DisposableSubscriber<String>() {
            override fun onStart() {
                super.onStart()
                // The first request is needed here, because without it the flowable never delivers
                // anything.
                request(1)
            }

            override fun onNext(t: String) {
                // Blocks until the view model reports readiness. A code that arrives while not
                // ready is skipped. When ready, the next code is requested before setBarcode so
                // the following code can be delivered.
                if (viewModel.isReadyToScan().blockingFirst()) {
                    request(1)
                    viewModel.setBarcode(t)
                } else {
                    request(1)
                }
            }

            override fun onError(t: Throwable) {
                request(1)
                // Stream errors are shown to the user through the error presenter.
                errorPresenter.showError(t.localizedMessage)
            }

            override fun onComplete() {}
        }

        // The subscriber is added before subscribing, so an onPause that comes early still cancels
        // it.
        cameraDisposable.add(source)

        // DROP means codes that arrive while onNext is blocked waiting on isReadyToScan are thrown
        // away rather than buffered and replayed later.
        barcodeStream()
                .toFlowable(BackpressureStrategy.DROP)
                .subscribe(source)
    }

    override fun onStart() {
        super.onStart()
        titleManager.displayTitle(R.string.qr_quickscan_page_title)
        footerActivityManager.displayFooter(activity, this, false)

        disposable = CompositeDisposable()

        // The scan URI is read and passed to init before cleanScanUri runs, so init receives the
        // pending value.
        viewModel.init(navigationController.getScanUri())
        navigationController.cleanScanUri()

        viewModel.isContinueEnabled()
                .subscribe { enabled -> nextButton?.isEnabled = enabled }
                .addTo(disposable)

        // The second element of the pair is shown in the reverse of the order the view model
        // gives, so [a, b, c] is listed c, b, a. The empty-state message appears only when that
        // list is empty, and the first element goes to the adapter unchanged.
        viewModel.getConcessionSelectionsResult()
                .subscribeBy (onError = {
                    errorPresenter.showError(it.localizedMessage)
                }, onNext = {
                    val reversedList = it.second.asReversed()
                    if (reversedList.isEmpty()) {
                        binding.emptyStateMessage.visibility = View.VISIBLE
                    } else {
                        binding.emptyStateMessage.visibility = View.GONE
                    }
                    (binding.concessionList.adapter as? ConcessionScannerItemAdapter)
                            ?.setItem(it.first, reversedList)

                    orderTotalView?.update(false, true)
                }).addTo(disposable)

        viewModel.getAddConcessionResult()
                .subscribeBy(onError = {
                    errorPresenter.showError(it.localizedMessage)
                }, onNext = {
                    ConcessionPopupActivity.startForAdding(it, this, REQUEST_NOTIFICATION_ACTIVITY)
                }).addTo(disposable)

        viewModel.isScanResultOverlayVisible()
                .distinctUntilChanged()
                .subscribeBy(onError = { throwable ->
                    errorPresenter.showError(throwable.localizedMessage)
                }, onNext = { showScanResultOverlay ->
                    if (showScanResultOverlay) {
                        binding.scanResultOverlay.visibility = View.VISIBLE
                        // After five seconds, continueScan runs on the main thread. The timer sits
                        // in `disposable`, so an onStop before it fires cancels the call.
                        Completable.timer(5, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    viewModel.continueScan()
                                }).addTo(disposable)
                    } else {
                        binding.scanResultOverlay.visibility = View.GONE
                    }
                }).addTo(disposable)

        viewModel.getShowClearConcessionDialog()
                .flatMapSingle{
                    // A dialog opens for each emission, and its Long result is handled in onNext
                    // below.
                    dialogManager
                            .showAlertDialog(
                                    0,
                                    R.string.concession_warn_clearing_order,
                                    R.string.concession_dialog_remove,
                                    R.string.general_cancel)
                }
                .subscribeBy (onError = {
                    viewModel.clickCancelClearConcession()
                }, onNext = {
                    when (it) {
                        // -1 is the positive ("remove") button
                        -1L -> {
                            // The order is cleared first and only then does the fragment navigate
                            // back.
                            viewModel.clickClearConcession()
                            activity?.onBackPressed()
                        }
                    else -> viewModel.clickCancelClearConcession()
                    }
                }).addTo(disposable)
    }

    override fun onStop() {
        super.onStop()
        // Footer views are removed, the UI subscriptions are ended and the camera is released,
        // which undoes what onStart and barcodeStream set up.
        removeFooter()
        disposable.dispose()
        cameraSource?.release()
    }

    private fun removeFooter() {
        footer?.removeAllViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result code and data are ignored, so closing the popup by any means resumes the view
        // model.
        if (requestCode == REQUEST_NOTIFICATION_ACTIVITY) {
            viewModel.resumeFromActivity()
        }
    }

    override fun onBackPressed(): Boolean {
        // The value returned is whatever clickBackButton reports to the back-press handling.
        return viewModel.clickBackButton()
    }

    companion object {
        private const val REQUEST_NOTIFICATION_ACTIVITY: Int = 2001
    }
}

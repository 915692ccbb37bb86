/*
 * Shows a bottom sheet where the user picks how many points to use, with the logic in
 * QantasPointsViewModel. onCreate passes the params to the view model. onCreateView binds the
 * layout and subscribes to the view model's streams: errors go to errorPresenter, and a selected
 * amount goes to the listener before the sheet closes. A layout listener watches the keyboard,
 * showing plain digits while it is open and comma-grouped digits, with the separator watcher
 * attached, once it closes. Params are kept in the saved state, the listener only in the kept
 * instance, and the subscriptions are cleared with each view.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.DialogQantasPointsSliderBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsParams
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModel
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import com.google.inject.Inject
import timber.log.Timber
import java.util.Locale
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.ViewModel

class QantasPointsBottomDialogFragment : BottomSheetDialogFragment() {
    /**
     * Filled in onCreateView and cleared in onDestroyView, so each view gets fresh subscriptions.
     */
    private val disposables = CompositeDisposable()
    private lateinit var separatorTextWatcher: TextWatcher
    /**
     * The layout listener fires many times per keyboard change, so this flag makes sure the
     * watcher is added or removed only once.
     */
    private var textWatcherAdded = false
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Set by newInstance or restored from the saved state; while null, viewModel.init is never
     * called.
     */
    private var params: QantasPointsParams? = null
    private lateinit var viewModel: QantasPointsViewModel
    private var listener: QantasPointsDialogListener? = null

    private lateinit var binding: DialogQantasPointsSliderBinding

    @Inject
    lateinit var errorPresenter: IErrorPresenter

    companion object {
        const val QANTAS_PARAMS_KEY = "QANTAS_PARAMS_KEY"

        /**
         * Sets fields instead of an arguments bundle: params survive through onSaveInstanceState
         * and the listener through retainInstance.
         */
        fun newInstance(params: QantasPointsParams, listener: QantasPointsDialogListener): QantasPointsBottomDialogFragment {
            return QantasPointsBottomDialogFragment().also {
                it.params = params
                it.listener = listener
            }
        }
    }

    init {
        // Runs on construction, so errorPresenter is set before onCreateView subscribes with it.
        Injection.getInjector().injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Light)
        // The listener cannot be saved with the state, so the fragment is kept while its activity
        // is recreated, for example on rotation.
        retainInstance = true

        // A kept instance still has params, so the bundle is read only for a new instance.
        if (params == null && savedInstanceState != null) {
            params = savedInstanceState.getParcelable(QANTAS_PARAMS_KEY)
        }

        // Any failure is logged and rethrown, because the fragment cannot work without its view
        // model.
        viewModel = try {
            ViewModelProviders.of(this, ViewModelUtils.viewModelFactory)[QantasPointsViewModel::class.java as Class<ViewModel>] as QantasPointsViewModel

        } catch (e: Exception) {
            Timber.e(e)
            throw RuntimeException("Can not instantiate view model: " + QantasPointsViewModel::class.java)
        }

        params?.let {
            viewModel.init(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogQantasPointsSliderBinding.inflate(activity!!.layoutInflater, container, false)

        separatorTextWatcher = NumberTextWatcherForThousand(binding.etCurrentPoints)

        binding.viewModel = viewModel

        // The emitted value is passed to the error presenter along with the message.
        viewModel.pointsMoreThanMaxError
                .subscribe {
                    errorPresenter.showError(R.string.qantas_points_input_exceed_maximum_error, it)
                }.let { it.addTo(disposables) }

        viewModel.pointsLessThanMinError
                .subscribe {
                    errorPresenter.showError(R.string.qantas_points_input_below_minimum_error, it)
                }.let { it.addTo(disposables) }

        viewModel.pointsInvalidFormatError
                .subscribe { errorPresenter.showError(R.string.qantas_points_slider_invalid_input) }
                .let { it.addTo(disposables) }

        // Switched to the main thread because the handler calls the listener and dismiss.
        viewModel.selectedCents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    listener?.let { listener ->
                        listener.onComplete(it)
                    }

                    // Cleared before dismiss, so onDismiss does not also report a close after a
                    // completed selection.
                    this@QantasPointsBottomDialogFragment.listener = null

                    dismiss()
                }).let { it.addTo(disposables) }

        viewModel.stopSliding
                .subscribe {
                    // Hides the keyboard when sliding stops, which moves the layout listener into
                    // its keyboard-closed branch.
                    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.etCurrentPoints.windowToken, 0)
                }.let { it.addTo(disposables) }

        // Tapping outside the sheet closes it, and onDismiss then tells the listener.
        binding.dialogBackground.setOnClickListener { dismiss() }

        // Makes the window transparent, so only dialogBackground is drawn behind the sheet.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        dialog!!.setOnShowListener { dialog: DialogInterface? ->
            val bottomSheet = (dialog as? BottomSheetDialog)?.findViewById<View>(R.id.design_bottom_sheet)
            // Only runs once the dialog is shown, so the sheet view exists; a peek height equal to
            // the sheet's height shows the whole sheet even when collapsed.
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
            bottomSheetBehavior.peekHeight = bottomSheet.height
            // Keep the sheet expanded whenever the user starts dragging it
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Forcing the sheet back to expanded whenever the user starts dragging means
                    // it cannot be dragged closed.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }

        //Detect keyboard opened
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            val r: Rect = Rect()
            binding.root.getWindowVisibleDisplayFrame(r)

            val screenHeight: Int = binding.root.getRootView().height

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            val keypadHeight = screenHeight - r.bottom
            // Counts the keyboard as open when it takes more than 20% of the root height. Example:
            // on a 2000 px screen, r.bottom 1200 gives 800 > 400 (open), while a 100 px navigation
            // bar gives 100 < 400 (closed).
            if (keypadHeight > screenHeight * 0.2) {
                // The behavior is set only in the show listener, and a layout pass can happen
                // before that.
                if (this::bottomSheetBehavior.isInitialized) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }

                // Removed before the text is changed, so the watcher does not add the commas back.
                if (textWatcherAdded) {
                    textWatcherAdded = false
                    binding.etCurrentPoints.removeTextChangedListener(separatorTextWatcher)
                }

                //remove comma while the keyboard is open
                val currentPoints = binding.etCurrentPoints.text.toString()
                val pointsWithoutComma = currentPoints.replace(",", "")
                // Calls setText only when commas were actually removed, so on other passes the
                // cursor is left where it is.
                if (pointsWithoutComma != currentPoints) {
                    binding.etCurrentPoints.setText(pointsWithoutComma)
                    binding.etCurrentPoints.setSelection(pointsWithoutComma.length)
                }
            } else {
                // Keyboard closed: clearing focus ends editing before the number is shown
                // formatted.
                binding.etCurrentPoints.clearFocus()

                //integer formatting with comma on keyboard down
                binding.etCurrentPoints.text.toString().replace(",", "").toLongOrNull()?.let {
                    // Grouped with commas whatever the locale, as the view model strips only commas.
                    // For example, 1234567 becomes "1,234,567".
                    val formattedString: String = String.format(Locale.US, "%,d", it)
                    // Text that is empty or not a whole number gives null and is left as it is;
                    // the watcher is not attached yet, so this setText is not reformatted.
                    binding.etCurrentPoints.setText(formattedString)
                }

                // Attached after formatting, so edits made while the keyboard is closed keep their
                // commas.
                if(!textWatcherAdded){
                    textWatcherAdded = true
                    binding.etCurrentPoints.addTextChangedListener(separatorTextWatcher)
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        // A dialog closed only because the activity is recreated was not dismissed by the user, and
        // the kept fragment shows a new one, so that close is not reported.
        if (activity?.isChangingConfigurations == true) dialog?.setDismissMessage(null)
        // The subscriptions use binding, so they end together with the view. The next view gets
        // its own separator watcher.
        disposables.clear()
        // Reset so the next view attaches its own watcher on its first keyboard-closed layout.
        textWatcherAdded = false
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Listener is null after a completed selection or once it has been cleared, so only other
        // closes are reported.
        listener?.onDismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only params are saved; the listener cannot go in the bundle.
        outState.putParcelable(QANTAS_PARAMS_KEY, params)
    }
}

/*
 * Shows a text input backed by a view model, opens the soft keyboard when resumed, and reports the
 * final text to its host. The host context must implement TextEntryListener. The model comes from
 * the arguments set by create and configures the view model in onCreate. Text goes out untrimmed
 * when the input reports the keyboard hidden, and trimmed when the view model's finish event
 * completes; the Done action calls done on the view model.
 */
package nz.co.garlerex.android.movie.abc.feature.utils.input

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import nz.co.garlerex.android.movie.abc.databinding.FragmentModalTextEntryBinding
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils

class ModalTextEntryFragment : Fragment() {

    private lateinit var textEntryListner: TextEntryListener
    private lateinit var viewmodel: ModalTextEntryViewModel
    private lateinit var mgr: InputMethodManager
    private lateinit var binding: FragmentModalTextEntryBinding
    private lateinit var disposables: CompositeDisposable

    interface TextEntryListener {
        fun textFinished(msg: String)
    }

    override fun onAttach(context: Context) {
        // The cast makes a host that does not implement the listener fail with ClassCastException
        // on attach.
        textEntryListner = context as TextEntryListener
        super.onAttach(context)
    }

    companion object {
        const val TEXT_ENTRY_MODEL = "text-entry-model"
        fun create(model: ModalTextEntryModel): ModalTextEntryFragment {
            val fragment = ModalTextEntryFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(TEXT_ENTRY_MODEL, model)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewmodel = ViewModelUtils.findOrInjectViewModel(this, ModalTextEntryViewModel::class.java)
        // Requires the arguments set by create; without them the non-null assertion throws.
        val model = arguments!!.getSerializable(TEXT_ENTRY_MODEL) as ModalTextEntryModel
        viewmodel.configure(model)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentModalTextEntryBinding.inflate(inflater, container, false)
        binding.keyboardTop.viewModel = viewmodel
        binding.keyboardTop.input.setOnKeyboardHidden(object : ModalTextEntryEditText.OnKeyboardHidden {
            override fun onKeyboardHidden() {
                textEntryListner.textFinished(viewmodel.inputString)
            }
        })
        return binding.root
    }

    override fun onResume() {
        // mgr is assigned on each resume, and onStop and the finish handler use it.
        mgr = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (binding.keyboardTop.input.requestFocus()) {
            mgr.showSoftInput(binding.keyboardTop.input, 0)
        }
        // The Done action and plain text input type are set again on every resume.
        binding.keyboardTop.input.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.keyboardTop.input.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.keyboardTop.input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewmodel.done()
                true
            } else {
                false
            }
        }
        super.onResume()
    }

    override fun onStart() {
        // A new CompositeDisposable is made per start because onStop disposes it, so finish events
        // are handled only while the fragment is started.
        disposables = CompositeDisposable()
        disposables.add(viewmodel.finishEvent.subscribeBy(onComplete = {
            mgr.hideSoftInputFromWindow(binding.root.windowToken, 0)
            textEntryListner.textFinished(viewmodel.inputString.trim())
        }))
        super.onStart()
    }

    override fun onStop() {
        disposables.dispose()
        mgr.hideSoftInputFromWindow(binding.root.windowToken, 0)
        super.onStop()
    }
}

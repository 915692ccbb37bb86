/*
 * Shows the loyalty signup form as a list and drives it from a view model. The view model is
 * fetched in onCreate, then bound and configured in onCreateView. onResume subscribes to the
 * form-element and first-error streams, and onPause disposes those subscriptions. The list always
 * shows the header's heading element first, then the view model's elements, so each element sits
 * one position later in the list. The window's soft input mode is set to adjust-pan while the view
 * exists and restored in onDestroyView.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.signup

import androidx.lifecycle.ViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.FragmentLoyaltySignupFormBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.FormElementAdapter
import nz.co.garlerex.android.movie.abc.feature.title.TitleManager
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import androidx.lifecycle.ViewModelProviders
import timber.log.Timber

internal class LoyaltySignupFormFragment : VistaContentFragment() {
	@Inject lateinit var titleManager: TitleManager

	private lateinit var viewModel: LoyaltySignupFormViewModel
	private lateinit var disposable: CompositeDisposable
	private lateinit var formElementAdapter: FormElementAdapter
	private lateinit var binding: FragmentLoyaltySignupFormBinding
	/**
	 * Stays null if there was no activity or window when the view was created; in that case
	 * nothing is restored later.
	 */
	private var previousSoftInputMode: Int? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		Injection.getInjector().injectMembers(this)
		// Obtain the view model from the cached factory; log and rethrow on failure
		viewModel = try {
			ViewModelProviders.of(this, ViewModelUtils.cachedViewModelFactory).get(LoyaltySignupFormViewModel::class.java as Class<ViewModel>) as LoyaltySignupFormViewModel
		} catch (e: Exception) {
			Timber.e(e)
			throw RuntimeException("Can not instantiate view model: ${LoyaltySignupFormViewModel::class.java}")
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		previousSoftInputMode = activity?.window?.attributes?.softInputMode
		activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
		binding = FragmentLoyaltySignupFormBinding.inflate(inflater, container, false)
		binding.viewModel = viewModel
		// This must run before viewModel.header is read for the adapter just below.
		viewModel.configure()

		// The first callback hides the keyboard over the list, and the second scrolls the list to
		// its last item.
		formElementAdapter = FormElementAdapter(viewModel.header.resource, { hideKeyboard(binding.formElementList) }, ::scrollToBottom)

		binding.formElementList.adapter = formElementAdapter
		binding.formElementList.layoutManager = LinearLayoutManager(context)

		return binding.root
	}

	override fun onPause() {
		disposable.dispose()
		super.onPause()
	}

	public override fun onDestroyView() {
		super.onDestroyView()
		previousSoftInputMode?.let { activity?.window?.setSoftInputMode(it) }
	}

	override fun onResume() {
		super.onResume()
		titleManager.displayTitle(R.string.loyalty_login_signup)
		// A fresh container is needed on every resume because onPause disposed the previous one.
		// RxJava disposes at once anything added to a disposed CompositeDisposable.
		disposable = CompositeDisposable()

		viewModel.formElements.subscribe {
			// The header element is put in front of each emitted list, so the adapter holds n+1
			// items for n form elements.
			formElementAdapter.updateFormElements(listOf(viewModel.header.formElement) + it)
		}.addTo(disposable)

		// The +1 skips the header row. For example, an error at element index 2 scrolls to adapter
		// position 3.
		viewModel.firstErrorElement.subscribe { binding.formElementList.smoothScrollToPosition(it + 1) }.addTo(disposable)
	}

	override fun onBackPressed(): Boolean {
		viewModel.onBack()
		// The value is read after onBack has run. When it is false, the keyboard is hidden and
		// false is returned.
		val triggerDefaultBehaviour = viewModel.formActivityInProgress.get()
		if (!triggerDefaultBehaviour) hideKeyboard(binding.formElementList)
		return triggerDefaultBehaviour
	}

	private fun scrollToBottom() {
		// Scrolls without animation to the last adapter position, which is itemCount - 1.
		binding.formElementList.scrollToPosition(formElementAdapter.itemCount - 1)
	}
}

/*
 * Hosts the member-details update form. It obtains an UpdateMemberDetailsViewModel, binds it to
 * the layout, and shows the view model's form elements in a RecyclerView under a heading element.
 * Subscriptions to the view model's streams open in onResume and are disposed in onPause, so UI
 * updates only arrive while the fragment is resumed. The window's soft input mode is set to pan
 * while the view exists and restored in onDestroyView. Back presses follow the submitting flag,
 * and a successful submit closes the form and shows a confirmation.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.FragmentLoyaltyUpdateFormBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.FormElementAdapter
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.HeadingFormElement
import nz.co.garlerex.android.movie.abc.feature.title.TitleManager
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils

import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.addTo
import androidx.lifecycle.ViewModelProviders
import timber.log.Timber

class UpdateMemberDetailsFragment : VistaContentFragment() {

    companion object {
        val TAG: String = UpdateMemberDetailsFragment::class.java.simpleName
    }

    private lateinit var viewModel: UpdateMemberDetailsViewModel
    private lateinit var binding: FragmentLoyaltyUpdateFormBinding

    @Inject
    lateinit var titleManager: TitleManager

    @Inject
    lateinit var errorPresenter: IErrorPresenter

    private lateinit var formElementAdapter: FormElementAdapter
    /**
     * Holds the window's mode from before onCreateView. It stays null when there is no activity or
     * window, and then onDestroyView restores nothing.
     */
    private var previousSoftInputMode: Int? = null
    /**
     * This is created afresh in every onResume and disposed in every onPause, so onResume must
     * have run before onPause reads it.
     */
    private lateinit var disposable: CompositeDisposable

    private fun scrollToBottom() {
        binding.formElementList.scrollToPosition(formElementAdapter.itemCount - 1)
    }

    /**
     * Returns the submitting flag, so the result is true only while a submit is in progress.
     */
    override fun onBackPressed(): Boolean {
        Timber.d("back clicked")
        return viewModel.submitting.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before titleManager or errorPresenter are used in onResume.
        Injection.getInjector().injectMembers(this)
        viewModel = try {
            // The cast through Class<ViewModel> lets the interface type be passed to get. Any
            // failure is logged and rethrown as a RuntimeException, so the fragment never carries
            // on without a view model.
            @Suppress("UNCHECKED_CAST")
            ViewModelProviders.of(this, ViewModelUtils.cachedViewModelFactory)
                .get(UpdateMemberDetailsViewModel::class.java as Class<ViewModel>) as UpdateMemberDetailsViewModel
        } catch (e: Exception) {
            Timber.e(e)
            throw RuntimeException("Can not instantiate view model: ${UpdateMemberDetailsViewModel::class.java.simpleName}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        previousSoftInputMode = activity?.window?.attributes?.softInputMode
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        binding = FragmentLoyaltyUpdateFormBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel

        // Runs every time the view is created, after the binding already holds the view model.
        viewModel.configure()

        // Tapping the header hides the keyboard, and finishing the form scrolls to the last row.
        formElementAdapter = FormElementAdapter(
            headerLayoutRes = R.layout.form_header_update,
            onHeaderClick = { hideKeyboard(binding.formElementList) },
            onFormDoneListener = this::scrollToBottom
        )
        binding.formElementList.adapter = formElementAdapter
        binding.formElementList.layoutManager = LinearLayoutManager(context)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        previousSoftInputMode?.let {
            activity?.window?.setSoftInputMode(it)
        }
    }

    override fun onPause() {
        disposable.dispose()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        titleManager.displayTitle("")

        disposable = CompositeDisposable()

        viewModel.formElements.subscribe { formElements ->
            val updateDetailsHeadingText =
                resources.getString(R.string.menu_heading_update_details)
            val updateDetailsCaptionText =
                resources.getString(R.string.loyalty_update_details_form_caption)
            // With five form elements the adapter receives six items, with the heading first. An
            // empty list clears the form instead of showing a heading on its own.
            if (formElements.isNotEmpty()) {
                val headingElement =
                    HeadingFormElement(updateDetailsHeadingText, updateDetailsCaptionText)
                formElementAdapter.updateFormElements(listOf(headingElement) + formElements)
            } else {
                formElementAdapter.updateFormElements(emptyList())
            }
        }.addTo(disposable)

        viewModel.loadingFailed.subscribe {
            // A null or empty message means no failure, so the retry control is hidden. Otherwise
            // the control is shown and the message is presented.
            if (it.isNullOrEmpty()) {
                binding.formRetry?.setVisible(false)
            } else {
                binding.formRetry?.setVisible(true)
                errorPresenter.showError(it)
            }
        }.addTo(disposable)

        // Only non-empty submit messages are shown; empty ones are ignored.
        viewModel.submitResult.subscribe { message ->
            if (!message.isNullOrEmpty()) {
                errorPresenter.showError(message)
            }
        }.addTo(disposable)

        viewModel.submitSuccess.subscribe {
            // Close the form if the update was a success
            activity?.onBackPressed()
            // The confirmation is shown after navigating back, through the same presenter used for
            // errors.
            errorPresenter.showError(getString(R.string.loyalty_update_details_success_message))
        }.addTo(disposable)
    }
}

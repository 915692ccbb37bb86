/*
 * Shows a screen where a loyalty member changes their password, as a list of form rows: a heading
 * built from two string resources, followed by the view model's own form elements. The view model
 * is fetched in onCreate, then configured and bound in onCreateView. Its success and error streams
 * are subscribed on the main thread only between onResume and onPause. While on screen the window
 * resizes for the keyboard, and the earlier input mode is put back when back is pressed with no
 * form activity running.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword

import androidx.lifecycle.ViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.FragmentLoyaltyUpdatePasswordBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.FormElementAdapter
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.HeadingFormElement
import nz.co.garlerex.android.movie.abc.feature.title.TitleManager
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import androidx.lifecycle.ViewModelProviders
import timber.log.Timber
import android.view.WindowManager

/**
 * Fragment handling the UI for allowing a member to update their password
 */
class UpdateMemberPasswordFragment : VistaContentFragment() {
    companion object {
        val TAG = UpdateMemberPasswordFragment::class.java.simpleName
    }

    private lateinit var viewModel: UpdateMemberPasswordViewModel
    private lateinit var binding: FragmentLoyaltyUpdatePasswordBinding
    private lateinit var formElementAdapter: FormElementAdapter
    /**
     * Replaced with a new instance in each onResume, because a disposed CompositeDisposable also
     * disposes anything added to it afterwards.
     */
    private var disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Soft input mode the window had before this screen set resize. It stays null if there was no
     * activity or window, and then nothing is restored.
     */
    private var previousSoftInputMode: Int?=null

    @Inject
    lateinit var stringResources: StringResources
    @Inject
    lateinit var titleManager: TitleManager
    @Inject
    lateinit var errorPresenter: IErrorPresenter

    override fun onBackPressed(): Boolean {
        // While form activity is in progress, the press is reported as handled and nothing is
        // restored. Otherwise the saved input mode is put back and the keyboard is hidden before
        // returning false.
        val handled = viewModel.formActivityInProgress.get()
        if (!handled){
            previousSoftInputMode?.let{ activity?.window?.setSoftInputMode(it)}
            hideKeyboard(binding.formElementList)
        }
        return handled
    }

    override fun onCreate(savedInstance : Bundle?) {
        super.onCreate(savedInstance)
        Injection.getInjector().injectMembers(this)
        viewModel = try {
            ViewModelProviders.of(this, ViewModelUtils.cachedViewModelFactory)
                .get(UpdateMemberPasswordViewModel::class.java as Class<ViewModel>) as UpdateMemberPasswordViewModel
        } catch (e: Exception) {
            Timber.e(e)
            throw RuntimeException("Can not instantiate view model: " + UpdateMemberPasswordViewModel::class.java.simpleName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read before the mode is changed on the next line; otherwise the saved value would be the
        // resize mode itself.
        previousSoftInputMode=activity?.window?.attributes?.softInputMode
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = FragmentLoyaltyUpdatePasswordBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // configure runs before formElements is read for the adapter below.
        viewModel.configure()

        val title= stringResources.getString(R.string.loyalty_update_change_password)
        val tip=stringResources.getString(R.string.loyalty_change_password_form_tip)
        val headerElement=HeadingFormElement(title,tip)
        // The heading is placed first, so adapter position 0 is the header and the view model's
        // elements follow in their own order.
        formElementAdapter= FormElementAdapter(R.layout.form_header_update
            ,formElements =listOf(headerElement)+viewModel.formElements )
        binding.formElementList.apply {
            adapter=formElementAdapter
            layoutManager= LinearLayoutManager(this@UpdateMemberPasswordFragment.context)
        }

        return binding.root
    }

    override fun onPause() {
        disposable.dispose()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        titleManager.displayTitle("")
        disposable = CompositeDisposable()
        val successSubscription = viewModel.updatePasswordSuccess.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Leaves the screen first, then shows the success message through the error
                // presenter's long display.
                activity?.onBackPressed()
                errorPresenter.showErrorLong(R.string.loyalty_change_password_success_message)
            }
        successSubscription.addTo(disposable)

        val errorSubscription = viewModel.updatePasswordError.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                errorPresenter.showErrorLong(it)
            }
        errorSubscription.addTo(disposable)
    }
}

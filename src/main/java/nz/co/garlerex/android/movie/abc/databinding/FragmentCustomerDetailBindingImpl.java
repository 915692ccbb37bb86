/*
 * Connects a customer details form to its view model in both directions and tracks pending work in
 * one bit set, mDirtyFlags. Bit 0x1 marks a badge change, 0x2 marks that the view model was
 * replaced or changed as a whole, and 0x4 marks a full invalidation. Setters and change callbacks
 * OR bits into the set under a lock and then request a rebind. executeBindings takes the bits,
 * clears them, reads every getter of the view model, and writes the results into the fields, error
 * texts, visibilities and button label. In the other direction, one text listener per field copies
 * edits back through the view model's setters, and the button click calls save.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentCustomerDetailBindingImpl extends FragmentCustomerDetailBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    /**
     * The four edit fields, their four wrapping layouts, the button, the root and the included
     * badge take up binding slots 0 through 10. The included badge is bound in slot 10.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, one for each bound object, indexed 0 to 10. mapBindings fills this array,
        // and the constructor reads it back by index.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Declares that root slot 0 includes layout_badge, whose binding lands in slot 10. That
        // matches the cast of bindings[10] in the constructor.
        sIncludes.setIncludes(0, 
            new String[] {"layout_badge"},
            new int[] {10},
            new int[] {R.layout.layout_badge});
        // Null because every view this class needs is reached through its slot index rather than
        // looked up by view id.
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this value with
     * exactly 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    public final RelativeLayout mboundView0;
    /**
     * Layouts that wrap the edit fields. Errors and visibility are set on these layouts, not on
     * the fields: slot 1 pairs with first name, 3 with last name, 5 with email and 7 with phone.
     */
    public final TextInputLayout mboundView1;
    public final TextInputLayout mboundView3;
    public final TextInputLayout mboundView5;
    public final TextInputLayout mboundView7;
    // listeners
    public InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getEmail()
            //         is viewModel.setEmail((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // viewModel
            ICustomerDetailViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setEmail(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern as the email listener, routed to setFirstName. Edits made while no view model
     * is set are dropped.
     */
    public InverseBindingListener firstNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getFirstName()
            //         is viewModel.setFirstName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(firstName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ICustomerDetailViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setFirstName(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern as the email listener, routed to setLastName.
     */
    public InverseBindingListener lastNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getLastName()
            //         is viewModel.setLastName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(lastName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ICustomerDetailViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setLastName(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern as the email listener, routed to setPhone.
     */
    public InverseBindingListener phoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPhone()
            //         is viewModel.setPhone((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phone);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ICustomerDetailViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPhone(((java.lang.String) callbackArg_0));
            }
        }
    };

    public FragmentCustomerDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills the 11 slots described by sIncludes,
        // including the badge binding in slot 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentCustomerDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable fields: slot 0 is the badge binding and slot 1 is the view model.
        // These ids match the cases in onFieldChange. Views go by index: 9 button, 6 email, 2
        // first name, 4 last name, 8 phone, 10 badge.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding) bindings[10]
            );
        // Clears the tags that mapBindings used to find these views, so that the tags can be
        // reused.
        this.continueButton.setTag(null);
        this.email.setTag(null);
        this.firstName.setTag(null);
        this.lastName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.google.android.material.textfield.TextInputLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.phone.setTag(null);
        setRootTag(root);
        // listeners
        mCallback46 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // Runs last, after every view field is assigned, because it schedules a first bind that
        // touches those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any bits already pending are replaced by 0x4. 0x4
                // falls inside the 0x6 mask, so a full bind still reads the view model.
                mDirtyFlags = 0x4L;
        }
        // The badge has its own dirty state, so it must be invalidated separately to redraw in
        // full as well.
        timerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any bits set or the badge still has pending
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (timerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 30 is the variable id that this binding treats as the view model. Any other id returns
        // false, leaving the variable unset.
        if (30 == variableId) {
            setViewModel((ICustomerDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ICustomerDetailViewModel ViewModel) {
        // Stops observing the previous view model and starts observing this one in local slot 1.
        // Its whole-object changes then reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings re-read every getter on the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included badge binding.
        timerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field id: 0 is the badge and 1 is the view model, as registered through
        // the super constructor and updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeTimerBinding((nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimerBinding(nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding TimerBinding, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel ViewModel, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock. A change that lands during this pass
        // therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLastName = null;
        java.lang.String viewModelFirstName = null;
        java.lang.String viewModelEmail = null;
        java.lang.String viewModelFirstNameError = null;
        java.lang.String viewModelEmailError = null;
        java.lang.String viewModelPhone = null;
        java.lang.String viewModelPhoneError = null;
        boolean viewModelIsPhoneVisible = false;
        java.lang.String viewModelLastNameError = null;
        boolean viewModelIsEmailVisible = false;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel viewModel = mViewModel;
        boolean viewModelInEditMode = false;
        java.lang.String viewModelContinueButtonLabel1 = null;

        // 0x6 covers a view-model change (0x2) and a full invalidation (0x4). A badge-only change
        // (0x1) skips every read and write below.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model every value keeps its default. The fields and button
                // label are set to null text, the errors to null, and the email and phone layouts
                // receive visibility false.
                if (viewModel != null) {
                    // read viewModel.getInEditMode()
                    viewModelInEditMode = viewModel.getInEditMode();
                    // read viewModel.getLastName()
                    viewModelLastName = viewModel.getLastName();
                    // read viewModel.getFirstName()
                    viewModelFirstName = viewModel.getFirstName();
                    // read viewModel.getEmailError()
                    viewModelEmailError = viewModel.getEmailError();
                    // read viewModel.getFirstNameError()
                    viewModelFirstNameError = viewModel.getFirstNameError();
                    // read viewModel.getEmail()
                    viewModelEmail = viewModel.getEmail();
                    // read viewModel.isPhoneVisible()
                    viewModelIsPhoneVisible = viewModel.isPhoneVisible();
                    // read viewModel.getPhoneError()
                    viewModelPhoneError = viewModel.getPhoneError();
                    // read viewModel.getPhone()
                    viewModelPhone = viewModel.getPhone();
                    // read viewModel.getLastNameError()
                    viewModelLastNameError = viewModel.getLastNameError();
                    // read viewModel.isEmailVisible()
                    viewModelIsEmailVisible = viewModel.isEmailVisible();
                }


            if((dirtyFlags & 0x6L) != 0) {
                // Edit mode also picks the button label below: the update label when true, the
                // continue label when false. Both strings come from the button's own resources.
                if(viewModelInEditMode) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.getInEditMode() ? @string/customer_details_page_update_button_label : @string/label_continue
                viewModelContinueButtonLabel1 = ((viewModelInEditMode) ? (continueButton.getResources().getString(R.string.customer_details_page_update_button_label)) : (continueButton.getResources().getString(R.string.label_continue)));
        }
        // Listeners are attached only on a full invalidation, because they do not depend on which
        // view model is set. They read mViewModel at the moment they fire.
        if ((dirtyFlags & 0x4L) != 0) {

            this.continueButton.setOnClickListener(mCallback46);
            // Only the after-text-changed slot is filled. It fires the inverse listener, which
            // writes the edited text back to the view model.
            TextViewBindingAdapter.setTextWatcher(this.email, null, null, null, emailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.firstName, null, null, null, firstNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.lastName, null, null, null, lastNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phone, null, null, null, phoneandroidTextAttrChanged);
        }
        // Pushes the values read above. Text setters run before each field's text watcher could
        // echo back, and the library's setText leaves a field alone when its text already matches.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.continueButton, viewModelContinueButtonLabel1);
            TextViewBindingAdapter.setText(this.email, viewModelEmail);
            TextViewBindingAdapter.setText(this.firstName, viewModelFirstName);
            TextViewBindingAdapter.setText(this.lastName, viewModelLastName);
            // Errors and visibility target the wrapping layouts, so hiding layout 5 or 7 hides the
            // email or phone field together with its hint and error.
            nz.co.garlerex.android.movie.abc.binding.TextInputLayoutBindings.setError(this.mboundView1, viewModelFirstNameError);
            nz.co.garlerex.android.movie.abc.binding.TextInputLayoutBindings.setError(this.mboundView3, viewModelLastNameError);
            nz.co.garlerex.android.movie.abc.binding.TextInputLayoutBindings.setError(this.mboundView5, viewModelEmailError);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView5, viewModelIsEmailVisible);
            nz.co.garlerex.android.movie.abc.binding.TextInputLayoutBindings.setError(this.mboundView7, viewModelPhoneError);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView7, viewModelIsPhoneVisible);
            TextViewBindingAdapter.setText(this.phone, viewModelPhone);
        }
        // Runs on every pass, whatever bits are set, so pending badge updates are flushed whenever
        // this binding executes.
        executeBindingsOn(timerBinding);
    }
    // callback impls
    public final View.OnClickListener mCallback46;

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ICustomerDetailViewModel viewModel = mViewModel;



        // sourceId is not checked, because mCallback46 is the only callback created and it uses id
        // 1. Clicks made while no view model is set do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.save();
        }
    }
}

/*
 * Fills the customer-detail item from an ICustomerDetailViewModel. Full name, email and phone
 * become TextView text, email and phone are shown only when non-empty, and a click on the inner
 * ConstraintLayout calls edit() on the view model. The view model object itself is registered as
 * the single observable local field, so setViewModel and any whole-object change notification both
 * set bit 0x1, while invalidateAll sets 0x2. executeBindings takes and clears those bits, re-reads
 * all three getters when either bit is set, and attaches the click listener only on 0x2.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;

public class ListItemCustomerDetailBindingImpl extends ListItemCustomerDetailBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // These views have an id but no bound expression: the edit icon and the four guidelines.
        // They take binding indexes 5 to 9, after the expression-bound views at 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit, 5);
        sViewsWithIds.put(R.id.guideline_start, 6);
        sViewsWithIds.put(R.id.guideline_end, 7);
        sViewsWithIds.put(R.id.guideline_top, 8);
        sViewsWithIds.put(R.id.guideline_bottom, 9);
    }
    // views
    public final android.widget.FrameLayout mboundView0;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    public final android.view.View.OnClickListener mCallback28;

    public ListItemCustomerDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the total size of the bindings array: 0 is the FrameLayout root, 1 the
        // ConstraintLayout, 2 the full name, 3 the email, 4 the phone, and 5 to 9 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ListItemCustomerDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These indexes must match the array layout above; the guidelines are passed in bottom,
        // end, start, top order to fit the base constructor's parameters.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared only on the views that receive bound values or the click listener.
        this.email.setTag(null);
        this.fullName.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.phone.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 replaces any pending bits. Because 0x2 lies inside the 0x3 mask, all
            // text and visibility is rebound along with the listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel ViewModel) {
        // Registers the view model as local field 0 before storing it, so its change notifications
        // reach onFieldChange; passing null drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 30 is the id of the viewModel variable
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel ViewModel, int fieldId) {
        // Only fieldId 0 triggers a rebind. A notification for any other field id returns false,
        // so property-specific notifications leave the views unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetEmail = null;
        java.lang.String viewModelGetPhone = null;
        boolean viewModelIsEmailEmptyViewModelGetEmailViewModelIsPhoneEmptyViewModelGetPhone = false;
        java.lang.String viewModelGetFullName = null;
        boolean viewModelIsPhoneEmptyViewModelGetPhone = false;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel viewModel = mViewModel;
        boolean viewModelIsEmailEmptyViewModelGetEmail = false;
        boolean viewModelIsPhoneEmptyViewModelGetPhoneViewModelIsEmailEmptyViewModelGetEmail = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model all three strings stay null; TextUtils.isEmpty(null) is true,
                // so both visibility values end up false.
                if (viewModel != null) {
                    // read viewModel.getEmail()
                    viewModelGetEmail = viewModel.getEmail();
                    // read viewModel.getPhone()
                    viewModelGetPhone = viewModel.getPhone();
                    // read viewModel.getFullName()
                    viewModelGetFullName = viewModel.getFullName();
                }


                // read TextUtils.isEmpty(viewModel.getEmail())
                viewModelIsEmailEmptyViewModelGetEmail = android.text.TextUtils.isEmpty(viewModelGetEmail);
                // read TextUtils.isEmpty(viewModel.getPhone())
                viewModelIsPhoneEmptyViewModelGetPhone = android.text.TextUtils.isEmpty(viewModelGetPhone);

            // Despite the long names, the email flag comes only from the email check and the phone
            // flag only from the phone check.
            viewModelIsEmailEmptyViewModelGetEmailViewModelIsPhoneEmptyViewModelGetPhone = viewModelIsEmailEmptyViewModelGetEmail;
            viewModelIsPhoneEmptyViewModelGetPhoneViewModelIsEmailEmptyViewModelGetEmail = viewModelIsPhoneEmptyViewModelGetPhone;


            // Negation turns the emptiness test into a visibility flag. For example, an empty
            // email gives isEmpty true and passes false to bindVisibility, while a non-empty phone
            // gives isEmpty false and passes true.
            viewModelIsEmailEmptyViewModelGetEmailViewModelIsPhoneEmptyViewModelGetPhone = !viewModelIsEmailEmptyViewModelGetEmailViewModelIsPhoneEmptyViewModelGetPhone;
            viewModelIsPhoneEmptyViewModelGetPhoneViewModelIsEmailEmptyViewModelGetEmail = !viewModelIsPhoneEmptyViewModelGetPhoneViewModelIsEmailEmptyViewModelGetEmail;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelGetEmail);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.email, viewModelIsEmailEmptyViewModelGetEmailViewModelIsPhoneEmptyViewModelGetPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullName, viewModelGetFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, viewModelGetPhone);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.phone, viewModelIsPhoneEmptyViewModelGetPhoneViewModelIsEmailEmptyViewModelGetEmail);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is on mboundView1, the ConstraintLayout, not on the edit ImageView, so
            // a tap anywhere inside that layout calls edit().
            this.mboundView1.setOnClickListener(mCallback28);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // mViewModel is copied to a local and checked first, so a click while no view model is set
        // does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.edit();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

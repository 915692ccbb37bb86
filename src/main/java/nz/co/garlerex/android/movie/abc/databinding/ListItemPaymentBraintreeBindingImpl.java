/*
 * Connects one Braintree payment option row to its view model. Setting a model, or a change to
 * either of its two observable booleans, sets a bit in mDirtyFlags and asks for a rebind;
 * executeBindings later reads those bits and refreshes only the views they affect. Bit 0x1 stands
 * for the enabled observable, 0x2 for the selected one, 0x4 for a new view model and 0x8 for a
 * full refresh. A tap on the LinearLayout reaches _internalCallbackOnClick, which calls select()
 * on the current model. Flag reads and writes take the instance lock.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IBraintreePaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class ListItemPaymentBraintreeBindingImpl extends ListItemPaymentBraintreeBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.FrameLayout mboundView0;
    public final android.widget.LinearLayout mboundView1;
    // listeners
    public final android.view.View.OnClickListener mCallback22;
    // State field.
    public long mDirtyFlags = -1L;

    public ListItemPaymentBraintreeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the five views of the row into an array whose indices the next constructor relies
        // on: 0 frame, 1 linear layout, 2 icon, 3 title, 4 radio button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ListItemPaymentBraintreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, matching local ids 0 (optionIsEnabled) and 1
        // (optionIsSelected) in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags the views were inflated with; setRootTag then ties the root view to this
        // binding.
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.radioButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone matches every mask in executeBindings
                // (0xc, 0xd, 0xe and 0x8), so earlier partial bits add nothing.
                mDirtyFlags = 0x8L;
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
            setViewModel((IBraintreePaymentOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(IBraintreePaymentOptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes the title, alpha and checked branches re-read the new model, which also
            // moves the observable registrations to its booleans.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOptionIsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelOptionIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOptionIsEnabled(androidx.databinding.ObservableBoolean ViewModelOptionIsEnabled, int fieldId) {
        // ObservableBoolean reports a change of its value with field id 0; any other id leaves the
        // flags unchanged and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOptionIsSelected(androidx.databinding.ObservableBoolean ViewModelOptionIsSelected, int fieldId) {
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
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a change arriving while views are
            // being updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelOptionIsEnabledGetViewAlpha = false;
        java.lang.String viewModelTitle = null;
        float viewAlpha = 0f;
        boolean viewModelOptionIsSelected = false;
        IPaymentOptionViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelOptionIsEnabled2 = null;
        androidx.databinding.ObservableBoolean viewModelOptionIsSelected2 = null;

        // Example: when only the selected observable fires, dirtyFlags is 0x2; 0x2 & 0xe is
        // non-zero, but 0x2 & 0xc and 0x2 & 0xd are zero, so only the radio button is updated.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optionIsEnabled
                        viewModelOptionIsEnabled2 = viewModel.getOptionIsEnabled();
                    }
                    // Registers on the current observable, or drops the old registration when it
                    // is null, so later value changes return through onFieldChange with local id
                    // 0.
                    updateRegistration(0, viewModelOptionIsEnabled2);


                    // With no model or no observable, the option counts as disabled, which gives
                    // alpha 0.5 and a disabled row.
                    if (viewModelOptionIsEnabled2 != null) {
                        // read viewModel.optionIsEnabled.get()
                        viewModelOptionIsEnabledGetViewAlpha = viewModelOptionIsEnabled2.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelOptionIsEnabledGetViewAlpha) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // disabled options are drawn half transparent
                    viewAlpha = ((viewModelOptionIsEnabledGetViewAlpha) ? (1.0f) : (0.5f));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optionIsSelected
                        viewModelOptionIsSelected2 = viewModel.getOptionIsSelected();
                    }
                    // Same registration step for the selected observable under local id 1; a
                    // missing observable leaves the radio button unchecked.
                    updateRegistration(1, viewModelOptionIsSelected2);


                    if (viewModelOptionIsSelected2 != null) {
                        // read viewModel.optionIsSelected.get()
                        viewModelOptionIsSelected = viewModelOptionIsSelected2.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

                // View.setAlpha exists only from API 11, so older builds apply only the enabled
                // state.
                if (ViewDataBinding.getBuildSdkInt() >= 11) {
                    this.icon.setAlpha(viewAlpha);
                    this.title.setAlpha(viewAlpha);
                }
                nz.co.garlerex.android.movie.abc.binding.Bindings.setEnabled(this.mboundView1, viewModelOptionIsEnabledGetViewAlpha);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full refresh, because the listener object never changes.
            this.mboundView1.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelOptionIsSelected);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        IPaymentOptionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model bound, a tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.select();
        }
    }
}

/*
 * Shows a TotalPartialPaymentViewModel's title and amount in a list item and routes taps on the
 * remove button to its remove method. There are only two dirty bits: 0x1 for a new view model and
 * 0x2 for a full invalidate. executeBindings reads the view model's plain getters whenever either
 * bit is set. Because nothing observable is registered, the text refreshes only after setViewModel
 * or invalidateAll.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.TotalPartialPaymentViewModel;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ListItemPartialPaymentBindingImpl extends ListItemPartialPaymentBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.FrameLayout mboundView0;
    // listeners
    public final android.view.View.OnClickListener mCallback11;
    // dirty flag
    public long mDirtyFlags = -1L;

    public ListItemPartialPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots are mapped: the root frame at index 0, title at 1, amount at 2 and the remove
        // button at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListItemPartialPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are registered, so onFieldChange is never
        // triggered.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.amount.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.remove.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. It is the one bit that attaches the click
                // listener, and it also falls inside the text mask 0x3.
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
            setViewModel((TotalPartialPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(TotalPartialPaymentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 re-runs only the title and amount text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables there is no field to react to, so no rebind is requested.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TotalPartialPaymentViewModel viewModel = mViewModel;
        java.lang.String viewModelAmount = null;
        java.lang.String viewModelTitle = null;

        // 0x3 is 0x1 | 0x2. getAmount and getTitle are read once per pass, so a change inside the
        // view model appears only after setViewModel or invalidateAll runs again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, both texts are set to null.
                if (viewModel != null) {
                    // read ViewModel.amount
                    viewModelAmount = viewModel.getAmount();
                    // read ViewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.amount, viewModelAmount);
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // mCallback11 never changes, so the listener is attached only on a full invalidate and
            // not when the view model is replaced.
            this.remove.setOnClickListener(mCallback11);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg) {
        // Reads mViewModel when the tap happens; with no view model set, the tap does nothing.
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.TotalPartialPaymentViewModel viewModel = mViewModel;
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.remove();
        }
    }
}

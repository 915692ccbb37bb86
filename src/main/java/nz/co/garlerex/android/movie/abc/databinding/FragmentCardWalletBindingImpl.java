/*
 * Keeps a card wallet screen's views in step with its view model: a FrameLayout root, a
 * RecyclerView, a ProgressBar, a TextView and an included list_empty_retry layout held as
 * errorState. Observable field changes and setViewModel only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock and updates just
 * the views whose bits are set. The integer state picks which of the list, progress bar, text or
 * errorState is visible, and a retry click in errorState calls the view model's load method.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

public class FragmentCardWalletBindingImpl extends FragmentCardWalletBinding implements OnClickListener.Listener {

    /**
     * The root view (binding slot 0) includes list_empty_retry, whose binding lands in slot 4 of
     * the five mapped bindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"list_empty_retry"},
            new int[] {4},
            new int[] {R.layout.list_empty_retry});
        sViewsWithIds = null;
    }
    // views
    public final FrameLayout mboundView0;
    public final ProgressBar mboundView2;
    public final TextView mboundView3;
    // listeners
    public final android.view.View.OnClickListener mCallback;

    /**
     * Maps the five views under root into an array, with slot 4 holding the included binding, and
     * hands it to the main constructor.
     */
    public FragmentCardWalletBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentCardWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count, matching the three listener slots onFieldChange
        // handles: state, errorMessage and errorState.
        super(bindingComponent, root, 3
            , (ListEmptyRetryBinding) bindings[4]
            , (RecyclerView) bindings[1]
            );
        // Tags on the bound views are cleared once the views have been mapped.
        this.list.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Sets only flag 0x10, which overwrites the all-ones initial value of mDirtyFlags, so the
        // first executeBindings reads every viewModel field and attaches the retry listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A full rebind sets only flag 0x10, and every mask in executeBindings includes it, so all
        // views are recomputed; the included errorState is invalidated as well.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        errorState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There is pending work if any own flag is set or if the included errorState has
            // pending bindings of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 30 is the only variable id accepted, the same id setViewModel announces; any other
            // id returns false.
            if (30 == variableId) {
                setViewModel((nz.co.garlerex.android.movie.abc.feature.wallet.CardWalletViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.wallet.CardWalletViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x8 is in both the state mask (0x19) and the message mask (0x1a), so a new view
            // model makes both fields be re-read and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to the included errorState as well, so both bindings share one
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        errorState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the listener slot: slots 0 and 1 are registered in executeBindings for
        // state and errorMessage, and slot 2 is errorState. Unknown slots return false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelErrorMessage((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeErrorState((ListEmptyRetryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(ObservableField<java.lang.Integer> ViewModelState, int fieldId) {
        // Only fieldId 0 marks the field dirty; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(ObservableField<java.lang.String> ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorState(ListEmptyRetryBinding ErrorState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Flag 0x4 is in no mask of executeBindings; errorState's own work runs
                    // through executeBindingsOn at the end of each pass.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelState = 0;
        java.lang.String viewModelErrorMessage = null;
        nz.co.garlerex.android.movie.abc.feature.wallet.CardWalletViewModel viewModel = mViewModel;
        boolean viewModelStateLoading = false;
        boolean viewModelStateLoaded = false;
        boolean viewModelStateError = false;
        boolean viewModelStateDefault = false;
        ObservableField<java.lang.Integer> viewModelState1 = null;
        ObservableField<java.lang.String> viewModelErrorMessage1 = null;

        if ((dirtyFlags & 0x1bL) != 0) {


            // Mask 0x19 covers state, viewModel or a full rebind. For example, a change to the
            // state field alone gives flags 0x1, which matches here but not 0x1a, so the error
            // message is neither re-read nor re-set.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState1 = viewModel.getState();
                    }
                    // Re-points listener slot 0 at the current state field, or at null when there
                    // is no view model.
                    updateRegistration(0, viewModelState1);


                    // A null field or a null value leaves viewModelState at 0, because safeUnbox
                    // turns null into 0, and that makes only the text view visible.
                    if (viewModelState1 != null) {
                        // read viewModel.state.get()
                        viewModelState = safeUnbox(viewModelState1.get());
                    }


                    // read viewModel.state.get() == 1
                    viewModelStateLoading = (viewModelState) == (1);
                    // read viewModel.state.get() == 2
                    viewModelStateLoaded = (viewModelState) == (2);
                    // read viewModel.state.get() == 3
                    viewModelStateError = (viewModelState) == (3);
                    // read viewModel.state.get() == 0
                    viewModelStateDefault = (viewModelState) == (0);
            }
            // Mask 0x1a covers errorMessage, viewModel or a full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage1 = viewModel.getErrorMessage();
                    }
                    updateRegistration(1, viewModelErrorMessage1);


                    if (viewModelErrorMessage1 != null) {
                        // read viewModel.errorMessage.get()
                        viewModelErrorMessage = viewModelErrorMessage1.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // With no view model or no field, errorState receives a null message.
            this.errorState.setMessage(viewModelErrorMessage);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The retry listener is attached only on a full rebind and is not changed by later
            // passes.
            this.errorState.setOnRetry(mCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // For a state of 0 to 3, exactly one flag is true. For example, state 2 shows only the
            // list and hides errorState, the progress bar and the text, while a state outside 0 to
            // 3 hides all four.
            this.errorState.setVisible(viewModelStateError);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.list, viewModelStateLoaded);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView2, viewModelStateLoading);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView3, viewModelStateDefault);
        }
        // Runs the included binding's pending work within this same pass.
        executeBindingsOn(errorState);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel
        nz.co.garlerex.android.movie.abc.feature.wallet.CardWalletViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so the null check and the load call see the same
        // object; with no view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.load();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.errorMessage
        flag 2 (0x4L): errorState
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

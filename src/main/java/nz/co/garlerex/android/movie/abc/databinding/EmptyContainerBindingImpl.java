/*
 * Concrete binding that shows or hides the empty-state layout and spinner and sets the message
 * text from an EmptyContainerModel. The model's three observables (showLayout, message,
 * showSpinner) are registered as local fields 0 to 2. A change in any of them, a new model or
 * invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings then clears the
 * bits and updates only the views whose inputs are marked.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class EmptyContainerBindingImpl extends EmptyContainerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views: all three views carry expressions and are found through
        // their binding tags.
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 showLayout, 0x2 message, 0x4 showSpinner, 0x8 model replaced, 0x10 full refresh.
     * The value is -1 until the constructor's invalidateAll sets 0x10.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout mboundView0;

    @NonNull
    public final ProgressBar mboundView1;

    @NonNull
    public final TextView mboundView2;

    public EmptyContainerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public EmptyContainerBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // Three observed fields, one for each observable on the model.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough, because every mask tested in executeBindings (0x19, 0x1a,
                // 0x1c, 0x1f) contains it.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 61 is the id handled as emptyContainer; any other id returns false.
        if (61 == variableId) {
            setEmptyContainer((nz.co.garlerex.android.movie.abc.feature.sessions.EmptyContainerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmptyContainer(@Nullable nz.co.garlerex.android.movie.abc.feature.sessions.EmptyContainerModel EmptyContainer) {
        this.mEmptyContainer = EmptyContainer;
        synchronized(this) {
            // A new model dirties all three views, since each of their masks also includes 0x8.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registration order in executeBindings: 0 is showLayout, 1 is
        // message, 2 is showSpinner.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyContainerShowLayout((nz.co.garlerex.android.movie.abc.observables.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeEmptyContainerMessage((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeEmptyContainerShowSpinner((nz.co.garlerex.android.movie.abc.observables.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyContainerShowLayout(nz.co.garlerex.android.movie.abc.observables.ObservableBoolean EmptyContainerShowLayout, int fieldId) {
        // fieldId 0 is the only change id that dirties a view; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyContainerMessage(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> EmptyContainerMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyContainerShowSpinner(nz.co.garlerex.android.movie.abc.observables.ObservableBoolean EmptyContainerShowSpinner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under the lock, so a change during this pass sets new
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.sessions.EmptyContainerModel emptyContainer = mEmptyContainer;
        java.lang.String message = null;
        androidx.databinding.ObservableBoolean emptyContainerShowLayout = null;
        boolean androidDatabindingViewDataBindingSafeUnboxEmptyContainerShowLayout = false;
        int emptyContainerShowLayoutViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean emptyContainerShowSpinner = null;
        ObservableField emptyContainerMessage = null;
        boolean androidDatabindingViewDataBindingSafeUnboxEmptyContainerShowSpinner = false;
        int emptyContainerShowSpinnerViewVISIBLEViewGONE = 0;

        // 0x1f is the union of the three masks below, so values are computed only when some view
        // will be updated.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers a full refresh, a new model or a showLayout change. A message-only
            // change (0x2) skips this block and keeps the current visibility.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (emptyContainer != null) {
                        // read emptyContainer.showLayout
                        emptyContainerShowLayout = emptyContainer.getShowLayout();
                    }
                // Re-registers on the current showLayout object, or unregisters when it is null,
                // so a replaced model's observables stop triggering rebinds.
                updateRegistration(0, emptyContainerShowLayout);


                    if (emptyContainerShowLayout != null) {
                        // read emptyContainer.showLayout.get()
                        androidDatabindingViewDataBindingSafeUnboxEmptyContainerShowLayout = emptyContainerShowLayout.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxEmptyContainerShowLayout) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read emptyContainer.showLayout.get() ? View.VISIBLE : View.GONE
                    emptyContainerShowLayoutViewVISIBLEViewGONE = ((androidDatabindingViewDataBindingSafeUnboxEmptyContainerShowLayout) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (emptyContainer != null) {
                        // read emptyContainer.message
                        emptyContainerMessage = emptyContainer.getMessage();
                    }
                updateRegistration(1, emptyContainerMessage);


                    if (emptyContainerMessage != null) {
                        // read emptyContainer.message.get()
                        message = (java.lang.String) emptyContainerMessage.get();
                    }
            }
            // 0x1c covers a full refresh, a new model or a showSpinner change.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (emptyContainer != null) {
                        // read emptyContainer.showSpinner
                        emptyContainerShowSpinner = emptyContainer.getShowSpinner();
                    }
                updateRegistration(2, emptyContainerShowSpinner);


                    if (emptyContainerShowSpinner != null) {
                        // read emptyContainer.showSpinner.get()
                        androidDatabindingViewDataBindingSafeUnboxEmptyContainerShowSpinner = emptyContainerShowSpinner.get();
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxEmptyContainerShowSpinner) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read emptyContainer.showSpinner.get() ? View.VISIBLE : View.GONE
                    emptyContainerShowSpinnerViewVISIBLEViewGONE = ((androidDatabindingViewDataBindingSafeUnboxEmptyContainerShowSpinner) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView0.setVisibility(emptyContainerShowLayoutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView1.setVisibility(emptyContainerShowSpinnerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs on message changes, model changes and full refreshes (mask 0x1a).
            TextViewBindingAdapter.setText(this.mboundView2, message);
        }
    }
}

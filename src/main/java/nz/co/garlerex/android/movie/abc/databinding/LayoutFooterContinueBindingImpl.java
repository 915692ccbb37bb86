/*
 * Keeps the continue footer's next button enabled in step with an observable flag and routes its
 * clicks to the footer handler. Setting the flag registers a listener on it. Setting either the
 * flag or the handler sets a bit in mDirtyFlags and requests a rebind. executeBindings reads and
 * clears the bits under the lock and writes only what changed. The click listener is attached
 * once, on a full invalidate, and looks up the handler only when a click happens.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import nz.co.garlerex.android.movie.abc.R;

public class LayoutFooterContinueBindingImpl extends LayoutFooterContinueBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 2 is the spinner, reached only by its id because no expression binds it; the root and
     * the button take slots 0 and 1 without an entry here.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.wizard_bottom_spinner, 2);
    }

    // views
    public final android.widget.RelativeLayout mboundView0;
    // listeners
    public final android.view.View.OnClickListener mCallback73;

    public LayoutFooterContinueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the total slot count: root, button and spinner.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public LayoutFooterContinueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, for the enabled flag.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[1]
                , (android.widget.ProgressBar) bindings[2]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.wizardBottomNextButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback73 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidate bit. It is the only bit that attaches the click listener,
            // and the 0x5 and 0x7 masks include it so the enabled state is written as well.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 47 goes to the handler setter and 52 to the flag setter; any other id
        // returns false.
        if (47 == variableId) {
            setFooterHandler((nz.co.garlerex.android.movie.abc.feature.footer.IFooterHandler) variable);
        } else if (52 == variableId) {
            setIsFooterEnabled((androidx.databinding.ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFooterHandler(nz.co.garlerex.android.movie.abc.feature.footer.IFooterHandler FooterHandler) {
        this.mFooterHandler = FooterHandler;
        synchronized (this) {
            // Bit 0x2 alone writes no view in executeBindings. The click stub reads mFooterHandler
            // at click time, so a new handler takes effect on the next click without a rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setIsFooterEnabled(androidx.databinding.ObservableBoolean IsFooterEnabled) {
        // Registering before storing moves the slot-0 listener off any previous flag and onto this
        // one, or clears it for null. Only the current flag's changes then come back through
        // onChangeIsFooterEnabled.
        updateRegistration(0, IsFooterEnabled);
        this.mIsFooterEnabled = IsFooterEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIsFooterEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsFooterEnabled(androidx.databinding.ObservableBoolean IsFooterEnabled, int fieldId) {
        // fieldId 0 sets bit 0x1 so the next pass rewrites the enabled state; other ids do
        // nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock, so updates that arrive during the pass set new bits and
        // schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isFooterEnabledGetBoolean0 = false;
        nz.co.garlerex.android.movie.abc.feature.footer.IFooterHandler footerHandler = mFooterHandler;
        androidx.databinding.ObservableBoolean isFooterEnabled = mIsFooterEnabled;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                // A null flag leaves the value false, so the button is disabled. Example: set a
                // flag holding true, then call set(false) on it. Bit 0x1 is set and the next pass
                // calls setEnabled(false).
                if (isFooterEnabled != null) {
                    // read isFooterEnabled.get()
                    isFooterEnabledGetBoolean0 = isFooterEnabled.get();
                }
            }


        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.wizardBottomNextButton.setEnabled(isFooterEnabledGetBoolean0);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full invalidate; the same listener object serves for the life of
            // the binding.
            this.wizardBottomNextButton.setOnClickListener(mCallback73);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // footerHandler
        nz.co.garlerex.android.movie.abc.feature.footer.IFooterHandler footerHandler = mFooterHandler;
        // footerHandler != null
        boolean footerHandlerJavaLangObjectNull = false;


        // A click with no handler set is ignored instead of throwing.
        footerHandlerJavaLangObjectNull = (footerHandler) != (null);
        if (footerHandlerJavaLangObjectNull) {


            footerHandler.onContinue();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds one third-party ticket row. It holds the row's four views, shows the model's card member
 * and price total in the two text views, and sends taps on the image button to the remove handler
 * along with the current model. Each setter stores its variable, sets its dirty bit under the
 * object lock and asks for a rebind. executeBindings then copies and clears the flags and updates
 * only the views whose mask matches. The click listener is built once in the constructor and
 * attached only on a full rebind. The handler and model are read when the tap happens, so
 * replacing either one later needs no new listener.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implementing the callback listener lets the shared click-listener object call
 * _internalCallbackOnClick with the source id it was built with.
 */
public class ListTicketThirdPartyItemBindingImpl extends ListTicketThirdPartyItemBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView mboundView1;
    public final android.widget.TextView mboundView2;
    public final android.widget.ImageButton mboundView3;
    /**
     * Built once with source id 1 and reused for the row's lifetime; each tap it receives is
     * forwarded to _internalCallbackOnClick.
     */
    public final android.view.View.OnClickListener mCallback43;

    public ListTicketThirdPartyItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the root's views into a four-slot array; the next constructor casts slots 0 to 3 to
        // the root layout, the two text views and the image button, in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListTicketThirdPartyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here means no observable fields are tracked, which is why onFieldChange has
        // nothing to report.
        super(bindingComponent, root, 0
            );
        // Initialize elements
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageButton) bindings[3];
        this.mboundView3.setTag(null);
        // Set root tag and view listeners
        setRootTag(root);
        // Set callbacks and listeners
        this.mCallback43 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // invalidate everything (forces an update)
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces all pending bits with the full-rebind bit 0x4,
            // which both masks in executeBindings (0x5 and 0x4) include.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false so the caller can tell the variable was not taken; a value
        // of the wrong type for a known id fails the cast with ClassCastException.
        if (13 == variableId) {
            setModel((nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketModel) variable);
        } else if (58 == variableId) {
            setOnTicketRemoveTap((nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnTicketRemoveTap) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding about the new model, and
        // requestRebind asks for executeBindings to run so the text views catch up.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setOnTicketRemoveTap(nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnTicketRemoveTap OnTicketRemoveTap) {
        this.mOnTicketRemoveTap = OnTicketRemoveTap;
        synchronized(this) {
            // No mask in executeBindings tests 0x2 alone, so a new handler changes no view; it is
            // simply read at the next tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives during the
        // update sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCardMemberString = null;
        nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketModel model = mModel;
        java.lang.String modelPriceTotalString = null;
        nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnTicketRemoveTap onTicketRemoveTap = mOnTicketRemoveTap;

        // Mask 0x5 matches a model change (0x1) or a full rebind (0x4); with a null model both
        // strings stay null and the text views are given null text.
        if ((dirtyFlags & 0x5L) != 0) {



                if (model != null) {
                    // read model.cardMember
                    modelCardMemberString = model.getCardMember();
                    // read model.priceTotal
                    modelPriceTotalString = model.getPriceTotal();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, modelCardMemberString);
            TextViewBindingAdapter.setText(this.mboundView2, modelPriceTotalString);
        }
        // The listener is attached only on a full rebind, such as the first pass after
        // construction; a later setOnTicketRemoveTap alone sets 0x2 and never reaches this branch.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView3.setOnClickListener(mCallback43);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketModel model = mModel;
        // onTicketRemoveTap
        nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnTicketRemoveTap onTicketRemoveTap = mOnTicketRemoveTap;
        // onTicketRemoveTap != null
        boolean onTicketRemoveTapJavaLangObjectNull = false;



        // A null handler turns the tap into a no-op; when a handler is present the model is passed
        // to it even if the model is null.
        onTicketRemoveTapJavaLangObjectNull = (onTicketRemoveTap) != (null);
        if (onTicketRemoveTapJavaLangObjectNull) {



            onTicketRemoveTap.remove(model);
        }
    }
    // dirty flags: 0x1 model, 0x2 onTicketRemoveTap, 0x4 rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

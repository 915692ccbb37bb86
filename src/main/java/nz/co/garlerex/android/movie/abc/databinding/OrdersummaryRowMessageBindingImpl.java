/*
 * Keeps the delivery-message text view and the controller's deliveryMessage ObservableField in
 * step in both directions. setController and changes to the field set dirty bits and request a
 * rebind; executeBindings then pushes the field's value into the text view and re-registers the
 * field in slot 0. User edits flow back through an inverse listener, installed on a full refresh,
 * which writes the new text into whatever deliveryMessage the current controller holds. Every read
 * or change of the dirty bits happens under the instance lock.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class OrdersummaryRowMessageBindingImpl extends OrdersummaryRowMessageBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the icon is found by id, landing in slot 2 after the root (0) and the message view
        // (1).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ordersummary_messageicon, 2);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    public InverseBindingListener orderSummaryConcessionMessageandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to Controller.deliveryMessage
            java.lang.String text = TextViewBindingAdapter.getTextString(orderSummaryConcessionMessage);
            OrderSummaryViewController Controller = mController;
            if (Controller != null) {
                ObservableField<String> controllerDeliveryMessage = Controller.getDeliveryMessage();
                if (controllerDeliveryMessage != null) {
                    controllerDeliveryMessage.set(text);
                }
            }
        }
    };

    public OrdersummaryRowMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 view slots: the root layout, the message view and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public OrdersummaryRowMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for deliveryMessage.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderSummaryConcessionMessage.setTag(null);
        setRootTag(root);
        // Narrows the all-bits initial value to 0x4, so the first pass both sets the text and
        // installs the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (48 == variableId) {
            setController((nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 0x2 falls in mask 0x7, so the new controller's message is read and shown on the
            // next pass, but the watcher is not installed again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeControllerDeliveryMessage((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeControllerDeliveryMessage(ObservableField<String> controllerDeliveryMessage, int fieldId) {
        // Field id 0 sets bit 0x1. For example, after an edit sets deliveryMessage, 0x1 & 0x7 is
        // non-zero and the text view is set again from the field.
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
            // Snapshot and clear under the lock; bits set during the pass trigger another pass.
            mDirtyFlags = 0;
        }
        java.lang.String controllerDeliveryMessageGet = null;
        ObservableField<String> controllerDeliveryMessage = null;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController Controller = mController;

        if ((dirtyFlags & 0x7L) != 0) {

                if (Controller != null) {
                    // read Controller.deliveryMessage
                    controllerDeliveryMessage = Controller.getDeliveryMessage();
                }
                // Keeps slot 0 pointing at the current controller's field, even when that field is
                // null.
                updateRegistration(0, controllerDeliveryMessage);

                if (controllerDeliveryMessage != null) {
                    // read Controller.deliveryMessage.get()
                    controllerDeliveryMessageGet = controllerDeliveryMessage.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when there is no controller or no field.
            TextViewBindingAdapter.setText(this.orderSummaryConcessionMessage, controllerDeliveryMessageGet);
        }
        // Only a full refresh (0x4) attaches the watcher.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.orderSummaryConcessionMessage, null, null, null, orderSummaryConcessionMessageandroidTextAttrChanged);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Controller.deliveryMessage
        flag 1 (0x2L): Controller
        flag 2 (0x4L): null
    flag mapping end*/
}

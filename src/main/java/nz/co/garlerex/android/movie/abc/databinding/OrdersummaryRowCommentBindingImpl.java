/*
 * Binds one comment text box, inside a TextInputLayout, two ways to the controller's commentText
 * ObservableField. Setting a controller, or a change in that field, sets a dirty bit and asks for
 * a rebind; executeBindings then reads the field and writes it into the edit text. Typing runs the
 * inverse listener, which copies the edit text back into the same field, so both directions meet
 * at one ObservableField. The setter, the field callback and executeBindings share the dirty bits,
 * and each of them reads or changes those bits under the instance lock.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class OrdersummaryRowCommentBindingImpl extends OrdersummaryRowCommentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout mboundView0;
    // Inverse Binding Event Handlers
    public InverseBindingListener orderSummaryCommentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to Controller.commentText
            java.lang.String text = TextViewBindingAdapter.getTextString(orderSummaryComment);
            OrderSummaryViewController Controller = mController;
            if (Controller != null) {
                ObservableField<String> controllerCommentText = Controller.getCommentText();
                if (controllerCommentText != null) {
                    controllerCommentText.set(text);
                }
            }
        }
    };

    public OrdersummaryRowCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of view slots: index 0 holds the outer TextInputLayout and index 1
        // the edit text. No ids are mapped, since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public OrdersummaryRowCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which executeBindings fills with commentText through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        this.mboundView0 = (com.google.android.material.textfield.TextInputLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderSummaryComment.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit; invalidateAll replaces that with 0x4
        // alone, the bit that both sets the text and installs the watcher on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: a full refresh needs only 0x4, because both
                // tests in executeBindings (0x7 and 0x4) include it.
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
        // Only variable id 48, the controller, is accepted; any other id returns false and leaves
        // the binding untouched.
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
        // The field is stored before the dirty bit is set, so the rebind that follows reads the
        // new controller.
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other slot id falls through to
                // false.
                return onChangeControllerCommentText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeControllerCommentText(ObservableField<String> controllerCommentText, int fieldId) {
        // Only a notification with field id 0 marks the text dirty; other ids return false and
        // cause no rebind.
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
            // The bits are copied and zeroed under the lock, so a change that arrives during this
            // pass sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String controllerCommentTextGet = null;
        ObservableField<String> controllerCommentText = null;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController Controller = mController;

        // 0x7 covers all three bits, so a new controller, a changed commentText or a full refresh
        // all re-read the text. For example, an edit that updates commentText sets 0x1, 0x1 & 0x7
        // is non-zero, and the text is written again.
        if ((dirtyFlags & 0x7L) != 0) {


                if (Controller != null) {
                    // read Controller.commentText
                    controllerCommentText = Controller.getCommentText();
                }
                // This runs even when controllerCommentText is null, so slot 0 always follows the
                // current controller's field and not one from a replaced controller.
                updateRegistration(0, controllerCommentText);

                if (controllerCommentText != null) {
                    // read Controller.commentText.get()
                    controllerCommentTextGet = controllerCommentText.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.orderSummaryComment, controllerCommentTextGet);
        }
        // Only bit 0x4 installs the watcher, so it is added on a full refresh and not on every
        // field or controller change.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.orderSummaryComment, null, null, null, orderSummaryCommentandroidTextAttrChanged);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Controller.commentText
        flag 1 (0x2L): Controller
        flag 2 (0x4L): null
    flag mapping end*/
}

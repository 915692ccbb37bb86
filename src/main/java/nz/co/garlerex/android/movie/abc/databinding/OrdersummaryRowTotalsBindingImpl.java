/*
 * Copies an "other" row model's title and message into the row's two text views. setModel stores
 * the model, sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2 and is called
 * from the constructor. executeBindings clears the flags under the lock, then, if either bit is
 * set, rewrites both texts together.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelOther;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class OrdersummaryRowTotalsBindingImpl extends OrdersummaryRowTotalsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All three views carry binding tags, so no lookup by view id is needed.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public OrdersummaryRowTotalsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are three slots: 0 container, 1 title text, and 2 value text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public OrdersummaryRowTotalsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.orderSummaryExtraInformation.setTag(null);
        this.orderSummaryExtraInformationTitle.setTag(null);
        this.orderSummaryExtraInformationValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void     invalidateAll() {
        synchronized(this) {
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
            // Any id other than the one setModel reports through notifyPropertyChanged is refused
            // with false.
            if (13 == variableId) {
                setModel((OrderSummaryRowModelOther) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(OrderSummaryRowModelOther Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is enough to pass the 0x3 mask, so the next bind rewrites both texts even if
            // the same model is set again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock keeps a concurrent setModel from being lost; its
            // bit survives for the next bind.
            mDirtyFlags = 0;
        }
        java.lang.String modelMessage = null;
        java.lang.String modelTitle = null;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelOther model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves both modelTitle and modelMessage null, and null is written
                // to both views.
                if (model != null) {
                    // read model.message
                    modelMessage = model.getMessage();
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.orderSummaryExtraInformationTitle, modelTitle);
            TextViewBindingAdapter.setText(this.orderSummaryExtraInformationValue, modelMessage);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

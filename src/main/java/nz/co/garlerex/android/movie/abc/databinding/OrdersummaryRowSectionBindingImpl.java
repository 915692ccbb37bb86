/*
 * Puts a section model's title into the title text view of an order summary section row. setModel
 * stores the model, sets dirty bit 0x1 and calls requestRebind. The rebind that requestRebind
 * schedules runs executeBindings, which reads the title and writes it to the view. The dirty bits
 * are state shared between callers and are guarded by synchronized(this). Bit 0x2 forces a full
 * rebind, and the constructor sets it through invalidateAll.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelSection;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class OrdersummaryRowSectionBindingImpl extends OrdersummaryRowSectionBinding  {

    /**
     * There are no included layouts and no views mapped by id, so mapBindings only collects views
     * that carry binding tags.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // views
    public final ConstraintLayout mboundView0;

    public OrdersummaryRowSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array. Slot 0 is the root ConstraintLayout and slot 1 is
        // the title TextView, matching the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public OrdersummaryRowSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the binding markers once the views are mapped. invalidateAll
        // then schedules the first full bind.
        this.mboundView0.setTag(null);
        this.orderSummaryConcessionSectionTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void     invalidateAll() {
        synchronized(this) {
            // This assigns instead of ORing. Bit 0x2 alone is enough, because the 0x3 mask in
            // executeBindings rewrites the title on any full refresh.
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
            if (13 == variableId) {
                setModel((OrderSummaryRowModelSection) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(OrderSummaryRowModelSection Model) {
        this.mModel = Model;
        synchronized(this) {
            // Setting bit 0x1 makes dirtyFlags & 0x3 nonzero, so the title is rewritten on the
            // next bind even when the same model object is passed again.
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
        // The flags are copied and cleared under the lock. A setModel call that lands during this
        // bind marks a new rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String modelTitle = null;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelSection model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, modelTitle stays null and null is passed to setText.
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.orderSummaryConcessionSectionTitle, modelTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

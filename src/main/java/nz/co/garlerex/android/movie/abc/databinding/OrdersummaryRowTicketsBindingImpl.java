/*
 * Fills a ticket row from its model: the description, the price, the secondary small price and its
 * visibility, and the deal icon. setModel records the model, sets dirty bit 0x1 and requests a
 * rebind. The scheduled executeBindings then reads all five model values and pushes them to the
 * views in one pass. invalidateAll sets bit 0x2, so a freshly built row binds once even before any
 * model arrives.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelTicket;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class OrdersummaryRowTicketsBindingImpl extends OrdersummaryRowTicketsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The barrier carries no binding tag, so it is found by its view id and placed at slot 5 of
     * the bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.order_summary_ticket_cost_barrier, 5);
    }

    public OrdersummaryRowTicketsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are six slots: 0 root layout, 1 deal icon, 2 description, 3 price, 4 small cost
        // text, and 5 the barrier from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public OrdersummaryRowTicketsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The barrier is left out here because it was located by id and has no binding tag to
        // clear.
        this.orderSummaryTicket.setTag(null);
        this.orderSummaryTicketDescription.setTag(null);
        this.orderSummaryTicketIconDeal.setTag(null);
        this.orderSummaryTicketPrice.setTag(null);
        this.ordersummaryTicketcostSmall.setTag(null);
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
            // Any id other than the one setModel reports through notifyPropertyChanged returns
            // false, which tells the caller this layout has no such variable.
            if (13 == variableId) {
                setModel((OrderSummaryRowModelTicket) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(OrderSummaryRowModelTicket Model) {
        this.mModel = Model;
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null. hasDeal is false and the texts are null.
        // The visibility is 0, which is View.VISIBLE, so the small cost view stays shown.
        boolean modelHasDeal = false;
        java.lang.String modelCost = null;
        int modelSmallsizePriceVisibility = 0;
        java.lang.String modelTicket = null;
        java.lang.String modelSecondaryPrice = null;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelTicket model = mModel;

        // Mask 0x3 covers the model bit and the full-rebind bit. All five values are read
        // together, so a change that touches one getter still rewrites every view.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.hasDeal
                    modelHasDeal = model.getHasDeal();
                    // read model.cost
                    modelCost = model.getCost();
                    // read model.secondaryPrice
                    modelSecondaryPrice = model.getSecondaryPrice();
                    // read model.ticket
                    modelTicket = model.getTicket();
                    // read model.smallsizePriceVisibility
                    modelSmallsizePriceVisibility = model.getSmallsizePriceVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.orderSummaryTicketDescription, modelTicket);
            // The deal flag is a boolean handed to the app's Bindings.bindVisibility helper. The
            // small cost text, by contrast, receives a visibility int directly from the model.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.orderSummaryTicketIconDeal, modelHasDeal);
            TextViewBindingAdapter.setText(this.orderSummaryTicketPrice, modelCost);
            TextViewBindingAdapter.setText(this.ordersummaryTicketcostSmall, modelSecondaryPrice);
            this.ordersummaryTicketcostSmall.setVisibility(modelSmallsizePriceVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

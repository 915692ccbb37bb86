/*
 * Concrete voucher row binding. It finds the root, the barcode text view and two text views
 * located by id, then shows the ticket's Barcode field in the barcode view. setTicket marks bit
 * 0x1 and requests a rebind, and executeBindings copies and clears the flags before writing the
 * text. The barcode view is the only view this class ever writes to; the price and remove-text
 * views are only exposed as fields.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import unnamed.OrderTicket;

public class ListTicketVoucherItemBindingImpl extends ListTicketVoucherItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with ids go to fixed slots: price to 2 and remove text to 3, which leaves slot 1
        // for the barcode view and slot 0 for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list_ticket_voucher_row_price, 2);
        sViewsWithIds.put(R.id.ticket_voucher_item_remove_text, 3);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public ListTicketVoucherItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListTicketVoucherItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in the order of the base constructor's parameters: price (2),
        // barcode (1), then remove text (3).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Initialize elements
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ticketVoucherItemBarcode.setTag(null);
        // Set root tag and view listeners
        setRootTag(root);
        // invalidate everything (forces an update)
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit 0x2 replaces any pending bits and is matched by mask 0x3 in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 51 is accepted; any other id returns false and leaves the ticket unchanged.
        if (51 == variableId) {
            setTicket((OrderTicket) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTicket(OrderTicket Ticket) {
        this.mTicket = Ticket;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        // requestRebind asks for executeBindings to run so the barcode view is refreshed from the
        // new ticket.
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
        java.lang.String ticketBarcodeGetDataAsString = null;
        OrderTicket ticket = mTicket;

        // Mask 0x3 matches the ticket bit or the full-rebind bit; a null ticket leaves the barcode
        // text null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (ticket != null) {
                    // read ticket.Barcode
                    ticketBarcodeGetDataAsString = ticket.Barcode;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.ticketVoucherItemBarcode, ticketBarcodeGetDataAsString);
        }
    }
    // dirty flags: 0x1 ticket, 0x2 rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Base type for the voucher ticket row binding. It exposes the row's three text views and the
 * current OrderTicket, and its static methods inflate or bind the list_ticket_voucher_item layout
 * and cast the result to this type. setTicket is abstract, so storing the ticket and scheduling
 * the view update are left to the concrete subclass.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingUtil;
import unnamed.OrderTicket;

public abstract  class ListTicketVoucherItemBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView listTicketVoucherRowPrice;
    public final android.widget.TextView ticketVoucherItemBarcode;
    public final android.widget.TextView ticketVoucherItemRemoveText;
    // variables
    public OrderTicket mTicket;

    /**
     * The views arrive already looked up, which lets these fields be final and assigned only here;
     * _localFieldCount tells the base class how many observable fields it may track.
     */
    public ListTicketVoucherItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, android.widget.TextView listTicketVoucherRowPrice, android.widget.TextView ticketVoucherItemBarcode, android.widget.TextView ticketVoucherItemRemoveText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listTicketVoucherRowPrice = listTicketVoucherRowPrice;
        this.ticketVoucherItemBarcode = ticketVoucherItemBarcode;
        this.ticketVoucherItemRemoveText = ticketVoucherItemRemoveText;
    }



    public OrderTicket getTicket() {
            return mTicket;
    }


    public abstract void setTicket(OrderTicket Ticket);


    /**
     * The forms without a component argument pass DataBindingUtil.getDefaultComponent() in its place.
     */
    public static ListTicketVoucherItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListTicketVoucherItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dummy) {
        return (ListTicketVoucherItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_ticket_voucher_item, root, attachToRoot, dummy);
    }

    public static ListTicketVoucherItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListTicketVoucherItemBinding inflate(LayoutInflater inflater, Object dummy) {
        // With no parent and no attaching, the caller gets a detached root view and must add it to
        // a container itself.
        return (ListTicketVoucherItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_ticket_voucher_item, null, false, dummy);
    }

    public static ListTicketVoucherItemBinding bind(View view) {
        // Unlike inflate, bind wraps a view that was already inflated from
        // list_ticket_voucher_item instead of creating new views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListTicketVoucherItemBinding bind(View view, Object dummy) {
        return (ListTicketVoucherItemBinding)ViewDataBinding.bind(dummy, view, R.layout.list_ticket_voucher_item);
    }
}

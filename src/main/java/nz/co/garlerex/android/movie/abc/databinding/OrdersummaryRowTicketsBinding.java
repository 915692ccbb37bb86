/*
 * Declares the binding for a ticket row of the order summary. It holds public references to the
 * row's container, cost barrier, description, deal icon, price and small cost text, plus the
 * ticket model. Every static inflate and bind overload resolves to the ordersummary_row_tickets
 * layout. The short forms fill in DataBindingUtil's default component and delegate to the forms
 * that take a component. A subclass must implement setModel, the only path by which a ticket model
 * reaches the views; getModel returns the model last stored.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelTicket;

import androidx.databinding.DataBindingUtil;

public abstract class OrdersummaryRowTicketsBinding extends ViewDataBinding {
  public final ConstraintLayout orderSummaryTicket;

  public final Barrier orderSummaryTicketCostBarrier;

  public final TextView orderSummaryTicketDescription;

  public final ImageView orderSummaryTicketIconDeal;

  public final TextView orderSummaryTicketPrice;

  public final TextView ordersummaryTicketcostSmall;

  /**
   * Holds the model last passed to setModel. It stays null until one is set, and the views then
   * bind with default values.
   */
  public OrderSummaryRowModelTicket mModel;

  public OrdersummaryRowTicketsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout orderSummaryTicket, Barrier orderSummaryTicketCostBarrier,
      TextView orderSummaryTicketDescription, ImageView orderSummaryTicketIconDeal,
      TextView orderSummaryTicketPrice, TextView ordersummaryTicketcostSmall) {
    // _localFieldCount is the number of observable fields the subclass tracks. The implementation
    // passes 0, so no field changes are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.orderSummaryTicket = orderSummaryTicket;
    this.orderSummaryTicketCostBarrier = orderSummaryTicketCostBarrier;
    this.orderSummaryTicketDescription = orderSummaryTicketDescription;
    this.orderSummaryTicketIconDeal = orderSummaryTicketIconDeal;
    this.orderSummaryTicketPrice = orderSummaryTicketPrice;
    this.ordersummaryTicketcostSmall = ordersummaryTicketcostSmall;
  }

  public static OrdersummaryRowTicketsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * returned row to the container.
   */
  public static OrdersummaryRowTicketsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrdersummaryRowTicketsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<OrdersummaryRowTicketsBinding>inflateInternal(inflater, R.layout.ordersummary_row_tickets, root, attachToRoot, component);
  }

  @Deprecated
  public static OrdersummaryRowTicketsBinding inflate(LayoutInflater inflater,
      Object component) {
    // There is no parent and no attach, so the returned root view has no layout parameters until
    // the caller adds it somewhere.
    return ViewDataBinding.<OrdersummaryRowTicketsBinding>inflateInternal(inflater, R.layout.ordersummary_row_tickets, null, false, component);
  }

  public static OrdersummaryRowTicketsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrdersummaryRowTicketsBinding bind(View view, Object component) {
    // The cast relies on view having been inflated from ordersummary_row_tickets. A view from
    // another layout would produce a different binding type.
    return (OrdersummaryRowTicketsBinding)bind(component, view, R.layout.ordersummary_row_tickets);
  }

  public OrderSummaryRowModelTicket getModel() {
    return mModel;
  }

  public abstract void setModel(OrderSummaryRowModelTicket model);
}

/*
 * Declares the binding for the order summary's header row. It holds public references to the
 * cinema, film, screen-and-seats and title texts, the close button and its arrow, plus two
 * variables: a header model and a view controller. Every inflate and bind overload targets
 * ordersummary_row_title, and the short forms supply DataBindingUtil's default component. An
 * implementation must provide setModel for the texts and setController for click handling; the
 * getters only return what those setters stored.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelHeader;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController;

import androidx.databinding.DataBindingUtil;

public abstract class OrdersummaryRowTitleBinding extends ViewDataBinding {
  public final TextView orderSummaryCinema;

  /**
   * The arrow receives no data. It is kept here so callers can reach it directly.
   */
  public final ImageView orderSummaryCloseArrow;

  /**
   * This is the clickable area whose clicks the implementation forwards to the controller.
   */
  public final ConstraintLayout orderSummaryCloseButton;

  public final TextView orderSummaryFilm;

  public final TextView orderSummaryScreenSeats;

  public final TextView orderSummaryTitle;

  /**
   * Receives the close-button click. It may stay null, in which case the implementation ignores
   * clicks.
   */
  public OrderSummaryViewController mController;

  /**
   * Supplies the header texts and their visibilities. Until it is set, all texts are null.
   */
  public OrderSummaryRowModelHeader mModel;

  public OrdersummaryRowTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView orderSummaryCinema, ImageView orderSummaryCloseArrow,
      ConstraintLayout orderSummaryCloseButton, TextView orderSummaryFilm,
      TextView orderSummaryScreenSeats, TextView orderSummaryTitle) {
    // The implementation passes 0 here, meaning no observable fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.orderSummaryCinema = orderSummaryCinema;
    this.orderSummaryCloseArrow = orderSummaryCloseArrow;
    this.orderSummaryCloseButton = orderSummaryCloseButton;
    this.orderSummaryFilm = orderSummaryFilm;
    this.orderSummaryScreenSeats = orderSummaryScreenSeats;
    this.orderSummaryTitle = orderSummaryTitle;
  }

  public static OrdersummaryRowTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static OrdersummaryRowTitleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot false lets the caller decide when to add the header to its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrdersummaryRowTitleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<OrdersummaryRowTitleBinding>inflateInternal(inflater, R.layout.ordersummary_row_title, root, attachToRoot, component);
  }

  @Deprecated
  public static OrdersummaryRowTitleBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<OrdersummaryRowTitleBinding>inflateInternal(inflater, R.layout.ordersummary_row_title, null, false, component);
  }

  public static OrdersummaryRowTitleBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrdersummaryRowTitleBinding bind(View view, Object component) {
    // The cast holds only when view was inflated from ordersummary_row_title.
    return (OrdersummaryRowTitleBinding)bind(component, view, R.layout.ordersummary_row_title);
  }

  public OrderSummaryViewController getController() {
    return mController;
  }

  public OrderSummaryRowModelHeader getModel() {
    return mModel;
  }

  public abstract void setController(OrderSummaryViewController controller);

  public abstract void setModel(OrderSummaryRowModelHeader model);
}

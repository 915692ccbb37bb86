/*
 * Declares the views and variables of the concession order-summary row, plus the static factories
 * that build it from the ordersummary_row_concession layout. Each inflate overload funnels into
 * the four-argument one, filling in a null parent, no attach, or the default DataBindingUtil
 * component as needed, and that overload hands off to ViewDataBinding.inflateInternal. bind wraps
 * an already inflated view the same way. The controller and model sit in public fields, but
 * changes go through the abstract setters, which the concrete subclass uses to set dirty bits and
 * schedule a rebind.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelConcession;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController;

import androidx.databinding.DataBindingUtil;

public abstract class OrdersummaryRowConcessionBinding extends ViewDataBinding {
  /**
   * Root of the row; the subclass attaches the click callback here and switches its clickability
   * on or off.
   */
  @NonNull
  public final ConstraintLayout orderSummaryConcession;

  /**
   * Shows the quantity-prefixed text, for example "2x " followed by the model's text to display.
   */
  @NonNull
  public final TextView orderSummaryConcessionDescription;

  /**
   * Only located by id; the subclass's bindings never write to it.
   */
  @NonNull
  public final ImageView orderSummaryConcessionEditButton;

  @NonNull
  public final TextView orderSummaryConcessionNoteDescription;

  /**
   * Main price, taken from the concession's concessionPrice.
   */
  @NonNull
  public final TextView orderSummaryConcessionPrice;

  /**
   * Second price; the subclass drives its visibility from the model's smallsizePriceVisibility.
   */
  @NonNull
  public final TextView orderSummaryConcessionPrice2;

  @NonNull
  public final Barrier ordersummaryBarrier;

  /**
   * Both icons are only located by id and are not written by any binding.
   */
  @NonNull
  public final ImageView ordersummaryConcessionIcon;

  @NonNull
  public final ImageView ordersummaryConcessionIconDeal;

  /**
   * Writing this field directly skips the dirty marking done in setController, so the row would
   * not refresh.
   */
  public OrderSummaryViewController mController;

  /**
   * Read again at click time by the subclass, so the last stored model is the one passed to the
   * edit handler.
   */
  public OrderSummaryRowModelConcession mModel;

  public OrdersummaryRowConcessionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout orderSummaryConcession,
      TextView orderSummaryConcessionDescription, ImageView orderSummaryConcessionEditButton,
      TextView orderSummaryConcessionNoteDescription, TextView orderSummaryConcessionPrice,
      TextView orderSummaryConcessionPrice2, Barrier ordersummaryBarrier,
      ImageView ordersummaryConcessionIcon, ImageView ordersummaryConcessionIconDeal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderSummaryConcession = orderSummaryConcession;
    this.orderSummaryConcessionDescription = orderSummaryConcessionDescription;
    this.orderSummaryConcessionEditButton = orderSummaryConcessionEditButton;
    this.orderSummaryConcessionNoteDescription = orderSummaryConcessionNoteDescription;
    this.orderSummaryConcessionPrice = orderSummaryConcessionPrice;
    this.orderSummaryConcessionPrice2 = orderSummaryConcessionPrice2;
    this.ordersummaryBarrier = ordersummaryBarrier;
    this.ordersummaryConcessionIcon = ordersummaryConcessionIcon;
    this.ordersummaryConcessionIconDeal = ordersummaryConcessionIconDeal;
  }

  public abstract void setController(@Nullable OrderSummaryViewController controller);

  @Nullable
  public OrderSummaryViewController getController() {
    return mController;
  }

  public abstract void setModel(@Nullable OrderSummaryRowModelConcession model);

  @Nullable
  public OrderSummaryRowModelConcession getModel() {
    return mModel;
  }

  @NonNull
  public static OrdersummaryRowConcessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrdersummaryRowConcessionBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates detached: no parent and no attach.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static OrdersummaryRowConcessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrdersummaryRowConcessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // Every inflate overload ends here; attachToRoot only takes effect when root is non-null.
    return ViewDataBinding.<OrdersummaryRowConcessionBinding>inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.ordersummary_row_concession, root, attachToRoot, component);
  }

  public static OrdersummaryRowConcessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrdersummaryRowConcessionBinding bind(@NonNull View view, Object component) {
    // The cast relies on the view having been inflated from the concession row layout.
    return (OrdersummaryRowConcessionBinding)bind(component, view, nz.co.garlerex.android.movie.abc.R.layout.ordersummary_row_concession);
  }
}

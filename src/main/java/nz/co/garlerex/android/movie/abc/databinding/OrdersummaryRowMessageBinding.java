/*
 * Declares the delivery-message row's views and its controller, plus static factories that build
 * it from the ordersummary_row_message layout. The inflate overloads chain down to the
 * four-argument one, filling in the parent, the attach flag and the DataBindingUtil component, and
 * that overload calls ViewDataBinding.inflateInternal. bind casts the binding of an existing view.
 * The controller changes through the abstract setController, which the subclass uses to schedule a
 * rebind.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController;

import androidx.databinding.DataBindingUtil;

public abstract class OrdersummaryRowMessageBinding extends ViewDataBinding {
  /**
   * Editable message text; the subclass keeps it in step both ways with the controller's
   * deliveryMessage.
   */
  @NonNull
  public final TextView orderSummaryConcessionMessage;

  /**
   * Only located by id; no binding writes to it.
   */
  @NonNull
  public final ImageView ordersummaryMessageicon;

  /**
   * Setting this field directly bypasses setController and so schedules no rebind.
   */
  public OrderSummaryViewController mController;

  public OrdersummaryRowMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView orderSummaryConcessionMessage, ImageView ordersummaryMessageicon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderSummaryConcessionMessage = orderSummaryConcessionMessage;
    this.ordersummaryMessageicon = ordersummaryMessageicon;
  }

  public abstract void setController(@Nullable OrderSummaryViewController controller);

  @Nullable
  public OrderSummaryViewController getController() {
    return mController;
  }

  @NonNull
  public static OrdersummaryRowMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrdersummaryRowMessageBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates detached: no parent and no attach.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static OrdersummaryRowMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrdersummaryRowMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<OrdersummaryRowMessageBinding>inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.ordersummary_row_message, root, attachToRoot, component);
  }

  public static OrdersummaryRowMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrdersummaryRowMessageBinding bind(@NonNull View view, Object component) {
    // The cast relies on the view having come from the message row layout.
    return (OrdersummaryRowMessageBinding)bind(component, view, nz.co.garlerex.android.movie.abc.R.layout.ordersummary_row_message);
  }
}

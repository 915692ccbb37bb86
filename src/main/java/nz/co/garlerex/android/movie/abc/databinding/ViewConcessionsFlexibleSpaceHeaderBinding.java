/*
 * Gives typed access to the concessions flexible space header layout. It holds four text views,
 * for title, price, secondary details and loyalty points, plus the concession view model that
 * feeds them. Static inflate and bind overloads without a component argument forward
 * DataBindingUtil's default component. The variants that receive it pass the layout id
 * R.layout.view_concessions_flexible_space_header to ViewDataBinding. The concrete subclass
 * implements setViewModel, stores the model in mViewModel and follows its observable title, price
 * and loyalty points fields.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.IConcessionViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class ViewConcessionsFlexibleSpaceHeaderBinding extends ViewDataBinding {

  @NonNull
  public final TextView viewHeaderConcessionsItemLoyaltyPoints;
  @NonNull
  public final TextView viewHeaderConcessionsItemPrice;
  @NonNull
  public final TextView viewHeaderConcessionsItemSecondaryDetails;
  @NonNull
  public final TextView viewHeaderConcessionsItemTitle;
  /**
   * Last model given to setViewModel, or null before the first call; getViewModel returns it as
   * is.
   */
  public IConcessionViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields this binding can listen to;
   * the concrete subclass passes 3.
   */
  public ViewConcessionsFlexibleSpaceHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView viewHeaderConcessionsItemLoyaltyPoints,
      TextView viewHeaderConcessionsItemPrice, TextView viewHeaderConcessionsItemSecondaryDetails,
      TextView viewHeaderConcessionsItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewHeaderConcessionsItemLoyaltyPoints = viewHeaderConcessionsItemLoyaltyPoints;
    this.viewHeaderConcessionsItemPrice = viewHeaderConcessionsItemPrice;
    this.viewHeaderConcessionsItemSecondaryDetails = viewHeaderConcessionsItemSecondaryDetails;
    this.viewHeaderConcessionsItemTitle = viewHeaderConcessionsItemTitle;
  }

  /**
   * An implementation must store the model and mark it dirty, so all three observable fields are
   * looked up again on the next pass.
   */
  public abstract void setViewModel(@Nullable IConcessionViewModel viewModel);

  @Nullable
  public IConcessionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewConcessionsFlexibleSpaceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewConcessionsFlexibleSpaceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewConcessionsFlexibleSpaceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingRef) {
    // Inflates the header layout, adds it to root when attachToRoot is true, and returns the
    // binding created for it.
    return ViewDataBinding.<ViewConcessionsFlexibleSpaceHeaderBinding>inflateInternal(inflater, R.layout.view_concessions_flexible_space_header, root, attachToRoot, bindingRef);
  }

  @Deprecated
  @NonNull
  public static ViewConcessionsFlexibleSpaceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingRef) {
    return ViewDataBinding.<ViewConcessionsFlexibleSpaceHeaderBinding>inflateInternal(inflater, R.layout.view_concessions_flexible_space_header, null, false, bindingRef);
  }

  @NonNull
  public static ViewConcessionsFlexibleSpaceHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewConcessionsFlexibleSpaceHeaderBinding bind(@NonNull View view,
      @Nullable Object bindingRef) {
    // Looks up the binding for an already inflated view of this layout and casts it to this type.
    return (ViewConcessionsFlexibleSpaceHeaderBinding) ViewDataBinding.bind(bindingRef, view, R.layout.view_concessions_flexible_space_header);
  }
}

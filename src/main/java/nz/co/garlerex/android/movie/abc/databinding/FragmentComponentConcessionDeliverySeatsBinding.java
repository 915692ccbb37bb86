/*
 * Declares the delivery-seats layout binding. It holds three view fields, a settable
 * IConcessionDeliveryViewModel and static factories that inflate the layout or bind an existing
 * view. setViewModel is abstract; the subclass stores the model in mViewModel and schedules a
 * rebind. getViewModel returns that field, which stays null until a model is set. Factory
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones,
 * which call the ViewDataBinding helpers with this layout's id.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionDeliveryViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentComponentConcessionDeliverySeatsBinding extends ViewDataBinding {
  public final LinearLayout fragmentComponentConcessionDeliverySeatsLayout;

  public final TextView listConcessionPackageSectionHeaderDescription;

  public final View listRowItemBottomDivider;

  /**
   * Written by the subclass's setViewModel and read during executeBindings; null until a model is
   * set.
   */
  public IConcessionDeliveryViewModel mViewModel;

  /**
   * Receives the views the subclass has already found. The superclass records the component, the
   * root and the observed-field count before the views are stored.
   */
  public FragmentComponentConcessionDeliverySeatsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout fragmentComponentConcessionDeliverySeatsLayout,
      TextView listConcessionPackageSectionHeaderDescription, View listRowItemBottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentComponentConcessionDeliverySeatsLayout = fragmentComponentConcessionDeliverySeatsLayout;
    this.listConcessionPackageSectionHeaderDescription = listConcessionPackageSectionHeaderDescription;
    this.listRowItemBottomDivider = listRowItemBottomDivider;
  }

  public abstract void setViewModel(IConcessionDeliveryViewModel viewModel);

  public IConcessionDeliveryViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static FragmentComponentConcessionDeliverySeatsBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<FragmentComponentConcessionDeliverySeatsBinding>inflateInternal(inflater, R.layout.fragment_component_concession_delivery_seats, root, attachToRoot, component);
  }

  public static FragmentComponentConcessionDeliverySeatsBinding inflate(
      LayoutInflater inflater) {
    // Uses DataBindingUtil.getDefaultComponent() as the component, as every non-deprecated overload here does.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComponentConcessionDeliverySeatsBinding inflate(
      LayoutInflater inflater, Object component) {
    // Inflates without a parent and with attachToRoot false; the caller must attach the returned
    // root.
    return ViewDataBinding.<FragmentComponentConcessionDeliverySeatsBinding>inflateInternal(inflater, R.layout.fragment_component_concession_delivery_seats, null, false, component);
  }

  public static FragmentComponentConcessionDeliverySeatsBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentComponentConcessionDeliverySeatsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComponentConcessionDeliverySeatsBinding bind(View view,
      Object component) {
    // Casts the ViewDataBinding returned for this layout id; a binding of another type fails the
    // cast.
    return (FragmentComponentConcessionDeliverySeatsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_component_concession_delivery_seats);
  }
}

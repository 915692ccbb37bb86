/*
 * Gives typed access to the concession item comment layout. It holds the comment edit text and the
 * delivery view model, and it has static factories that inflate or bind that layout. Each inflate
 * or bind overload without a component argument passes DataBindingUtil's default component to the
 * variant that takes one. That variant hands the layout id R.layout.view_concession_item_comment
 * to ViewDataBinding. The concrete subclass supplies setViewModel, which stores the model in
 * mViewModel and schedules a rebind.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.MultilineDoneButtonEditText;
import nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionDeliveryViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class ViewConcessionItemCommentBinding extends ViewDataBinding {

  @NonNull
  public final MultilineDoneButtonEditText viewConcessionItemCommentEditText;
  /**
   * Last view model passed to setViewModel, or null until one is set; getViewModel returns it
   * unchanged.
   */
  public IConcessionDeliveryViewModel mViewModel;

  public ViewConcessionItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, MultilineDoneButtonEditText viewConcessionItemCommentEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewConcessionItemCommentEditText = viewConcessionItemCommentEditText;
  }

  /**
   * The concrete binding implements this and marks the view model as dirty, so the comment text
   * and delivery visibility are read again on the next pass.
   */
  public abstract void setViewModel(@Nullable IConcessionDeliveryViewModel viewModel);

  @Nullable
  public IConcessionDeliveryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewConcessionItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewConcessionItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewConcessionItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingRef) {
    // With attachToRoot true the inflated layout is added to root; with it false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ViewConcessionItemCommentBinding>inflateInternal(inflater, R.layout.view_concession_item_comment, root, attachToRoot, bindingRef);
  }

  @Deprecated
  @NonNull
  public static ViewConcessionItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingRef) {
    return ViewDataBinding.<ViewConcessionItemCommentBinding>inflateInternal(inflater, R.layout.view_concession_item_comment, null, false, bindingRef);
  }

  @NonNull
  public static ViewConcessionItemCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewConcessionItemCommentBinding bind(@NonNull View view, @Nullable Object bindingRef) {
    // Looks up the binding for an already inflated view of this layout and casts it to this type.
    return (ViewConcessionItemCommentBinding) ViewDataBinding.bind(bindingRef, view, R.layout.view_concession_item_comment);
  }
}

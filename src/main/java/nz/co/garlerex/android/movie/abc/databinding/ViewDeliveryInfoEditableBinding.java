/*
 * Gives typed access to the editable delivery information layout. It holds the order comment edit
 * text and its root LinearLayout, plus two bound values: a comment string and a visible flag.
 * Static inflate and bind overloads without a component argument forward DataBindingUtil's default
 * component. The variants that receive it pass R.layout.view_delivery_info_editable to
 * ViewDataBinding. The concrete subclass implements both setters and pushes the comment into the
 * edit text.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.MultilineDoneButtonEditText;

import androidx.databinding.DataBindingUtil;

public abstract class ViewDeliveryInfoEditableBinding extends ViewDataBinding {

  @NonNull
  public final MultilineDoneButtonEditText viewConcessionOrderCommentEditText;
  @NonNull
  public final LinearLayout viewDeliveryInformationEditableRoot;
  /**
   * Holds the last comment set, including text copied back from the edit text as the user types;
   * null before any is set.
   */
  public String mComment;
  /**
   * Starts false and is returned as is by getVisible.
   */
  public boolean mVisible;

  public ViewDeliveryInfoEditableBinding(Object _bindingComponent, View _root, int _localFieldCount, MultilineDoneButtonEditText viewConcessionOrderCommentEditText,
      LinearLayout viewDeliveryInformationEditableRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewConcessionOrderCommentEditText = viewConcessionOrderCommentEditText;
    this.viewDeliveryInformationEditableRoot = viewDeliveryInformationEditableRoot;
  }

  /**
   * Implementations store the value and schedule a rebind that writes it into the edit text.
   */
  public abstract void setComment(@Nullable String comment);

  @Nullable
  public String getComment() {
    return mComment;
  }

  public abstract void setVisible(boolean visible);

  public boolean getVisible() {
    return mVisible;
  }

  @NonNull
  public static ViewDeliveryInfoEditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDeliveryInfoEditableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDeliveryInfoEditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingRef) {
    return ViewDataBinding.<ViewDeliveryInfoEditableBinding>inflateInternal(inflater, R.layout.view_delivery_info_editable, root, attachToRoot, bindingRef);
  }

  @Deprecated
  @NonNull
  public static ViewDeliveryInfoEditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingRef) {
    // Inflates without a parent, so the returned root is not attached to any view group.
    return ViewDataBinding.<ViewDeliveryInfoEditableBinding>inflateInternal(inflater, R.layout.view_delivery_info_editable, null, false, bindingRef);
  }

  @NonNull
  public static ViewDeliveryInfoEditableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDeliveryInfoEditableBinding bind(@NonNull View view,
      @Nullable Object bindingRef) {
    // Looks up the binding for an already inflated view of this layout and casts it to this type.
    return (ViewDeliveryInfoEditableBinding) ViewDataBinding.bind(bindingRef, view, R.layout.view_delivery_info_editable);
  }
}

/*
 * Defines the binding type for the expandable_description layout: a description string, the expand
 * and collapse text views, and static factories that inflate the layout or bind an existing view.
 * Every factory ends in ViewDataBinding.inflateInternal or the inherited bind with that layout id,
 * using DataBindingUtil.getDefaultComponent() when no component is given. Each returns the
 * concrete subclass that applies the description.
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

import androidx.databinding.DataBindingUtil;

public abstract class ExpandableDescriptionBinding extends ViewDataBinding {

   /**
    * Plain string stored by subclasses in setDescription. It is not observable, so the views
    * change only when setDescription is called again.
    */
   public String mDescription;
   @NonNull
   public final TextView collapseButton;
   @NonNull
   public final TextView expandButton;

   /**
    * Both buttons arrive already located by the caller; the implementation finds them by id only.
    */
   public ExpandableDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView collapseButton, TextView expandButton) {
      super(_bindingComponent, _root, _localFieldCount);
      this.collapseButton = collapseButton;
      this.expandButton = expandButton;
   }

   /**
    * Implementations hide the whole layout when the description is empty by
    * NullSafeStringUtils.isEmpty.
    */
   public abstract void setDescription(@Nullable String description);

   @Nullable
   public String getDescription() {
      return this.mDescription;
   }

   @NonNull
   public static ExpandableDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ExpandableDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ExpandableDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (ExpandableDescriptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.expandable_description, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static ExpandableDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // With no parent and no attach, the root is inflated without parent layout params.
      return (ExpandableDescriptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.expandable_description, null, false, component);
   }

   public static ExpandableDescriptionBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ExpandableDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
      return (ExpandableDescriptionBinding)bind(component, view, R.layout.expandable_description);
   }
}

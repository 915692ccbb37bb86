/*
 * Defines the binding type for the empty_container layout. It holds an EmptyContainerModel and
 * offers static factories that inflate the layout or bind an existing view. All factories end in
 * ViewDataBinding.inflateInternal or the inherited bind with that layout id, defaulting to
 * DataBindingUtil.getDefaultComponent(). The returned subclass performs the actual view updates.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.sessions.EmptyContainerModel;

import androidx.databinding.DataBindingUtil;

public abstract class EmptyContainerBinding extends ViewDataBinding {

   /**
    * Holds the model last given to setEmptyContainer; it stays null until a subclass sets it.
    */
   public EmptyContainerModel mEmptyContainer;

   /**
    * No widgets are exposed, so only the observed-field count is passed on.
    */
   public EmptyContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
   }

   public abstract void setEmptyContainer(EmptyContainerModel emptyContainer);

   public EmptyContainerModel getEmptyContainer() {
      return this.mEmptyContainer;
   }

   public static EmptyContainerBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static EmptyContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static EmptyContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      return (EmptyContainerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.empty_container, root, attachToRoot, component);
   }

   @Deprecated
   public static EmptyContainerBinding inflate(LayoutInflater inflater, Object component) {
      // Inflates with no parent and without attaching, so the root gets no parent layout params.
      return (EmptyContainerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.empty_container, null, false, component);
   }

   public static EmptyContainerBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static EmptyContainerBinding bind(View view, Object component) {
      return (EmptyContainerBinding)bind(component, view, R.layout.empty_container);
   }
}

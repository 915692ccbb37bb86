/*
 * Declares the binding type for a single attribute row whose only view is attributeImage. It holds
 * the SessionAttributeModel in mAttributeItem and leaves setAttributeItem abstract, so the
 * concrete class can mark itself dirty when the item changes. The static helpers inflate or bind
 * the attribute-item layout through ViewDataBinding and cast the result.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionAttributeModel;

import androidx.databinding.DataBindingUtil;

@SuppressWarnings("unchecked")
public abstract class AttributeItemBinding extends ViewDataBinding {
  public final android.widget.ImageView attributeImage;
  /**
   * Written by the subclass setter. It stays null until an item is set, and getAttributeItem
   * returns it unchanged.
   */
  public SessionAttributeModel mAttributeItem;

  /**
   * attributeImage is the layout's root view, passed in already cast from slot 0.
   */
  public AttributeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView attributeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attributeImage = attributeImage;
  }

  /**
   * The short overloads pass DataBindingUtil.getDefaultComponent() as the component.
   */
  public static AttributeItemBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AttributeItemBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AttributeItemBinding bind(android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AttributeItemBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot, Object component) {
    // root supplies layout parameters, and attachToRoot decides whether the row is also added to
    // it. The cast holds only for the attribute-item layout's binding type.
    return (AttributeItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.attribute_item, root, attachToRoot, component);
  }

  @Deprecated
  public static AttributeItemBinding inflate(android.view.LayoutInflater inflater,
      Object component) {
    // Inflates detached, with no parent layout parameters, for callers that attach the row
    // themselves.
    return (AttributeItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.attribute_item, null, false, component);
  }

  @Deprecated
  public static AttributeItemBinding bind(android.view.View view,
      Object component) {
    // Builds the binding for an existing attribute-item view. The cast assumes the view came from
    // that layout.
    return (AttributeItemBinding)bind(component, view, R.layout.attribute_item);
  }

  public SessionAttributeModel getAttributeItem() {
    return mAttributeItem;
  }

  public abstract void setAttributeItem(SessionAttributeModel attributeItem);
}

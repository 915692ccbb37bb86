/*
 * Holds the three views of the layout_badge layout (a container, an icon image and a text) and the
 * icon, text and visibility values shown in them. Each value has a getter here and an abstract
 * setter implemented by the subclass, which records the value and marks it for the next bind;
 * writing the m-fields directly skips that marking. The inflate overloads resolve
 * R.layout.layout_badge through inflateInternal, using DataBindingUtil's default component when
 * none is given, and bind wraps an already inflated badge view.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingUtil;

public abstract class LayoutBadgeBinding extends ViewDataBinding {
  public final LinearLayout badgeContainer;

  public final ImageView badgeIcon;

  public final TextView badgeText;

  /**
   * Null is allowed; the subclass then passes false to bindVisibility for the icon view.
   */
  public Drawable mIcon;

  public String mText;

  /**
   * Stays false until setVisible is called.
   */
  public boolean mVisible;

  public LayoutBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout badgeContainer, ImageView badgeIcon, TextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeContainer = badgeContainer;
    this.badgeIcon = badgeIcon;
    this.badgeText = badgeText;
  }

  public abstract void setIcon(Drawable icon);

  public Drawable getIcon() {
    return mIcon;
  }

  public abstract void setText(String text);

  public String getText() {
    return mText;
  }

  public abstract void setVisible(boolean visible);

  public boolean getVisible() {
    return mVisible;
  }

  public static LayoutBadgeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutBadgeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBadgeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    return ViewDataBinding.<LayoutBadgeBinding>inflateInternal(inflater, R.layout.layout_badge, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static LayoutBadgeBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<LayoutBadgeBinding>inflateInternal(inflater, R.layout.layout_badge, null, false, bindingComponent);
  }

  public static LayoutBadgeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBadgeBinding bind(View view, Object bindingComponent) {
    return (LayoutBadgeBinding)bind(bindingComponent, view, R.layout.layout_badge);
  }
}

/*
 * Declares the binding for the session_header_row_view layout. It holds the row's text views,
 * icons, flexbox attribute container and barrier, plus one SessionHeaderRowViewModel variable. The
 * static inflate and bind overloads create a binding or attach one to an existing view. The
 * overloads without a component pass DataBindingUtil's default component to the longer forms,
 * which cast the library's result to this type.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class SessionHeaderRowViewBinding extends ViewDataBinding {
  public final TextView advancedSalesMessage;

  public final FlexboxLayout attributesContainer;

  public final TextView attributesTitle;

  public final ImageView infoIcon;

  public final TextView rowTitle;

  public final ImageView shareIcon;

  public final Barrier titleIconBarrier;

  public SessionHeaderRowViewModel mViewModel;

  public SessionHeaderRowViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView advancedSalesMessage, FlexboxLayout attributesContainer,
      TextView attributesTitle, ImageView infoIcon, TextView rowTitle, ImageView shareIcon,
      Barrier titleIconBarrier) {
    // The constructor only stores the views. None of them is a nested binding, so nothing is
    // passed to setContainedBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.advancedSalesMessage = advancedSalesMessage;
    this.attributesContainer = attributesContainer;
    this.attributesTitle = attributesTitle;
    this.infoIcon = infoIcon;
    this.rowTitle = rowTitle;
    this.shareIcon = shareIcon;
    this.titleIconBarrier = titleIconBarrier;
  }

  public abstract void setViewModel(SessionHeaderRowViewModel viewModel);

  /**
   * Returns only mViewModel, so the result reflects whatever the implementing setter stored there,
   * or null before any set.
   */
  public SessionHeaderRowViewModel getViewModel() {
    return mViewModel;
  }

  public static SessionHeaderRowViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SessionHeaderRowViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (SessionHeaderRowViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.session_header_row_view, root, attachToRoot, component);
  }

  public static SessionHeaderRowViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SessionHeaderRowViewBinding inflate(LayoutInflater inflater,
      Object component) {
    // The layout is inflated without a parent and without attaching, leaving the caller to place
    // the root.
    return (SessionHeaderRowViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.session_header_row_view, null, false, component);
  }

  public static SessionHeaderRowViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SessionHeaderRowViewBinding bind(View view, Object component) {
    // Binds a view of session_header_row_view that is already inflated and casts the binding found
    // for it.
    return (SessionHeaderRowViewBinding)bind(component, view, R.layout.session_header_row_view);
  }
}

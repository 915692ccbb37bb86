/*
 * Declares the binding for the concession_search_result_header_view layout. It holds one TextView
 * and a bindable ConcessionSearchResultHeaderModel whose setter is left to a subclass. The inflate
 * overloads all reach inflateInternal with this layout id, adding the default binding component
 * when none is given. bind attaches to a view of that layout that already exists.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchResultHeaderModel;

public abstract class ConcessionSearchResultHeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView listSectionDividerText;

  /**
   * This field holds the last model passed to setModel; getModel returns it and it may be null.
   */
  @Bindable
  public ConcessionSearchResultHeaderModel mModel;

  public ConcessionSearchResultHeaderViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView listSectionDividerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listSectionDividerText = listSectionDividerText;
  }

  /**
   * An implementing class must store the model in mModel and arrange for the text to refresh.
   */
  public abstract void setModel(@Nullable ConcessionSearchResultHeaderModel model);

  @Nullable
  public ConcessionSearchResultHeaderModel getModel() {
    return mModel;
  }

  @NonNull
  public static ConcessionSearchResultHeaderViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConcessionSearchResultHeaderViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Inflating with a parent while attachToRoot is false keeps the parent's layout parameters but
    // leaves the view unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConcessionSearchResultHeaderViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ConcessionSearchResultHeaderViewBinding>inflateInternal(inflater, R.layout.concession_search_result_header_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ConcessionSearchResultHeaderViewBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent means the layout's root parameters are not resolved against any container.
    return ViewDataBinding.<ConcessionSearchResultHeaderViewBinding>inflateInternal(inflater, R.layout.concession_search_result_header_view, null, false, component);
  }

  public static ConcessionSearchResultHeaderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConcessionSearchResultHeaderViewBinding bind(@NonNull View view, Object component) {
    // Casts the general binding that ViewDataBinding.bind returns for this layout id.
    return (ConcessionSearchResultHeaderViewBinding)bind(component, view, R.layout.concession_search_result_header_view);
  }
}

/*
 * Holds the views of the concession_header layout — the header LinearLayout, title, description
 * and its FrameLayout holder, divider and spinner — and the IConcessionHeaderViewModel in
 * mViewModel. Static inflate and bind overloads pass R.layout.concession_header to
 * ViewDataBinding.inflateInternal or bind and cast the result to this type. When no component is
 * given, they use DataBindingUtil.getDefaultComponent(). setViewModel is abstract and must be
 * provided by a subclass.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionHeaderViewModel;

public abstract class ConcessionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout concessionHeader;

  @NonNull
  public final TextView concessionHeaderDescription;

  @NonNull
  public final FrameLayout concessionHeaderDescriptionHolder;

  @NonNull
  public final View concessionHeaderDivider;

  @NonNull
  public final Spinner concessionHeaderSpinner;

  @NonNull
  public final TextView concessionHeaderTitle;

  /**
   * This is null until setViewModel runs, and getViewModel returns it as is.
   */
  @Bindable
  public IConcessionHeaderViewModel mViewModel;

  /**
   * The views are stored in the order given, and _localFieldCount goes to ViewDataBinding as the
   * number of observable slots.
   */
  public ConcessionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout concessionHeader, TextView concessionHeaderDescription,
      FrameLayout concessionHeaderDescriptionHolder, View concessionHeaderDivider,
      Spinner concessionHeaderSpinner, TextView concessionHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.concessionHeader = concessionHeader;
    this.concessionHeaderDescription = concessionHeaderDescription;
    this.concessionHeaderDescriptionHolder = concessionHeaderDescriptionHolder;
    this.concessionHeaderDivider = concessionHeaderDivider;
    this.concessionHeaderSpinner = concessionHeaderSpinner;
    this.concessionHeaderTitle = concessionHeaderTitle;
  }

  public abstract void setViewModel(IConcessionHeaderViewModel ViewModel);

  @Nullable
  public IConcessionHeaderViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent, so the header view is returned unattached.
   */
  @NonNull
  public static ConcessionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated header is added to root; otherwise it is left
   * unattached.
   */
  @NonNull
  public static ConcessionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConcessionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast relies on R.layout.concession_header producing a binding of this type.
    return (ConcessionHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.concession_header, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ConcessionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ConcessionHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.concession_header, null, false, bindingComponent);
  }

  /**
   * Binds a view that was already inflated from concession_header instead of inflating a new one.
   */
  @NonNull
  public static ConcessionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConcessionHeaderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ConcessionHeaderBinding)bind(bindingComponent, view, R.layout.concession_header);
  }
}

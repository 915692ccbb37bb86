/*
 * Declares the binding for the points slider dialog: one final reference per view in the layout
 * plus the current view model. Static inflate and bind entry points build an instance of it. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with the dialog's layout resource, and
 * each bind overload ends in the library's bind lookup for that same layout. setViewModel is left
 * abstract for the subclass to store the model and schedule a rebind.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModel;

public abstract class DialogQantasPointsSliderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final View contentBackground;

  @NonNull
  public final View dialogBackground;

  @NonNull
  public final EditText etCurrentPoints;

  @NonNull
  public final TextView plusIcon;

  @NonNull
  public final View pointsInputWrapper;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final View sliderWrapper;

  @NonNull
  public final TextView tvCurrentPay;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvPointsLabel;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  public QantasPointsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register. The view
   * arguments arrive already cast from the slots mapBindings filled.
   */
  public DialogQantasPointsSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, View contentBackground, View dialogBackground, EditText etCurrentPoints,
      TextView plusIcon, View pointsInputWrapper, AppCompatSeekBar seekBar, View sliderWrapper,
      TextView tvCurrentPay, TextView tvPay, TextView tvPoints, TextView tvPointsLabel,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.contentBackground = contentBackground;
    this.dialogBackground = dialogBackground;
    this.etCurrentPoints = etCurrentPoints;
    this.plusIcon = plusIcon;
    this.pointsInputWrapper = pointsInputWrapper;
    this.seekBar = seekBar;
    this.sliderWrapper = sliderWrapper;
    this.tvCurrentPay = tvCurrentPay;
    this.tvPay = tvPay;
    this.tvPoints = tvPoints;
    this.tvPointsLabel = tvPointsLabel;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the model and marks the view as needing a rebind.
   */
  public abstract void setViewModel(@Nullable QantasPointsViewModel viewModel);

  @Nullable
  public QantasPointsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogQantasPointsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogQantasPointsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters for the inflated root. With attachToRoot true the root
    // is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQantasPointsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here. The layout resource id decides which binding class the
    // library builds.
    return ViewDataBinding.<DialogQantasPointsSliderBinding>inflateInternal(inflater, R.layout.dialog_qantas_points_slider, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogQantasPointsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root is not attached to any parent.
    return ViewDataBinding.<DialogQantasPointsSliderBinding>inflateInternal(inflater, R.layout.dialog_qantas_points_slider, null, false, component);
  }

  public static DialogQantasPointsSliderBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQantasPointsSliderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind returns a general binding for the layout id, and the cast narrows it to
    // this type.
    return (DialogQantasPointsSliderBinding)bind(component, view, R.layout.dialog_qantas_points_slider);
  }
}

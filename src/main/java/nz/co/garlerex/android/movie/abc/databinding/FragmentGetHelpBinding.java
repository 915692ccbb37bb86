/*
 * Provides a typed handle on the get-help layout: eleven final view references, the current
 * GetHelpViewModel and static factories that inflate R.layout.fragment_get_help or attach to an
 * already-inflated view. A subclass supplies setViewModel, which stores the view model and
 * rebinds.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpViewModel;

import androidx.databinding.DataBindingUtil;

/**
 * Stores only the views handed to the constructor; all rebinding is left to the concrete subclass.
 */
public abstract class FragmentGetHelpBinding extends ViewDataBinding {
  public final ImageButton closeButton;

  public final AppCompatTextView comments;

  public final Button confirmButton;

  public final Button gethelpButton;

  public final TextView helpGoingDescription;

  public final TextView helpGoingTitle;

  public final RecyclerView helpMethods;

  public final ImageView progressBtImage;

  public final ProgressBar progressImage;

  public final NestedScrollView scrollComments;

  public final TextView title;

  /**
   * Null until a subclass's setViewModel stores a view model; getViewModel returns it as is.
   */
  public GetHelpViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will register.
   */
  public FragmentGetHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, AppCompatTextView comments, Button confirmButton,
      Button gethelpButton, TextView helpGoingDescription, TextView helpGoingTitle,
      RecyclerView helpMethods, ImageView progressBtImage, ProgressBar progressImage,
      NestedScrollView scrollComments, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.comments = comments;
    this.confirmButton = confirmButton;
    this.gethelpButton = gethelpButton;
    this.helpGoingDescription = helpGoingDescription;
    this.helpGoingTitle = helpGoingTitle;
    this.helpMethods = helpMethods;
    this.progressBtImage = progressBtImage;
    this.progressImage = progressImage;
    this.scrollComments = scrollComments;
    this.title = title;
  }

  /**
   * Implementations are expected to store the model in mViewModel so that getViewModel can return
   * it.
   */
  public abstract void setViewModel(GetHelpViewModel viewModel);

  public GetHelpViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Overloads that take no component use DataBindingUtil.getDefaultComponent().
   */
  public static FragmentGetHelpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root is the parent used for layout parameters; attachToRoot chooses whether the inflated view
   * is added to it.
   */
  public static FragmentGetHelpBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGetHelpBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, with the given
    // component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_get_help, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentGetHelpBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_get_help, null, false, component);
  }

  public static FragmentGetHelpBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGetHelpBinding bind(View view,
      Object component) {
    // The cast assumes the view was inflated from fragment_get_help.
    return (FragmentGetHelpBinding)bind(component, view, R.layout.fragment_get_help);
  }
}

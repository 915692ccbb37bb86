/*
 * Declares the public shape of the feedback prompt's data binding: three views from the layout, a
 * slot for its view model, and static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the feedback_prompt_view layout, and the bind overloads
 * wrap a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil's default component. A concrete subclass supplies setViewModel, which must store
 * the model in mViewModel and schedule a rebind.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackPromptViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class FeedbackPromptViewBinding extends ViewDataBinding {
  public final Button negativeButton;

  public final Button positiveButton;

  public final ViewFlipper viewFlipper;

  /**
   * Holds whatever setViewModel was last given; getViewModel returns this field, so it is null
   * until a model is set.
   */
  public FeedbackPromptViewModel mViewModel;

  public FeedbackPromptViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button negativeButton, Button positiveButton, ViewFlipper viewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.viewFlipper = viewFlipper;
  }

  /**
   * Implementations must keep mViewModel in step with this call, because getViewModel reads the
   * field directly.
   */
  public abstract void setViewModel(FeedbackPromptViewModel viewModel);

  public FeedbackPromptViewModel getViewModel() {
    return mViewModel;
  }

  public static FeedbackPromptViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers never pass one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackPromptViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FeedbackPromptViewBinding>inflateInternal(inflater, R.layout.feedback_prompt_view, root, attachToRoot, component);
  }

  public static FeedbackPromptViewBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackPromptViewBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FeedbackPromptViewBinding>inflateInternal(inflater, R.layout.feedback_prompt_view, null, false, component);
  }

  public static FeedbackPromptViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackPromptViewBinding bind(View view, Object component) {
    // The cast works only when the view was inflated from feedback_prompt_view; this method does
    // not check that.
    return (FeedbackPromptViewBinding)bind(component, view, R.layout.feedback_prompt_view);
  }
}

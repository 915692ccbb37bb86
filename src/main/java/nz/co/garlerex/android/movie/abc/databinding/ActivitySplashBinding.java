/*
 * Declares the splash screen's binding type. It holds the SplashViewModel in mViewModel for
 * subclasses and leaves setViewModel abstract, so the concrete binding can mark itself dirty when
 * the model changes. The static factories inflate or bind the splash layout through
 * ViewDataBinding and cast the result.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.splash.SplashViewModel;

import androidx.databinding.DataBindingUtil;

@SuppressWarnings("unchecked")
public abstract class ActivitySplashBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter. getViewModel returns it as it stands, which is null until a
   * model is set.
   */
  public SplashViewModel mViewModel;

  /**
   * No views are exposed as fields here; the concrete class keeps its own view references.
   */
  public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The short overloads pass DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySplashBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ActivitySplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivitySplashBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent, so the view starts detached and has no parent layout parameters.
    return (ActivitySplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  @Deprecated
  public static ActivitySplashBinding bind(View view, Object component) {
    // Looks up a binding for an existing view using the splash layout id. The cast assumes the
    // view was inflated from that layout.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }

  public SplashViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(SplashViewModel viewModel);
}

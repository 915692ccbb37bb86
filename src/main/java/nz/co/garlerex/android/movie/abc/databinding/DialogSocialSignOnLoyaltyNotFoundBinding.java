/*
 * Defines the binding type for the dialog_social_sign_on_loyalty_not_found layout. It holds six
 * widget references, a slot for the dialog's view model, and static factories that create a
 * binding or attach one to an existing view. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload in the inherited bind, always with this
 * layout id. When no component is passed, they use DataBindingUtil.getDefaultComponent(). The
 * object handed back is a concrete subclass, which stores the view model and pushes its values
 * into the widgets.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnLoyaltyNotFoundViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class DialogSocialSignOnLoyaltyNotFoundBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final Button btnSignUpFacebook;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvLinkExistingAccount;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTermsAndConditions;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last view model given to setViewModel. Only subclasses write it, so getViewModel
   * returns null until one has been set.
   */
  public SocialSignOnLoyaltyNotFoundViewModel mViewModel;

  /**
   * Takes widgets that the caller has already looked up. _localFieldCount sizes the base class's
   * table of observed fields.
   */
  public DialogSocialSignOnLoyaltyNotFoundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSignUpFacebook, ImageView imgClose,
      TextView tvLinkExistingAccount, TextView tvSubtitle, TextView tvTermsAndConditions,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignUpFacebook = btnSignUpFacebook;
    this.imgClose = imgClose;
    this.tvLinkExistingAccount = tvLinkExistingAccount;
    this.tvSubtitle = tvSubtitle;
    this.tvTermsAndConditions = tvTermsAndConditions;
    this.tvTitle = tvTitle;
  }

  /**
   * Subclasses store the model and schedule a rebind; they do not update the widgets on the spot.
   */
  public abstract void setViewModel(@Nullable SocialSignOnLoyaltyNotFoundViewModel viewModel);

  @Nullable
  public SocialSignOnLoyaltyNotFoundViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogSocialSignOnLoyaltyNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSocialSignOnLoyaltyNotFoundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSocialSignOnLoyaltyNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogSocialSignOnLoyaltyNotFoundBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_social_sign_on_loyalty_not_found, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSocialSignOnLoyaltyNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root is inflated on its own, so no parent
    // layout params are applied to it.
    return (DialogSocialSignOnLoyaltyNotFoundBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_social_sign_on_loyalty_not_found, null, false, component);
  }

  public static DialogSocialSignOnLoyaltyNotFoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSocialSignOnLoyaltyNotFoundBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the inherited bind which binding to create for the given view tree.
    return (DialogSocialSignOnLoyaltyNotFoundBinding)bind(component, view, R.layout.dialog_social_sign_on_loyalty_not_found);
  }
}

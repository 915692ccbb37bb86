/*
 * Declares the binding type for the third_party_add_saved_card layout. It exposes the layout's
 * spinner, close image, main container and member card edit text, and holds an
 * IThirdPartyAddSavedCardViewBinding variable. setViewBinding is abstract, and getViewBinding
 * returns whatever is currently held in mViewBinding. All inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or bind with this layout's id, and DataBindingUtil's default
 * component is used when none is supplied.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyAddSavedCardViewBinding;

public abstract class ThirdPartyAddSavedCardBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar fragmentComponentLoyaltyLoginButtonSpinner;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final EditText thirdPartyEntryMemberCard;

  public IThirdPartyAddSavedCardViewBinding mViewBinding;

  /**
   * The four views are passed in by the subclass from its mapped views and are fixed for the life
   * of the binding. _localFieldCount is handed to ViewDataBinding as the number of observables the
   * subclass tracks.
   */
  public ThirdPartyAddSavedCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar fragmentComponentLoyaltyLoginButtonSpinner,
      ImageView imageViewClose, LinearLayout mainContainer, EditText thirdPartyEntryMemberCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentComponentLoyaltyLoginButtonSpinner = fragmentComponentLoyaltyLoginButtonSpinner;
    this.imageViewClose = imageViewClose;
    this.mainContainer = mainContainer;
    this.thirdPartyEntryMemberCard = thirdPartyEntryMemberCard;
  }

  public abstract void setViewBinding(@Nullable IThirdPartyAddSavedCardViewBinding viewBinding);

  @Nullable
  public IThirdPartyAddSavedCardViewBinding getViewBinding() {
    return mViewBinding;
  }

  @NonNull
  public static ThirdPartyAddSavedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ThirdPartyAddSavedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThirdPartyAddSavedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.third_party_add_saved_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ThirdPartyAddSavedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout parameters of the layout's root element have no parent to be
    // resolved against.
    return ViewDataBinding.inflateInternal(inflater, R.layout.third_party_add_saved_card, null, false, component);
  }

  public static ThirdPartyAddSavedCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThirdPartyAddSavedCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from third_party_add_saved_card.
    return (ThirdPartyAddSavedCardBinding)bind(component, view, R.layout.third_party_add_saved_card);
  }
}

/*
 * Base binding for the card wallet screen layout. It exposes an included empty/retry state
 * binding, a RecyclerView for the list and the current CardWalletViewModel, plus static factories
 * that inflate or bind that layout. A subclass implements setViewModel and applies the view
 * updates.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.wallet.CardWalletViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentCardWalletBinding extends ViewDataBinding {

  /**
   * Null until setViewModel is called on the subclass.
   */
  public CardWalletViewModel mViewModel;

  public final ListEmptyRetryBinding errorState;
  public final RecyclerView list;


   /**
    * _localFieldCount is the number of observables the subclass can watch; the two views come from
    * the subclass's mapping of the layout.
    */
   public FragmentCardWalletBinding(Object _bindingComponent, View _root, int _localFieldCount, ListEmptyRetryBinding errorState, RecyclerView list) {
super(_bindingComponent, _root, _localFieldCount);
this.errorState = errorState;
// Links the included binding to this one so that its rebinds are scheduled through this binding
// rather than on their own.
setContainedBinding(this.errorState);
this.list = list;
}


  /**
   * Overloads without a component argument use the default DataBindingComponent.
   */
  public static FragmentCardWalletBinding inflate(LayoutInflater inflater) { return inflate(inflater, DataBindingUtil.getDefaultComponent()); }
  @Deprecated
  public static FragmentCardWalletBinding inflate(LayoutInflater _inflater, Object _bindingComponent) { return ViewDataBinding.<FragmentCardWalletBinding>inflateInternal(_inflater,R.layout.fragment_card_wallet,  null, false, _bindingComponent); }
  public static FragmentCardWalletBinding inflate(LayoutInflater inflater, ViewGroup root
  , boolean attachToRoot) { return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent()); }
  @Deprecated
  public static FragmentCardWalletBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean _attachToParent, Object _bindingComponent) { return ViewDataBinding.<FragmentCardWalletBinding>inflateInternal(_inflater, R.layout.fragment_card_wallet, _root, _attachToParent, _bindingComponent); }
  public static FragmentCardWalletBinding bind(View view) { return bind(view, DataBindingUtil.getDefaultComponent()); }
  @Deprecated
  public static FragmentCardWalletBinding bind(View view, Object _bindingComponent) { return (FragmentCardWalletBinding)bind(_bindingComponent, view, R.layout.fragment_card_wallet); }

  public CardWalletViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(CardWalletViewModel ViewModel);
}

/*
 * Declares the view fields and static factory methods for the concession_foryou_listitem layout,
 * and keeps the bound ForYouConcessionItemViewModel in mViewModel. Each inflate or bind overload
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.concession_foryou_listitem and
 * casts the result to this type. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Subclasses supply setViewModel, the one place the view
 * model is meant to be stored.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionItemViewModel;

public abstract class ConcessionForyouListitemBinding extends ViewDataBinding {
  @NonNull
  public final CardView ForYouItem;

  @NonNull
  public final TextView ForYouItemModifiers;

  @NonNull
  public final TextView ForYouItemName;

  @NonNull
  public final Button ForYouMinus;

  @NonNull
  public final Button ForYouPlus;

  @NonNull
  public final TextView ForYouQuantity;

  @NonNull
  public final Button ForYouRoundPlus;

  @NonNull
  public final ImageView imageViewConcession;

  /**
   * This is null until setViewModel runs, and getViewModel returns it unchanged.
   */
  @Bindable
  public ForYouConcessionItemViewModel mViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable slots. The views
   * arrive in a fixed order and are stored as given.
   */
  public ConcessionForyouListitemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView ForYouItem, TextView ForYouItemModifiers, TextView ForYouItemName, Button ForYouMinus,
      Button ForYouPlus, TextView ForYouQuantity, Button ForYouRoundPlus, ImageView imageViewConcession) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ForYouItem = ForYouItem;
    this.ForYouItemModifiers = ForYouItemModifiers;
    this.ForYouItemName = ForYouItemName;
    this.ForYouMinus = ForYouMinus;
    this.ForYouPlus = ForYouPlus;
    this.ForYouQuantity = ForYouQuantity;
    this.ForYouRoundPlus = ForYouRoundPlus;
    this.imageViewConcession = imageViewConcession;
  }

  public abstract void setViewModel(ForYouConcessionItemViewModel ViewModel);

  @Nullable
  public ForYouConcessionItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent, so the new view is not attached to anything.
   */
  @NonNull
  public static ConcessionForyouListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated views are added to root; otherwise root can be null and
   * nothing is attached.
   */
  @NonNull
  public static ConcessionForyouListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConcessionForyouListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast relies on R.layout.concession_foryou_listitem producing a binding of this type.
    return (ConcessionForyouListitemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.concession_foryou_listitem, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ConcessionForyouListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ConcessionForyouListitemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.concession_foryou_listitem, null, false, bindingComponent);
  }

  /**
   * Binds a view that was already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static ConcessionForyouListitemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConcessionForyouListitemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ConcessionForyouListitemBinding)bind(bindingComponent, view, R.layout.concession_foryou_listitem);
  }
}

/*
 * Declares the binding for the concession_itemlist_main layout. It exposes three RecyclerViews and
 * two header TextViews, plus three int visibility variables whose setters are left to a subclass.
 * Each inflate overload ends in inflateInternal with this layout, using the default binding
 * component unless one is given. bind attaches to an already inflated view of the same layout.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;

public abstract class ConcessionItemlistMainBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView concessions;

  @NonNull
  public final RecyclerView deals;

  @NonNull
  public final RecyclerView foryouconcession;

  @NonNull
  public final TextView tvDealsHeader;

  @NonNull
  public final TextView tvForyouconcessionsHeader;

  /**
   * The three visibility ints start at 0 until their setters run. The getters return whatever was
   * last stored, even before any rebind has applied it.
   */
  @Bindable
  public int mShowConcessions;

  @Bindable
  public int mShowForYouConcessions;

  @Bindable
  public int mShowDeals;

  public ConcessionItemlistMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView concessions, RecyclerView deals, RecyclerView foryouconcession,
      TextView tvDealsHeader, TextView tvForyouconcessionsHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.concessions = concessions;
    this.deals = deals;
    this.foryouconcession = foryouconcession;
    this.tvDealsHeader = tvDealsHeader;
    this.tvForyouconcessionsHeader = tvForyouconcessionsHeader;
  }

  /**
   * Each abstract setter must store its value in the matching field, because the getters read
   * those fields directly.
   */
  public abstract void setShowConcessions(int showConcessions);

  public int getShowConcessions() {
    return mShowConcessions;
  }

  public abstract void setShowForYouConcessions(int showForYouConcessions);

  public int getShowForYouConcessions() {
    return mShowForYouConcessions;
  }

  public abstract void setShowDeals(int showDeals);

  public int getShowDeals() {
    return mShowDeals;
  }

  @NonNull
  public static ConcessionItemlistMainBinding inflate(LayoutInflater inflater) {
    // The overloads without a component fall back to DataBindingUtil.getDefaultComponent(); the
    // variants that take an Object component are marked deprecated.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConcessionItemlistMainBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConcessionItemlistMainBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ConcessionItemlistMainBinding>inflateInternal(inflater, R.layout.concession_itemlist_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ConcessionItemlistMainBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the inflated layout comes back detached, ready to
    // be added elsewhere.
    return ViewDataBinding.<ConcessionItemlistMainBinding>inflateInternal(inflater, R.layout.concession_itemlist_main, null, false, component);
  }

  public static ConcessionItemlistMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConcessionItemlistMainBinding bind(@NonNull View view, Object component) {
    // Casts the general binding that ViewDataBinding.bind returns for this layout id.
    return (ConcessionItemlistMainBinding)bind(component, view, R.layout.concession_itemlist_main);
  }
}

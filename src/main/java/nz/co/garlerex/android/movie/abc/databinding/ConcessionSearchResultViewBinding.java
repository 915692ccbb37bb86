/*
 * Declares the binding for the concession_search_result_view layout. It exposes the layout's
 * views: a CardView, an image, title, subtext, price, badge and loyalty points TextViews, and a
 * left Guideline. It carries two bindable variables, a ConcessionSearchResultModel for content and
 * a ConcessionSearchResultEvents for the view's events. Their setters are abstract and their
 * getters return the stored fields. Static inflate overloads create the views from the layout id
 * through inflateInternal, and bind wraps a view that already exists. Both paths use the default
 * binding component unless one is supplied.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchResultEvents;
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchResultModel;

public abstract class ConcessionSearchResultViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView TEMPABooking;

  @NonNull
  public final ImageView concessionSearchResultViewImage;

  @NonNull
  public final TextView concessionSearchResultViewPrice;

  @NonNull
  public final TextView concessionSearchResultViewSubtext;

  @NonNull
  public final TextView concessionSearchResultViewTitle;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final TextView textViewBadge;

  @NonNull
  public final TextView textViewConcessionLoyaltyPoints;

  /**
   * The model and the events are separate variables, so either can be replaced without resetting
   * the other; both may be null.
   */
  @Bindable
  public ConcessionSearchResultModel mModel;

  @Bindable
  public ConcessionSearchResultEvents mEvents;

  /**
   * The constructor stores the views exactly as passed; this class does no null checks or casting.
   */
  public ConcessionSearchResultViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView TEMPABooking, ImageView concessionSearchResultViewImage,
      TextView concessionSearchResultViewPrice, TextView concessionSearchResultViewSubtext,
      TextView concessionSearchResultViewTitle, Guideline guidelineLeft, TextView textViewBadge,
      TextView textViewConcessionLoyaltyPoints) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TEMPABooking = TEMPABooking;
    this.concessionSearchResultViewImage = concessionSearchResultViewImage;
    this.concessionSearchResultViewPrice = concessionSearchResultViewPrice;
    this.concessionSearchResultViewSubtext = concessionSearchResultViewSubtext;
    this.concessionSearchResultViewTitle = concessionSearchResultViewTitle;
    this.guidelineLeft = guidelineLeft;
    this.textViewBadge = textViewBadge;
    this.textViewConcessionLoyaltyPoints = textViewConcessionLoyaltyPoints;
  }

  public abstract void setModel(@Nullable ConcessionSearchResultModel model);

  @Nullable
  public ConcessionSearchResultModel getModel() {
    return mModel;
  }

  /**
   * An implementing class must keep mEvents in step, because getEvents reads that field directly.
   */
  public abstract void setEvents(@Nullable ConcessionSearchResultEvents events);

  @Nullable
  public ConcessionSearchResultEvents getEvents() {
    return mEvents;
  }

  @NonNull
  public static ConcessionSearchResultViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConcessionSearchResultViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // This overload supplies DataBindingUtil.getDefaultComponent() and delegates to the deprecated
    // overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConcessionSearchResultViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ConcessionSearchResultViewBinding>inflateInternal(inflater, R.layout.concession_search_result_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ConcessionSearchResultViewBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent and attachToRoot false, the returned binding's root is detached until a
    // caller adds it to a container.
    return ViewDataBinding.<ConcessionSearchResultViewBinding>inflateInternal(inflater, R.layout.concession_search_result_view, null, false, component);
  }

  public static ConcessionSearchResultViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConcessionSearchResultViewBinding bind(@NonNull View view, Object component) {
    // The cast assumes the view was inflated from concession_search_result_view, the layout id
    // passed to bind.
    return (ConcessionSearchResultViewBinding)bind(component, view, R.layout.concession_search_result_view);
  }
}

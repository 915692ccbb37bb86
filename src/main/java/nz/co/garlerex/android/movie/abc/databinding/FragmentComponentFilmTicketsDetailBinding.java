/*
 * Holds typed references to ten views of the fragment_component_film_tickets_detail layout,
 * including a FilmBadge, a TableLayout and two containers. Static factories yield a binding for
 * that layout from an existing view or by inflating it. The constructor stores views located by a
 * concrete subclass. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those give
 * ViewDataBinding the layout resource ID and cast the returned binding to this type.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.elements.FilmBadge;

import androidx.databinding.DataBindingUtil;

/**
 * Abstract; a concrete subclass supplies the ten views to the constructor.
 */
public abstract class FragmentComponentFilmTicketsDetailBinding extends ViewDataBinding {
  /**
   * Public final fields: callers read the views directly, and none can be reassigned after
   * construction.
   */
  public final TextView fragmentComponentFilmDetailBookingFee;

  public final TextView fragmentComponentFilmDetailCinemaSeats;

  public final TextView fragmentComponentFilmDetailDatetime;

  public final FilmBadge fragmentComponentFilmDetailFilmImage;

  public final TextView fragmentComponentFilmDetailFilmTitle;

  public final TableLayout fragmentComponentFilmDetailItemList;

  public final LinearLayout fragmentComponentFilmDetailItemsContainer;

  public final TextView fragmentComponentFilmDetailPrice;

  public final TextView fragmentComponentFilmDetailRatingAndRuntime;

  public final RelativeLayout fragmentComponentFilmTicketsDetailFilmBlock;

  public FragmentComponentFilmTicketsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView fragmentComponentFilmDetailBookingFee,
      TextView fragmentComponentFilmDetailCinemaSeats, TextView fragmentComponentFilmDetailDatetime,
      FilmBadge fragmentComponentFilmDetailFilmImage, TextView fragmentComponentFilmDetailFilmTitle,
      TableLayout fragmentComponentFilmDetailItemList,
      LinearLayout fragmentComponentFilmDetailItemsContainer, TextView fragmentComponentFilmDetailPrice,
      TextView fragmentComponentFilmDetailRatingAndRuntime,
      RelativeLayout fragmentComponentFilmTicketsDetailFilmBlock) {
    // The base class gets the root view and the number of observable fields to track. The ten
    // views are stored in the order given, with no null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentComponentFilmDetailBookingFee = fragmentComponentFilmDetailBookingFee;
    this.fragmentComponentFilmDetailCinemaSeats = fragmentComponentFilmDetailCinemaSeats;
    this.fragmentComponentFilmDetailDatetime = fragmentComponentFilmDetailDatetime;
    this.fragmentComponentFilmDetailFilmImage = fragmentComponentFilmDetailFilmImage;
    this.fragmentComponentFilmDetailFilmTitle = fragmentComponentFilmDetailFilmTitle;
    this.fragmentComponentFilmDetailItemList = fragmentComponentFilmDetailItemList;
    this.fragmentComponentFilmDetailItemsContainer = fragmentComponentFilmDetailItemsContainer;
    this.fragmentComponentFilmDetailPrice = fragmentComponentFilmDetailPrice;
    this.fragmentComponentFilmDetailRatingAndRuntime = fragmentComponentFilmDetailRatingAndRuntime;
    this.fragmentComponentFilmTicketsDetailFilmBlock = fragmentComponentFilmTicketsDetailFilmBlock;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent() as the component. The cast assumes the view was inflated from
   * fragment_component_film_tickets_detail.
   */
  public static FragmentComponentFilmTicketsDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  public static FragmentComponentFilmTicketsDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComponentFilmTicketsDetailBinding bind(View view,
      Object bindingComponent) {
    // ViewDataBinding.bind resolves the binding for this layout ID. If the view came from another
    // layout, the object returned is of another type and the cast throws ClassCastException.
    return (FragmentComponentFilmTicketsDetailBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_component_film_tickets_detail);
  }

  public static FragmentComponentFilmTicketsDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(). When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComponentFilmTicketsDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The layout resource ID is fixed. With attachToRoot false, root only lends layout parameters,
    // and with true the inflated view is added to it.
    return (FragmentComponentFilmTicketsDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_component_film_tickets_detail, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static FragmentComponentFilmTicketsDetailBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Equivalent to the four-argument form with root null and attachToRoot false.
    return (FragmentComponentFilmTicketsDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_component_film_tickets_detail, null, false, bindingComponent);
  }
}

/*
 * Abstract binding type for a film list item. It holds a FilmViewModel and references to the
 * title, details, rating score, rating star and film image views. Static inflate and bind
 * factories for R.layout.list_item_film create the binding, and the concrete subclass supplies the
 * views through this constructor and implements setViewModel.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.films.FilmViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class ListItemFilmBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setViewModel; getViewModel returns it and may return null.
   */
  public FilmViewModel mViewModel;

  /**
   * The view fields are final and assigned once in the constructor from views the subclass has
   * mapped.
   */
  public final TextView filmDetails;

  public final TextView filmRatingScore;

  public final ImageView filmRatingStar;

  public final TextView filmTitle;

  public final ImageView listFilmRowItemMaterialDesignFilmImage;

  public ListItemFilmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView filmDetails, TextView filmRatingScore, ImageView filmRatingStar,
      TextView filmTitle, ImageView listFilmRowItemMaterialDesignFilmImage) {
    // _localFieldCount is the number of observable slots the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.filmDetails = filmDetails;
    this.filmRatingScore = filmRatingScore;
    this.filmRatingStar = filmRatingStar;
    this.filmTitle = filmTitle;
    this.listFilmRowItemMaterialDesignFilmImage = listFilmRowItemMaterialDesignFilmImage;
  }

  /**
   * Implementations store the view model and schedule a rebind of the views.
   */
  public abstract void setViewModel(FilmViewModel viewModel);

  public FilmViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the binding component to the deprecated ones.
   */
  public static ListItemFilmBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemFilmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemFilmBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  public static ListItemFilmBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // Inflates the layout with the given parent and attach flag, and returns its binding.
    return ViewDataBinding.<ListItemFilmBinding>inflateInternal(inflater, R.layout.list_item_film, root, attachToRoot, bindingComponent);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  public static ListItemFilmBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with no parent and without attaching, leaving the caller to add the root view.
    return ViewDataBinding.<ListItemFilmBinding>inflateInternal(inflater, R.layout.list_item_film, null, false, bindingComponent);
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ListItemFilmBinding bind(View view, Object bindingComponent) {
    // Binds to a view already inflated from this layout instead of inflating a new one.
    return (ListItemFilmBinding)bind(bindingComponent, view, R.layout.list_item_film);
  }
}

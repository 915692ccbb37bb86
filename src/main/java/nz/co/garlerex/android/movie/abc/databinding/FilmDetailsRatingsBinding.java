/*
 * Declares the ratings layout binding with two variables, the rating model and the tap event, and
 * static helpers that inflate or bind R.layout.film_details_ratings. The short helpers pass the
 * default binding component to the longer ones, which cast the library's inflate or bind result to
 * this type.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel;
import nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.MovieRatingTapEvent;

import androidx.databinding.DataBindingUtil;

public abstract class FilmDetailsRatingsBinding extends ViewDataBinding {
  /**
   * Read at tap time by the implementation's click handler, so a new value takes effect on the
   * next tap without redrawing any view.
   */
  public MovieRatingTapEvent mMovieRatingTapEvent;

  public FilmDetailsRatingsModel mRating;

  public FilmDetailsRatingsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value, raise a dirty bit and request a rebind; the getter below only
   * reads the field.
   */
  public abstract void setMovieRatingTapEvent(MovieRatingTapEvent movieRatingTapEvent);

  public MovieRatingTapEvent getMovieRatingTapEvent() {
    return mMovieRatingTapEvent;
  }

  public abstract void setRating(FilmDetailsRatingsModel rating);

  public FilmDetailsRatingsModel getRating() {
    return mRating;
  }

  public static FilmDetailsRatingsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FilmDetailsRatingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilmDetailsRatingsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (FilmDetailsRatingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.film_details_ratings, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static FilmDetailsRatingsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // No parent and attachToRoot false, so the caller must attach the returned root view itself.
    return (FilmDetailsRatingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.film_details_ratings, null, false, bindingComponent);
  }

  public static FilmDetailsRatingsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilmDetailsRatingsBinding bind(View view, Object bindingComponent) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (FilmDetailsRatingsBinding)bind(bindingComponent, view, R.layout.film_details_ratings);
  }
}

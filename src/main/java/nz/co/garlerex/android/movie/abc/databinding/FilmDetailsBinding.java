/*
 * Declares the public shape of the film details binding: two layout views, three bound variables
 * (a rating tap event, a FilmDetailsModel and a popup flag) with getters, and static factories.
 * The getters return the fields as stored, and the abstract setters are where a subclass records a
 * new value and schedules a rebind. Every inflate overload goes through
 * ViewDataBinding.inflateInternal with the film_details layout. The overloads without a component
 * argument use DataBindingUtil's default component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsModel;
import nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.MovieRatingTapEvent;

import androidx.databinding.DataBindingUtil;

public abstract class FilmDetailsBinding extends ViewDataBinding {
  public final LinearLayout filmDetailsInfo;

  public final ImageView filmImage;

  /**
   * These three fields are written only by the subclass setters; the getters return them
   * unchanged, and until a setter runs they hold null, null and false.
   */
  public MovieRatingTapEvent mMovieRatingTapEvent;

  public FilmDetailsModel mFilm;

  public boolean mIsPopup;

  public FilmDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout filmDetailsInfo, ImageView filmImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filmDetailsInfo = filmDetailsInfo;
    this.filmImage = filmImage;
  }

  public MovieRatingTapEvent getMovieRatingTapEvent() {
    return mMovieRatingTapEvent;
  }

  public abstract void setMovieRatingTapEvent(MovieRatingTapEvent movieRatingTapEvent);

  public FilmDetailsModel getFilm() {
    return mFilm;
  }

  public abstract void setFilm(FilmDetailsModel film);

  public boolean getIsPopup() {
    return mIsPopup;
  }

  /**
   * A primitive boolean, so the popup flag defaults to false until it is set.
   */
  public abstract void setIsPopup(boolean isPopup);

  public static FilmDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the new view is added to
    // root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilmDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FilmDetailsBinding>inflateInternal(inflater, R.layout.film_details, root, attachToRoot, component);
  }

  public static FilmDetailsBinding inflate(LayoutInflater inflater) {
    // No parent and no attachment: layout params from a parent are not applied, and the caller
    // must add the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilmDetailsBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FilmDetailsBinding>inflateInternal(inflater, R.layout.film_details, null, false, component);
  }

  public static FilmDetailsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilmDetailsBinding bind(View view, Object component) {
    // Valid only for a view inflated from film_details; the cast fails for another layout's
    // binding.
    return (FilmDetailsBinding)bind(component, view, R.layout.film_details);
  }
}

/*
 * Declares the sessions-detail layout binding: it exposes the layout's views, two nested bindings
 * for the title header and the ratings panel, and one view model variable. The constructor stores
 * each view and links both nested bindings to this one as their container. Static helpers inflate
 * or bind R.layout.film_sessions_detail, using the default binding component when none is given.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsViewModel;
import nz.co.garlerex.android.movie.abc.ui.views.ExpandableTextViewSessions;

import androidx.databinding.DataBindingUtil;

public abstract class FilmSessionsDetailBinding extends ViewDataBinding {
  public final ExpandableTextViewSessions actorDirector;

  public final ImageView actorDirectorIcon;

  public final TextView expandButton;

  public final TextView filmDetails;

  public final ExpandableTextViewSessions filmSummary;

  /**
   * A binding for an included header layout rather than a plain view; the constructor links it as
   * contained.
   */
  public final TitleHeaderBinding headerContainer;

  public final TextView openingDate;

  /**
   * Nested ratings panel binding, linked as contained in the constructor so it belongs to this
   * binding.
   */
  public final FilmDetailsRatingsBinding ratingContainer;

  public final View separatorLine;

  public FilmDetailsViewModel mViewModel;

  public FilmSessionsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableTextViewSessions actorDirector, ImageView actorDirectorIcon, TextView expandButton,
      TextView filmDetails, ExpandableTextViewSessions filmSummary, TitleHeaderBinding headerContainer,
      TextView openingDate, FilmDetailsRatingsBinding ratingContainer, View separatorLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actorDirector = actorDirector;
    this.actorDirectorIcon = actorDirectorIcon;
    this.expandButton = expandButton;
    this.filmDetails = filmDetails;
    this.filmSummary = filmSummary;
    this.headerContainer = headerContainer;
    // Registers this binding as the header binding's container, so rebind requests from the header
    // are handled through this binding; the ratings binding is linked the same way below.
    setContainedBinding(this.headerContainer);
    this.openingDate = openingDate;
    this.ratingContainer = ratingContainer;
    setContainedBinding(this.ratingContainer);
    this.separatorLine = separatorLine;
  }

  /**
   * The dialog binding calls this from its executeBindings whenever its own view model changes or
   * everything is invalidated.
   */
  public abstract void setViewModel(FilmDetailsViewModel viewModel);

  public FilmDetailsViewModel getViewModel() {
    return mViewModel;
  }

  public static FilmSessionsDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FilmSessionsDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilmSessionsDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (FilmSessionsDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.film_sessions_detail, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static FilmSessionsDetailBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // No parent and not attached, so the caller must attach the returned root view itself.
    return (FilmSessionsDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.film_sessions_detail, null, false, bindingComponent);
  }

  public static FilmSessionsDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilmSessionsDetailBinding bind(View view, Object bindingComponent) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (FilmSessionsDetailBinding)bind(bindingComponent, view, R.layout.film_sessions_detail);
  }
}

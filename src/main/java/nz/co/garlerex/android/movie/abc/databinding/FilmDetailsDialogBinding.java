/*
 * Declares the public shape of the film details dialog binding: a content frame, a nested
 * FilmSessionsDetailBinding, a BigImageView header, a close button and a FilmDetailsViewModel
 * slot. The constructor stores the views and registers the nested binding as a child, so rebinds
 * and lifecycle handling pass through to it. The static inflate and bind overloads all resolve to
 * the film_details_dialog layout, and the ones without a component argument use DataBindingUtil's
 * default component. A subclass supplies setViewModel, which keeps mViewModel current.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.filmdetails.BigImageView;
import nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class FilmDetailsDialogBinding extends ViewDataBinding {
  public final FrameLayout content;

  /**
   * A binding, not a view: the nested layout's views and variables are reached through it.
   */
  public final FilmSessionsDetailBinding filmDetailsView;

  public final BigImageView flexibleSpaceImageContainer;

  public final ImageView imageViewClose;

  /**
   * Stays null until setViewModel stores a model; getViewModel returns it without any check.
   */
  public FilmDetailsViewModel mViewModel;

  public FilmDetailsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, FilmSessionsDetailBinding filmDetailsView,
      BigImageView flexibleSpaceImageContainer, ImageView imageViewClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.filmDetailsView = filmDetailsView;
    // Must run after the field is assigned, because it registers the nested binding so that this
    // binding's rebinds and lifecycle owner reach it.
    setContainedBinding(this.filmDetailsView);
    this.flexibleSpaceImageContainer = flexibleSpaceImageContainer;
    this.imageViewClose = imageViewClose;
  }

  /**
   * Implementations must store the model in mViewModel so that getViewModel reflects it.
   */
  public abstract void setViewModel(FilmDetailsViewModel viewModel);

  public FilmDetailsViewModel getViewModel() {
    return mViewModel;
  }

  public static FilmDetailsDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot controls whether the dialog view is added to root
    // at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilmDetailsDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FilmDetailsDialogBinding>inflateInternal(inflater, R.layout.film_details_dialog, root, attachToRoot, component);
  }

  public static FilmDetailsDialogBinding inflate(LayoutInflater inflater) {
    // Creates the view with no parent and leaves it unattached for the caller to place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilmDetailsDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FilmDetailsDialogBinding>inflateInternal(inflater, R.layout.film_details_dialog, null, false, component);
  }

  public static FilmDetailsDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilmDetailsDialogBinding bind(View view, Object component) {
    // The cast assumes the view came from film_details_dialog; a view from any other layout fails
    // here.
    return (FilmDetailsDialogBinding)bind(component, view, R.layout.film_details_dialog);
  }
}

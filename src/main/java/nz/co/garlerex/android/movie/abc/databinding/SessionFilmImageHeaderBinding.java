/*
 * Declares the binding for the session_film_image_header layout: a film image plus four included
 * session tiles, with a SessionAdapterListener and a FilmRowImageViewModel as variables. The
 * static inflate and bind methods are the entry points, and each short overload passes
 * DataBindingUtil's default component to the longer form, which inflates or binds the layout and
 * casts the result. Implementations supply the two setters and fill the fields through the
 * constructor.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionAdapterListener;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowImageViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class SessionFilmImageHeaderBinding extends ViewDataBinding {
  public final ImageView filmImage;

  /**
   * The tiles are named by position, zero to three, and the implementation fills each one from the
   * session at the same index of the view model's list.
   */
  public final SessionTileBinding sessionTileOne;

  public final SessionTileBinding sessionTileThree;

  public final SessionTileBinding sessionTileTwo;

  public final SessionTileBinding sessionTileZero;

  public SessionAdapterListener mSessionListener;

  public FilmRowImageViewModel mViewModel;

  public SessionFilmImageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView filmImage, SessionTileBinding sessionTileOne, SessionTileBinding sessionTileThree,
      SessionTileBinding sessionTileTwo, SessionTileBinding sessionTileZero) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filmImage = filmImage;
    this.sessionTileOne = sessionTileOne;
    // Each tile is registered as a contained binding so it stays attached to this binding as its
    // parent.
    setContainedBinding(this.sessionTileOne);
    this.sessionTileThree = sessionTileThree;
    setContainedBinding(this.sessionTileThree);
    this.sessionTileTwo = sessionTileTwo;
    setContainedBinding(this.sessionTileTwo);
    this.sessionTileZero = sessionTileZero;
    setContainedBinding(this.sessionTileZero);
  }

  /**
   * The getter below only reads mSessionListener, so it returns whatever the implementing setter
   * stored there.
   */
  public abstract void setSessionListener(SessionAdapterListener sessionListener);

  public SessionAdapterListener getSessionListener() {
    return mSessionListener;
  }

  public abstract void setViewModel(FilmRowImageViewModel viewModel);

  public FilmRowImageViewModel getViewModel() {
    return mViewModel;
  }

  public static SessionFilmImageHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SessionFilmImageHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (SessionFilmImageHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.session_film_image_header, root, attachToRoot, component);
  }

  public static SessionFilmImageHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SessionFilmImageHeaderBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given and attaching is false, so the returned root is detached and the caller
    // must add it to a container.
    return (SessionFilmImageHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.session_film_image_header, null, false, component);
  }

  public static SessionFilmImageHeaderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SessionFilmImageHeaderBinding bind(View view, Object component) {
    // This binds a view of this layout that is already inflated rather than inflating a new one.
    return (SessionFilmImageHeaderBinding)bind(component, view, R.layout.session_film_image_header);
  }
}

/*
 * Holds typed references to six views of the fragment_component_film_detail layout. Static
 * factories produce a binding either from an existing view or by inflating that layout. The
 * constructor sets the view fields once, and subclasses call it with views they have already
 * located. The short bind and inflate overloads supply DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads. Those pass the layout resource ID to ViewDataBinding,
 * which picks the matching binding, and the result is cast to this type.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingUtil;

/**
 * Abstract: instances come from a concrete subclass that finds the views and hands them to the
 * constructor.
 */
public abstract class FragmentComponentFilmDetailBinding extends ViewDataBinding {
  /**
   * The view fields are public and final, so callers use them directly and they cannot be replaced
   * after construction.
   */
  public final TextView fragmentComponentFilmDetailFilmTitle;

  public final TextView fragmentComponentFilmDetailRatingAndRuntime;

  public final TextView fragmentComponentFilmDetailSecondary;

  public final LinearLayout fragmentComponentFilmDetailUserRating;

  public final TextView fragmentComponentFilmDetailUserRatingMaxScore;

  public final TextView fragmentComponentFilmDetailUserRatingScore;

  public FragmentComponentFilmDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView fragmentComponentFilmDetailFilmTitle,
      TextView fragmentComponentFilmDetailRatingAndRuntime,
      TextView fragmentComponentFilmDetailSecondary,
      LinearLayout fragmentComponentFilmDetailUserRating,
      TextView fragmentComponentFilmDetailUserRatingMaxScore,
      TextView fragmentComponentFilmDetailUserRatingScore) {
    // The base class receives the root view and the number of observable fields it must track.
    // Each view reference is then stored exactly as passed, with no null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentComponentFilmDetailFilmTitle = fragmentComponentFilmDetailFilmTitle;
    this.fragmentComponentFilmDetailRatingAndRuntime = fragmentComponentFilmDetailRatingAndRuntime;
    this.fragmentComponentFilmDetailSecondary = fragmentComponentFilmDetailSecondary;
    this.fragmentComponentFilmDetailUserRating = fragmentComponentFilmDetailUserRating;
    this.fragmentComponentFilmDetailUserRatingMaxScore = fragmentComponentFilmDetailUserRatingMaxScore;
    this.fragmentComponentFilmDetailUserRatingScore = fragmentComponentFilmDetailUserRatingScore;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent() as the binding component. The cast below assumes the view was inflated from
   * fragment_component_film_detail.
   */
  public static FragmentComponentFilmDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, through the Object-component overload below.
   */
  public static FragmentComponentFilmDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component as a plain Object. The non-deprecated ones always
   * pass DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  public static FragmentComponentFilmDetailBinding bind(View view,
      Object bindingComponent) {
    // ViewDataBinding.bind returns the binding registered for this layout ID. If that binding is
    // not this class, the cast throws ClassCastException.
    return (FragmentComponentFilmDetailBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_component_film_detail);
  }

  public static FragmentComponentFilmDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Even when attachToRoot is false, passing root lets the inflater use root's layout parameters
    // for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComponentFilmDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The layout ID is fixed here, so only root, attachToRoot and the component vary between
    // callers.
    return (FragmentComponentFilmDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_component_film_detail, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static FragmentComponentFilmDetailBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Same as the four-argument form with root null and attachToRoot false, so the view gets no
    // parent and no parent layout parameters.
    return (FragmentComponentFilmDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_component_film_detail, null, false, bindingComponent);
  }
}

/*
 * Exposes typed references to the eight views of the fragment_component_film_detail_info layout,
 * among them a FilmBadge, a ProgressBar and a Button. Static methods obtain a binding for that
 * layout from an existing view or by inflation. The constructor stores the views it is given, and
 * concrete subclasses are responsible for finding them. The non-deprecated bind and inflate
 * overloads supply DataBindingUtil.getDefaultComponent() and call the deprecated overloads. Those
 * hand the layout resource ID to ViewDataBinding and cast whatever binding comes back to this
 * type.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.elements.FilmBadge;

import androidx.databinding.DataBindingUtil;

/**
 * Abstract; a concrete subclass maps the inflated view tree onto the eight view fields.
 */
public abstract class FragmentComponentFilmDetailInfoBinding extends ViewDataBinding {
  /**
   * The fields are public and final: callers use them directly, and each is fixed at construction.
   */
  public final Button fragmentComponentFilmDetailInfoBuyButton;

  public final LinearLayout fragmentComponentFilmDetailInfoFilmAttributes;

  public final FilmBadge fragmentComponentFilmDetailInfoFilmImage;

  public final TextView fragmentComponentFilmDetailInfoFilmOpeningDate;

  public final TextView fragmentComponentFilmDetailInfoFilmTitle;

  public final TextView fragmentComponentFilmDetailInfoGenre;

  public final ProgressBar fragmentComponentFilmDetailInfoProgress;

  public final TextView fragmentComponentFilmDetailInfoRatingAndRuntime;

  public FragmentComponentFilmDetailInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button fragmentComponentFilmDetailInfoBuyButton,
      LinearLayout fragmentComponentFilmDetailInfoFilmAttributes, FilmBadge fragmentComponentFilmDetailInfoFilmImage,
      TextView fragmentComponentFilmDetailInfoFilmOpeningDate,
      TextView fragmentComponentFilmDetailInfoFilmTitle, TextView fragmentComponentFilmDetailInfoGenre,
      ProgressBar fragmentComponentFilmDetailInfoProgress,
      TextView fragmentComponentFilmDetailInfoRatingAndRuntime) {
    // The count passed here is the number of observable fields the base class tracks for this
    // binding. The eight views are then stored as given, with no null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentComponentFilmDetailInfoBuyButton = fragmentComponentFilmDetailInfoBuyButton;
    this.fragmentComponentFilmDetailInfoFilmAttributes = fragmentComponentFilmDetailInfoFilmAttributes;
    this.fragmentComponentFilmDetailInfoFilmImage = fragmentComponentFilmDetailInfoFilmImage;
    this.fragmentComponentFilmDetailInfoFilmOpeningDate = fragmentComponentFilmDetailInfoFilmOpeningDate;
    this.fragmentComponentFilmDetailInfoFilmTitle = fragmentComponentFilmDetailInfoFilmTitle;
    this.fragmentComponentFilmDetailInfoGenre = fragmentComponentFilmDetailInfoGenre;
    this.fragmentComponentFilmDetailInfoProgress = fragmentComponentFilmDetailInfoProgress;
    this.fragmentComponentFilmDetailInfoRatingAndRuntime = fragmentComponentFilmDetailInfoRatingAndRuntime;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent() as the component. The view must come from fragment_component_film_detail_info for
   * the cast below to hold.
   */
  public static FragmentComponentFilmDetailInfoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  public static FragmentComponentFilmDetailInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComponentFilmDetailInfoBinding bind(View view,
      Object bindingComponent) {
    // ViewDataBinding.bind looks up the binding for this layout ID. If the view belongs to another
    // layout, the returned object has another type and this cast throws ClassCastException.
    return (FragmentComponentFilmDetailInfoBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_component_film_detail_info);
  }

  public static FragmentComponentFilmDetailInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(). When attachToRoot is true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComponentFilmDetailInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The layout ID is fixed, while root and attachToRoot go to the inflater. Root therefore
    // supplies layout parameters even when the view is not attached to it.
    return (FragmentComponentFilmDetailInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_component_film_detail_info, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static FragmentComponentFilmDetailInfoBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return (FragmentComponentFilmDetailInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_component_film_detail_info, null, false, bindingComponent);
  }
}

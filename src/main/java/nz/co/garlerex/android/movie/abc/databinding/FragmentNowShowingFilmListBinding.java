/*
 * Typed binding for the fragment_now_showing_film_list layout, exposing the calendar button and
 * MaterialCalendarView, the cinema picker button, the picked cinemas label and its FrameLayout, a
 * SlidingTopLayout panel and a nested film list binding, along with the
 * INowShowingFilmListViewModel variable. The constructor only stores the views; a concrete
 * subclass implements setViewModel and pushes view model state into them, while getViewModel
 * returns the stored field. The static inflate and bind overloads all end in inflateInternal or
 * bind with this layout id.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel;
import nz.co.garlerex.android.movie.abc.ui.views.SlidingTopLayout;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentNowShowingFilmListBinding extends ViewDataBinding {
  public final LinearLayout calendarButton;

  public final MaterialCalendarView calendarView;

  public final TextView cinemaPickerButton;

  public final FragmentFilmListBinding containerFilmList;

  public final TextView pickedCinemasLabel;

  public final FrameLayout pickedCinemasLayout;

  public final SlidingTopLayout slidingPanelView;

  /**
   * Set through setViewModel; it may be null, and the subclass then skips view model reads and
   * click forwarding.
   */
  public INowShowingFilmListViewModel mViewModel;

  public FragmentNowShowingFilmListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout calendarButton, MaterialCalendarView calendarView,
      TextView cinemaPickerButton, FragmentFilmListBinding containerFilmList,
      TextView pickedCinemasLabel, FrameLayout pickedCinemasLayout,
      SlidingTopLayout slidingPanelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarButton = calendarButton;
    this.calendarView = calendarView;
    this.cinemaPickerButton = cinemaPickerButton;
    this.containerFilmList = containerFilmList;
    // Makes the film list binding rebind as part of this parent's passes.
    setContainedBinding(this.containerFilmList);
    this.pickedCinemasLabel = pickedCinemasLabel;
    this.pickedCinemasLayout = pickedCinemasLayout;
    this.slidingPanelView = slidingPanelView;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(INowShowingFilmListViewModel viewModel);

  public INowShowingFilmListViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentNowShowingFilmListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNowShowingFilmListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNowShowingFilmListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNowShowingFilmListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passes root and attachToRoot through unchanged; component becomes the binding component of
    // the new binding.
    return ViewDataBinding.<FragmentNowShowingFilmListBinding>inflateInternal(inflater, R.layout.fragment_now_showing_film_list, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentNowShowingFilmListBinding inflate(LayoutInflater inflater,
      Object component) {
    // Null parent and false, so the view comes back detached.
    return ViewDataBinding.<FragmentNowShowingFilmListBinding>inflateInternal(inflater, R.layout.fragment_now_showing_film_list, null, false, component);
  }

  @Deprecated
  public static FragmentNowShowingFilmListBinding bind(View view, Object component) {
    // The layout id selects the binding class, so the result is cast to this type.
    return (FragmentNowShowingFilmListBinding)bind(component, view, R.layout.fragment_now_showing_film_list);
  }
}

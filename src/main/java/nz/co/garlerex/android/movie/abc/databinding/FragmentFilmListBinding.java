/*
 * Declares the typed view holder for the film list layout. The layout contains a swipe-to-refresh
 * container around a recycler view, a progress bar with a loading text, an empty-state title and
 * message, and two guidelines. The static inflate and bind methods create an instance from
 * fragment_film_list or from an existing root view of it. The view model slot is typed as the
 * IFilmListViewModel interface, and a concrete subclass defines setViewModel.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.IFilmListViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentFilmListBinding extends ViewDataBinding {
    public final TextView emptyStateMessage;
    public final TextView emptyStateTitle;
    /**
     * Guidelines are exposed only as references. Nothing in this class changes their positions.
     */
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    public final RecyclerView list;
    public final ProgressBar listEmptyLoadingGenericProgress;
    public final TextView listEmptyLoadingGenericText;
    /**
     * Container around the list. Refresh listeners and the refreshing state are not set in this
     * class.
     */
    public final SwipeRefreshLayout listSwipeRefreshLayout;

    /**
     * View model last stored by the subclass's setViewModel, or null. getViewModel returns this
     * field.
     */
    public IFilmListViewModel mViewModel;

    /**
     * Each view reference is stored exactly as passed, and the base class receives
     * localFieldCount. The subclass decides which slots and indices supply these views.
     */
    public FragmentFilmListBinding(Object bindingComponent, View root, int localFieldCount,
                                      TextView emptyStateMessage, TextView emptyStateTitle,
                                      Guideline guidelineLeft, Guideline guidelineRight, RecyclerView list,
                                      ProgressBar listEmptyLoadingGenericProgress, TextView listEmptyLoadingGenericText,
                                      SwipeRefreshLayout listSwipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.emptyStateMessage = emptyStateMessage;
        this.emptyStateTitle = emptyStateTitle;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.list = list;
        this.listEmptyLoadingGenericProgress = listEmptyLoadingGenericProgress;
        this.listEmptyLoadingGenericText = listEmptyLoadingGenericText;
        this.listSwipeRefreshLayout = listSwipeRefreshLayout;
    }

    public abstract void setViewModel(IFilmListViewModel viewModel);

    public IFilmListViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmentFilmListBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component. root only supplies layout parameters
        // unless attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFilmListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFilmListBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates fragment_film_list and casts the binding that the library creates for it to
        // this type.
        return ViewDataBinding
                .<FragmentFilmListBinding>inflateInternal(inflater, R.layout.fragment_film_list, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static FragmentFilmListBinding inflate(LayoutInflater inflater,
                                                  Object bindingComponent) {
        // Inflates without a parent, so the returned root view stays detached until the caller
        // adds it.
        return ViewDataBinding.<FragmentFilmListBinding>inflateInternal(inflater, R.layout.fragment_film_list, null, false, bindingComponent);
    }

    public static FragmentFilmListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFilmListBinding bind(View view,
                                               Object bindingComponent) {
        // Works only on a view inflated from fragment_film_list, because the binding is resolved
        // by that layout id and then cast.
        return (FragmentFilmListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_film_list);
    }
}

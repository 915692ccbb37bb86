/*
 * Base fragment that shows a list of films and wires it to a view model, which a subclass supplies
 * along with the adapter and the view binding. Members are injected in onCreate, and onViewCreated
 * configures the RecyclerView. onStart subscribes to load failures, search query changes and film
 * selection, then starts the view model, which onStop stops. Item clicks go to the view model, and
 * a selected film reaches the parent fragment only through the film-selected event. Filter state
 * is read from the view model, and the filter button opens filter settings for getFilterPageType.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.decorators.sections.ISectionedListAdapter;
import nz.co.garlerex.android.movie.abc.adapters.decorators.sections.StickySectionsDecoration;
import nz.co.garlerex.android.movie.abc.databinding.FragmentFilmListBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.interfaces.IFilterable;
import nz.co.garlerex.android.movie.abc.interfaces.IFilterableActions;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.models.FilterState;
import nz.co.garlerex.android.movie.abc.search.ISearchManager;
import nz.co.garlerex.android.movie.abc.ui.fragments.OnItemClickedListener;
import nz.co.garlerex.android.movie.abc.ui.fragments.SubscriberFragment;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

public abstract class BaseFilmListFragment extends SubscriberFragment
        implements IFilterable, OnItemClickedListener<Film> {

    @Inject
    public ISearchManager searchManager;

    @Inject
    public NavigationController navigationController;

    /**
     * Null by default; a subclass may override it to give the filter settings screen a page type.
     */
    @Nullable
    @Override
    public FilterPageType getFilterPageType() {
        return null;
    }

    public abstract RecyclerView.Adapter getAdapter();

    public abstract IFilmListViewModel getViewModel();

    public abstract FragmentFilmListBinding getBinding();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields, so searchManager and navigationController cannot be used
        // before onCreate.
        Injection.getInjector().injectMembers(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The subscriptions come before start, so the handlers are in place by the time the view
        // model begins its work.
        on(getViewModel().getLoadingFailedEvent(), message -> showRetryMessage(message));
        on(searchManager.getQueryChangedEvent(), query -> getViewModel().updateSearchQuery(query));
        on(getViewModel().getFilmSelectedEvent(), film -> {
            Fragment fragment = getParentFragment();
            // The film goes to the parent only when the parent implements OnFilmClickListener;
            // otherwise the selection is dropped here.
            if (fragment instanceof OnFilmClickListener) {
                ((OnFilmClickListener) fragment).onFilmClicked(film);
            }
        });

        getViewModel().start();
    }

    @Override
    public void onStop() {
        super.onStop();

        getViewModel().stop();
    }

    private void showRetryMessage(String message) {
        // set the retry action
        View view = getView();
        // Without a view there is nowhere to anchor the Snackbar, so the failure message is
        // skipped.
        if (view != null) {
            Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.label_retry, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry is left to the view model; the fragment only offers the action while
                    // the long Snackbar is visible.
                    getViewModel().retry();
                }
            });

            // show the message
            snackbar.show();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        RecyclerView.Adapter adapter = getAdapter();
        RecyclerView recyclerView = getBinding().list;

        // setup list properties.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fixed size lets the RecyclerView skip measuring itself again when the adapter content
        // changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        // add sticky sections decoration if there is one.
        if (adapter instanceof ISectionedListAdapter) {
            // Sticky headers are added only for adapters that implement ISectionedListAdapter,
            // with a bottom shadow drawable under the header.
            recyclerView.addItemDecoration(new StickySectionsDecoration.Builder((ISectionedListAdapter) adapter)
                    .setShadowDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bottom_shadow))
                    .build());
        }
    }

    @Override
    public View.OnClickListener getOnClickListenerForFab() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationController.showFilterSettings(getFilterPageType());
            }
        };
    }

    @Override
    public FilterState getFilterState() {
        return getViewModel().getFilterState();
    }

    @Override
    public void setFiltersReadyListener(IFilterableActions.IFiltersReadyListener listener) {
        // This class does not need the listener in anyway.
    }

    @Override
    public void setFilterState(FilterState filterState) {
        // This list already has a view model doing it's bidding
    }

    @Override
    public void onItemClicked(@NonNull Film film) {
        getViewModel().selectFilm(film);
    }

    /**
     * Implemented by a parent fragment that wants to receive the films chosen in this list.
     */
    public interface OnFilmClickListener {
        void onFilmClicked(Film film);

    }

}

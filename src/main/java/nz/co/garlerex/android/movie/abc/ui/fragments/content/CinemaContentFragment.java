/*
 * Hosts the cinema list as a child CinemaListComponent and drives the purchase flow from it.
 * Picking a cinema resets the order state for that cinema and advances the state machine with
 * CONTINUE, while the barcode button advances it with ALTERNATE. A filters-ready listener may
 * arrive before or after the child exists and is passed on in either case. While resumed, the
 * fragment is the search listener and shows the cinemas title; the filter button opens settings
 * for every filter page.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.LinkedList;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.interfaces.IFilterableActions;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.search.ISearchCallbacks;
import nz.co.garlerex.android.movie.abc.search.ISearchManager;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchItem;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.ui.fragments.OnItemClickedListener;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.CinemaListComponent;

import androidx.fragment.app.FragmentTransaction;
import javax.inject.Inject;

public class CinemaContentFragment extends VistaContentFragment
        implements IFilterableActions, ICollapsingToolbarManager.ICollapsingToolbarFragment, ISearchCallbacks {

    public static final String TAG = CinemaContentFragment.class.getSimpleName();

    @Inject
    public IOrderStateService orderStateService;

    @Inject
    public INavigationController navigationController;

    @Inject
    public VistaApplication vistaApplication;

    @Inject
    public IStateMachineActions stateMachineActions;

    @Inject
    public ITitleManager titleManager;

    @Inject
    public ISearchManager searchManager;

    public IFilterableActions.IFiltersReadyListener filtersReadyListener;

    public CinemaListComponent cinemaListComponent;

    /**
     * Passed to the list component when it is created; always true here, but public so a subclass
     * can override it.
     */
    public boolean isTicketingWizard() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On first creation a new component is built and committed; after recreation the one the
        // child manager restored is found by TAG instead.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            cinemaListComponent =
                    CinemaListComponent
                            .newInstance(getFilterPagesAvailable(), isTicketingWizard());
            transaction
                    .replace(R.id.fragment_content_container, cinemaListComponent, TAG);
            transaction.commit();
        } else {
            // Find the CinemaListComponent.
            cinemaListComponent =
                    (CinemaListComponent) getChildFragmentManager().findFragmentByTag(TAG);
        }

        // Forwards a listener that arrived before the component existed; later listeners go
        // through setFiltersReadyListener.
        if (filtersReadyListener != null) {
            cinemaListComponent.setFiltersReadyListener(filtersReadyListener);
        }

        // The listeners are set after both branches, so a found component and a new one are wired
        // alike.
        cinemaListComponent.setOnItemClickedListener(new OnItemClickedListener<Cinema>() {
            @Override
            @SuppressLint("UseValueOf")
            public void onItemClicked(@NonNull Cinema cinema) {
                onCinemaSelected(cinema);
            }
        });

        // The lambda returns null because the listener's functional type requires a return value;
        // its argument is ignored.
        cinemaListComponent.setOnBarcodeClickedListener(d -> {
            stateMachineActions.next(Action.ALTERNATE);
            return null;
        });
    }

    public void onCinemaSelected(@NonNull Cinema cinema) {
        // Reset the order state for the cinema-first purchase flow.
        orderStateService.resetOrderStateForCinemasFirstPurchaseFlow(cinema);

        // The order state is reset first, so the step that CONTINUE leads to begins after the
        // reset for the chosen cinema.
        stateMachineActions.next(Action.CONTINUE);
    }

    @NonNull
    @Override
    public FilterPageType getFilterPageType() {
        // Delegates to getFilterPagesAvailable, so a subclass that overrides it changes both the
        // component's pages and the filter settings page.
        return getFilterPagesAvailable();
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
    public void setFiltersReadyListener(IFilterableActions.IFiltersReadyListener listener) {
        // Listener is stored even before the cinema list ui component exists, so it can be passed
        // on in onActivityCreated.
        this.filtersReadyListener = listener;
        if (cinemaListComponent != null) {
            cinemaListComponent.setFiltersReadyListener(filtersReadyListener);
        }
    }

    public FilterPageType getFilterPagesAvailable() {
        return FilterPageType.All;
    }

    @Override
    public ToolbarScrollMode getToolbarScrollMode() {
        return ToolbarScrollMode.FullScreen;
    }

    @Override
    public boolean saveScrollStateOnPause() {
        return false;
    }

    @Override
    public boolean restoreScrollStateOnResume() {
        return false;
    }

    @Override
    public void onSearchOpen() {
        // Opening search shows an empty item list; closing, edit-text clicks, submitted queries
        // and item clicks are all ignored.
        searchManager.setSearchItemsAndShow(new LinkedList<>());
    }

    @Override
    public void onSearchClosed() {

    }

    @Override
    public void onEditTextClick() {

    }

    @Override
    public void onUserSearchSubmitted(String query) {

    }

    @Override
    public void onSearchItemClick(SearchItem item) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The removal here pairs with setListener in onResume, tying search callbacks to the time
        // the fragment is resumed.
        searchManager.removeAllListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        searchManager.setListener(this);

        // The title is set on every resume, so it comes back when the user returns to this screen.
        titleManager.displayTitle(R.string.menu_heading_cinemas);
    }
}

/*
 * Wizard step that hosts a film list child component and puts the cinema from the order state into
 * the collapsing toolbar. The film list is created once and then found again by tag after
 * recreation. A filters-ready listener is handed to the list whenever both exist, whichever is set
 * up first. commitChanges does nothing, so nextAction from the base only advances the state
 * machine with CONTINUE.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarUtils;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode;
import nz.co.garlerex.android.movie.abc.interfaces.IFilterableActions;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.WizardFilmListComponent;

import androidx.fragment.app.FragmentTransaction;
import com.google.inject.Inject;

public class WizardCinemaFirstFragment extends VistaWizardFragment implements IFilterableActions, ICollapsingToolbarManager.ICollapsingToolbarFragment {

    /**
     * Child fragment tag; createComponents looks the list up by this tag after recreation, so the
     * add and the lookup must use the same value.
     */
    public static final String TAG_FILM_LIST_FRAGMENT = "tag_Film_List_Fragment";

    @Inject
    public ICollapsingToolbarManager.ICollapsingToolbarManagerProvider collapsingToolbarManagerProvider;

    @Inject
    public OrderState orderState;

    @Inject
    public CinemaService cinemaService;

    @Inject
    public INavigationController navigationController;

    @Inject
    public ICollapsingToolbarUtils collapsingToolbarUtils;

    public WizardFilmListComponent filmListFragment;
    /**
     * Kept so that a listener set before the film list exists can still be handed over in
     * onActivityCreated.
     */
    public IFilterableActions.IFiltersReadyListener filtersReadyListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wizard_cinema_first, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before the hand-off below, which needs filmListFragment.
        createComponents(savedInstanceState);

        if (filtersReadyListener != null) {
            filmListFragment.setFiltersReadyListener(filtersReadyListener);
        }

        Cinema cinema = cinemaService.getCinemaForId(orderState.getCinemaId().getValue());

        // An unknown cinema id leaves the toolbar unconfigured.
        if (cinema != null) {
            collapsingToolbarUtils.setupCollapsingToolbarWithCinema(cinema, collapsingToolbarManagerProvider.getCollapsingToolbarManagerForCurrentActivity());
        }
    }

    @Override
    public boolean saveScrollStateOnPause() {
        // Scroll position is neither saved on pause nor restored on resume.
        return false;
    }

    @Override
    public boolean restoreScrollStateOnResume() {
        return false;
    }

    @Override
    public void setFiltersReadyListener(IFilterableActions.IFiltersReadyListener filtersReadyListener) {
        this.filtersReadyListener = filtersReadyListener;

        // Before createComponents the list is null, and onActivityCreated later passes on the
        // stored listener.
        if (filmListFragment != null) {
            filmListFragment.setFiltersReadyListener(this.filtersReadyListener);
        }
    }

    @Override
    public FilterPageType getFilterPageType() {
        return FilterPageType.ExperienceAndMovies;
    }

    @Override
    public View.OnClickListener getOnClickListenerForFab() {
        // The FAB opens filter settings for this page's filter type.
        return v -> navigationController.showFilterSettings(getFilterPageType());
    }

    @Override
    public void createComponents(Bundle savedInstanceState) {

        // Only on first creation; after recreation the fragment manager restores the child, so
        // adding another would duplicate it.
        if (savedInstanceState == null) {
            final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            filmListFragment = new WizardFilmListComponent();
            transaction.add(R.id.fragment_wizard_cinema_first_film_list_fragment_container, filmListFragment, TAG_FILM_LIST_FRAGMENT);
            transaction.commit();
        } else {
            filmListFragment = (WizardFilmListComponent) getChildFragmentManager().findFragmentByTag(TAG_FILM_LIST_FRAGMENT);
        }
    }

    @Override
    public void commitChanges() {
    }

    @Override
    public ToolbarScrollMode getToolbarScrollMode() {
        return ToolbarScrollMode.Collapsing_Show_Expanded;
    }
}

/*
 * Screen that hosts a cinema list child component and fills the collapsing toolbar with the film
 * whose id the order state holds. It extends the bus fragment directly rather than the wizard
 * base, so it has no next button and no nextAction. The cinema list is created once and found
 * again by tag after recreation, and its filter FAB opens settings for region and experience.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarUtils;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode;
import nz.co.garlerex.android.movie.abc.interfaces.IFilterableActions;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaBusFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.WizardCinemaListComponent;

import androidx.fragment.app.FragmentTransaction;
import com.google.inject.Inject;

public class WizardFilmFirstFragment extends VistaBusFragment implements IFilterableActions, ICollapsingToolbarManager.ICollapsingToolbarFragment {

    /**
     * Tag for looking up the restored child after recreation; the add and the lookup must use the
     * same value.
     */
    public static final String TAG_CINEMA_LIST_FRAGMENT = "tag_Cinema_List_Fragment";

    @Inject
    public FilmService mFilmService;

    @Inject
    public IStateMachineActions stateMachineActions;

    @Inject
    public INavigationController navigationController;

    @Inject
    public OrderState orderState;

    @Inject
    public ICollapsingToolbarUtils collapsingToolbarUtils;

    @Inject
    public ICollapsingToolbarManager.ICollapsingToolbarManagerProvider collapsingToolbarManagerProvider;

    /**
     * Null until createComponents runs, and also after recreation if no child with the tag is
     * found.
     */
    public WizardCinemaListComponent mCinemaListFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wizard_film_first, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        createComponents(savedInstanceState);

        String filmId = orderState.getFilmId().getValue();

        // The toolbar is set up only when the film promise resolves; on failure nothing happens
        // here.
        mFilmService.getFilm(filmId).done(film -> collapsingToolbarUtils.setupCollapsingToolbarWithFilm(
                film,
                true,
                collapsingToolbarManagerProvider.getCollapsingToolbarManagerForCurrentActivity()));
    }

    public void createComponents(Bundle savedInstanceState) {

        // On first creation a new child is added; on recreation the fragment manager restores it,
        // so it is looked up rather than added twice.
        if (savedInstanceState == null) {
            final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            mCinemaListFragment = new WizardCinemaListComponent();
            transaction.add(R.id.fragment_wizard_film_first_cinema_list_fragment_container, mCinemaListFragment, TAG_CINEMA_LIST_FRAGMENT);
            transaction.commit();
        } else {
            mCinemaListFragment = (WizardCinemaListComponent) getChildFragmentManager().findFragmentByTag(TAG_CINEMA_LIST_FRAGMENT);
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

    /**
     * Ignores the listener; nothing here stores it or passes it on.
     */
    @Override
    public void setFiltersReadyListener(IFiltersReadyListener filtersReadyListener) {
    }

    @Override
    public FilterPageType getFilterPageType() {
        // Filter settings opened from the FAB use this page type.
        return FilterPageType.RegionAndExperience;
    }

    @Override
    public View.OnClickListener getOnClickListenerForFab() {
        return v -> navigationController.showFilterSettings(getFilterPageType());
    }

    @Override
    public ToolbarScrollMode getToolbarScrollMode() {
        return ToolbarScrollMode.Collapsing_Show_Expanded;
    }
}

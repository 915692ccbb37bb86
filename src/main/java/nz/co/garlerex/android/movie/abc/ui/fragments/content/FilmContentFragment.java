/*
 * Shows the movie listings screen as a tabbed view pager with two film-list pages, bound through
 * data binding once the view exists. The pager adapter is built in onCreate, so it already exists
 * when onViewCreated binds the view and attaches the adapter and tab strip. onStart and onStop
 * hide and then restore the host's toolbar shadow. onResume and onPause set the title and turn the
 * search menu item on and then off. Tapping a film resets the order state for that film and
 * advances the state machine with CONTINUE, and the floating action button opens filter settings
 * for experiences and movies.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.SessionService;
import nz.co.garlerex.android.movie.abc.databinding.FragmentFilmContentBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.interfaces.IFilterableActions;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.search.ISearchManager;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.ui.activities.IToolbarManager;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.BaseFilmListFragment;
import nz.co.garlerex.android.movie.abc.ui.utils.RotationManager;
import nz.co.garlerex.android.movie.abc.utils.ThemeUtils;

import androidx.databinding.DataBindingUtil;
import javax.inject.Inject;

public class FilmContentFragment extends VistaContentFragment implements IFilterableActions, ICollapsingToolbarManager.ICollapsingToolbarFragment, BaseFilmListFragment.OnFilmClickListener {
    public static final String TAG = "FilmContentFragment";

    /**
     * Null until onViewCreated, where it is bound to the view inflated in onCreateView.
     */
    public FragmentFilmContentBinding binding;

    @Inject
    public VistaApplication vistaApplication;

    @Inject
    public INavigationController navigationController;

    @Inject
    public ISearchManager searchManager;

    @Inject
    public ITitleManager titleManager;

    @Inject
    public RotationManager rotationManager;

    @Inject
    public UserSettings mUserSettings;

    @Inject
    public SessionService mSessionService;

    @Inject
    public IOrderStateService orderStateService;

    @Inject
    public IStateMachineActions stateMachineActions;

    /**
     * Created once with the fragment and attached to the binding each time the view is created.
     */
    public FilmContentViewModel viewModel = new FilmContentViewModel();

    public FilmContentPagerAdapter pageAdapter;

    public IFiltersReadyListener filtersReadyListener;

    public FilmContentFragment() {
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance, not once per view, so the same adapter is reattached
        // when the view is recreated; it uses this fragment's child fragment manager, so its pages
        // are child fragments.
        pageAdapter = new FilmContentPagerAdapter(this);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup root,
                              Bundle savedInstanceState) {
        // The orientation from user settings is requested before inflation, each time the view is
        // created.
        rotationManager.setRequestedOrientationFromSettings(getActivity());
        return inflater.inflate(R.layout.fragment_film_content, root, false);
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        // The cast assumes fragment_film_content is a data-binding layout; bind attaches to the
        // already inflated view rather than inflating a new one.
        binding = (FragmentFilmContentBinding) DataBindingUtil.bind(view);
        createMoviesPage();
    }

    private void createMoviesPage() {
        binding.setViewModel(viewModel);
        // The adapter must be set before setupWithViewPager, because the tab layout builds its
        // tabs from the adapter's page count and getPageTitle.
        binding.viewPager.setAdapter(pageAdapter);
        // The gap between pages is filled with the theme's divider colour, and its width comes
        // from the dimension on the next line.
        binding.viewPager.setPageMarginDrawable(new ColorDrawable(ThemeUtils.resolveDividerColor(getContext())));
        binding.viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.default_space_x0_125));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void onStart () {
        super.onStart();
        Context context = getContext();
        // If the context is not an IToolbarManager, the shadow is left alone; otherwise it stays
        // hidden from onStart until onStop restores it for other screens.
        if (context instanceof IToolbarManager) {
            ((IToolbarManager) context).hideShadow();
        }
    }

    @Override
    public void onStop () {
        super.onStop();
        Context context = getContext();
        if (context instanceof IToolbarManager) {
            ((IToolbarManager) context).showShadow();
        }
    }

    @Override
    public void onPause () {
        super.onPause();
        // Paired with onResume, so the search item is enabled only while this screen is in the
        // foreground.
        searchManager.disableSearchMenuItem();
    }

    @Override
    public void onResume () {
        super.onResume();
        titleManager.displayTitle(R.string.menu_heading_movies);
        // Each resume resets the search to an empty query with the movie-specific hint.
        searchManager.setSearchState("", getResources().getString(R.string.list_movie_search_hint));
        searchManager.enableSearchMenuItem();
    }

    @Override
    public void setFiltersReadyListener(final IFiltersReadyListener filtersReadyListener) {
        this.filtersReadyListener = filtersReadyListener;
    }

    @Override
    public View.OnClickListener getOnClickListenerForFab() {
        // Each call returns a new listener; a click opens filter settings for the page type from
        // getFilterPageType, here ExperienceAndMovies.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationController.showFilterSettings(getFilterPageType());
            }
        };
    }

    @Override
    public FilterPageType getFilterPageType() {
        return FilterPageType.ExperienceAndMovies;
    }

    @Override
    public ToolbarScrollMode getToolbarScrollMode() {
        return ToolbarScrollMode.FullScreen;
    }

    /**
     * Both scroll-state flags return false, so this screen opts out of saving and restoring scroll
     * position around pause and resume.
     */
    @Override
    public boolean restoreScrollStateOnResume() {
        return false;
    }

    @Override
    public boolean saveScrollStateOnPause() {
        return false;
    }

    @Override
    public void onFilmClicked(Film film) {
        // The order state is reset for the chosen film before the state machine moves on, so the
        // next step starts from that film's first-purchase state.
        orderStateService.resetOrderStateForFilmsFirstPurchaseFlow(film);
        stateMachineActions.next(Action.CONTINUE);
    }
}

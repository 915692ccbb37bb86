/*
 * Builds the home screen from child fragments and an advert view, choosing the layout and its
 * contents from loyalty settings and login state. onCreateView picks the fixed-split layout when
 * the loyalty home option is TOPHALF, sets up the homepage button from the ticketing flow, and
 * locks the screen to portrait. On a fresh start, onActivityCreated fills the top and bottom
 * containers in one transaction, or for FULL only the root container. On restore it re-adds only
 * the advert, because child fragments come back on their own.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltyHomeOption;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.feature.advertising.advertpager.AdvertPagerComponent;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode;
import nz.co.garlerex.android.movie.abc.feature.login.LoginState;
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateController;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.interfaces.IFilterableActions;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.LoyaltyMemberDetailsComponent;
import nz.co.garlerex.android.movie.abc.ui.homepage.FilmCarouselComponent;
import nz.co.garlerex.android.movie.abc.ui.utils.RotationManager;

import androidx.fragment.app.FragmentTransaction;
import javax.inject.Inject;

public class HomeContentFragment extends VistaContentFragment implements ICollapsingToolbarManager.ICollapsingToolbarFragment, IFilterableActions {

    @Inject
    public VistaApplication vistaApplication;
    @Inject
    public LoginStateController mLoginStateController;
    @Inject
    public ITitleManager titleManager;
    @Inject
    public RotationManager mRotationManager;
    @Inject
    public UiFlowSettings uiFlowSettings;
    @Inject
    public LoyaltySettings mLoyaltySettings;
    @Inject
    public LoyaltyService mLoyaltyService;
    @Inject
    public INavigationController navigationController;

    public HomeContentFragment() {
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Lets this fragment receive options menu callbacks from the host activity.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view;
        // The layout depends only on the configured option, not on login: a logged-out user with
        // TOPHALF still gets the fixed-split layout, with the advert on top and the carousel
        // below.
        boolean loyaltyHomeEnabled = mLoyaltySettings.getLoyaltyHome() == LoyaltyHomeOption.TOPHALF;
        if (loyaltyHomeEnabled) {
            view = inflater.inflate(R.layout.fragment_homepage_fixed_size_splits, parent, false);
        } else {
            view = inflater.inflate(R.layout.fragment_homepage, parent, false);
        }
        // The activity is passed as the context that later starts MainActivity from the button.
        initHomepageButton(uiFlowSettings, getActivity(), view);
        mRotationManager.setRequestedOrientation(getActivity(), Configuration.ORIENTATION_PORTRAIT);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            // When the device is rotated, the fragments will be restored automatically, but the advert view is not
            FragmentManager restoredManager = getChildFragmentManager();
            // The advert is re-added only when neither the top nor the root container holds a
            // restored fragment. For example, a restored TOPHALF member-details fragment or a FULL
            // root fragment means no advert. The view and context checks avoid a null lookup.
            if (restoredManager.findFragmentById(R.id.fragment_homepage_top_container) == null
                    && restoredManager.findFragmentById(R.id.fragment_homepage_root_container) == null
                    && getView() != null && getContext() != null) {
                FrameLayout container = getView().findViewById(R.id.fragment_homepage_top_container);
                container.addView(new AdvertPagerComponent(getContext()));
            }
            // Returning here stops a second set of child fragments being added on top of the
            // restored ones.
            return;
        }

        final FragmentManager manager = getChildFragmentManager();
        final FragmentTransaction transaction = manager.beginTransaction();

        boolean loyaltyEnabled = mLoyaltySettings.getLoyaltyEnabled();
        boolean userIsLoggedIn = mLoginStateController.getCurrent() == LoginState.LOGGED_IN;
        Fragment topFragment = null;
        Fragment bottomFragment;


        // Loyalty off or user not logged in gives the carousel at the bottom and the advert on
        // top. Logged in with loyalty: TOPHALF puts member details on top and the carousel below;
        // BOTTOMHALF puts the advert on top and details below; FULL shows details alone.
        if (!loyaltyEnabled || !userIsLoggedIn) {
            bottomFragment = new FilmCarouselComponent();
        } else {
            LoyaltyHomeOption loyaltyHomeOption = mLoyaltySettings.getLoyaltyHome();

            switch (loyaltyHomeOption) {
                case TOPHALF:
                    topFragment = LoyaltyMemberDetailsComponent.newInstance(true);
                    bottomFragment = new FilmCarouselComponent();
                    break;
                case BOTTOMHALF:
                    bottomFragment = LoyaltyMemberDetailsComponent.newInstance(true);
                    break;
                case FULL:
                    // The false argument gives the full-screen variant, unlike the true passed for
                    // the half-screen cases.
                    bottomFragment = LoyaltyMemberDetailsComponent.newInstance(false);
                    // FULL commits and returns early, so neither the advert nor the bottom
                    // container is filled.
                    transaction.add(R.id.fragment_homepage_root_container, bottomFragment);
                    transaction.commit();
                    return;
                default:
                    bottomFragment = new FilmCarouselComponent();
                    break;
            }
        }

        // The advert is added as a plain view outside the transaction, so it is not saved with the
        // fragments; this is why the restore branch has to add it again.
        if (topFragment != null) {
            transaction.add(R.id.fragment_homepage_top_container, topFragment);
        }
        else if (getView() != null && getContext() != null) {
            FrameLayout container = getView().findViewById(R.id.fragment_homepage_top_container);
            container.addView(new AdvertPagerComponent(getContext()));
        }

        // Every path that reaches this line has assigned bottomFragment.
        transaction.add(R.id.fragment_homepage_bottom_container, bottomFragment);
        transaction.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        titleManager.displayTitle(R.string.app_name);
    }

    @Override
    public void setFiltersReadyListener(IFiltersReadyListener iFiltersReadyListener) {
        // Intentionally empty.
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
    public FilterPageType getFilterPageType() {
        // The home screen filters across all page types, unlike the film screen's
        // ExperienceAndMovies.
        return FilterPageType.All;
    }


    @Override
    public ToolbarScrollMode getToolbarScrollMode() {
        // Uses the default toolbar scroll mode rather than the film screen's FullScreen.
        return ToolbarScrollMode.Default;
    }

    @Override
    public boolean restoreScrollStateOnResume() {
        return false;
    }

    @Override
    public boolean saveScrollStateOnPause() {
        return false;
    }

    /**
     * Static, so it can be used with any inflated view. It returns silently when the layout has no
     * homepage button.
     */
    public static void initHomepageButton(UiFlowSettings uiFlowSettings, final Context context, View view) {

        Button button = view.findViewById(R.id.fragment_homepage_button);

        if (button == null) {
            // not every homepage layout has the button
            return;
        }

        // NONE falls through to the cinemas behaviour. A flow value not listed here leaves the
        // button with its layout text and no click listener.
        switch (uiFlowSettings.getTicketingFlow()) {
            case NONE: // fall through
            case CINEMAS: {
                button.setText(R.string.homepage_button_cinemas);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMainActivity(context, "nz.co.garlerex.android.movie.abc.ACTION_SHOW_CINEMAS");
                    }
                });
                break;
            }
            case MOVIES: {
                button.setText(R.string.homepage_button_films);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMainActivity(context, "nz.co.garlerex.android.movie.abc.ACTION_SHOW_MOVIES");
                    }
                });
                break;
            }
        }
    }

    /**
     * Builds an explicit intent for MainActivity carrying the given action string. No new-task
     * flag is added, so the context should be an activity, as it is where this class calls it.
     */
    public static void openMainActivity(Context context, String action) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(action);
        context.startActivity(intent);
    }
}

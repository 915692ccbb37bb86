/*
 * Maps each supported MenuOption to a Fragment class and builds a new instance of that class on
 * demand. The constructor fills the map with thirteen fixed entries. getFragment looks up the
 * option and instantiates the class by reflection, returning null whenever there is no entry or
 * construction fails.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.feature.concessions.CinemaForFoodWizardContentFragment;
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberDetailsFragment;
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordFragment;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyMessageContentFragment;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardsContentFragment;
import nz.co.garlerex.android.movie.abc.feature.wallet.CardWalletFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.AboutContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.CinemaContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.FilmContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.HomeContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.LoyaltyLoginContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.LoyaltyMemberContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.PurchasesContentFragment;

import timber.log.Timber;

/**
 * Map of {@link MenuOption} mapped to the {@link Fragment} that is created for that menu option.
 */
public class VistaContentFragmentFactory {

    /**
     * Public and mutable, so callers can add, replace or remove mappings after construction;
     * getFragment reads whatever the map holds at call time.
     */
    public final Map<MenuOption, Class<? extends Fragment>> fragmentMap = new HashMap<>();

    public VistaContentFragmentFactory() {
        fragmentMap.put(MenuOption.Home, HomeContentFragment.class);
        fragmentMap.put(MenuOption.Cinemas, CinemaContentFragment.class);
        fragmentMap.put(MenuOption.Films, FilmContentFragment.class);
        fragmentMap.put(MenuOption.About, AboutContentFragment.class);
        fragmentMap.put(MenuOption.Purchases, PurchasesContentFragment.class);
        fragmentMap.put(MenuOption.LoyaltyRewards, LoyaltyRewardsContentFragment.class);
        fragmentMap.put(MenuOption.LoyaltyMessages, LoyaltyMessageContentFragment.class);
        fragmentMap.put(MenuOption.Login, LoyaltyLoginContentFragment.class);
        fragmentMap.put(MenuOption.LoyaltyMember, LoyaltyMemberContentFragment.class);
        fragmentMap.put(MenuOption.MemberDetails, UpdateMemberDetailsFragment.class);
        fragmentMap.put(MenuOption.ChangePassword, UpdateMemberPasswordFragment.class);
        fragmentMap.put(MenuOption.CardWallet, CardWalletFragment.class);
        fragmentMap.put(MenuOption.FoodAndDrink, CinemaForFoodWizardContentFragment.class);
    }

    public Fragment getFragment(final MenuOption menuOption) {
        // A cleared map returns null before any lookup is made.
        if (fragmentMap == null || fragmentMap.isEmpty()) {
            return null;
        }

        // An option that has no entry, or a null option, gives null from HashMap.get and so no
        // fragment.
        final Class<? extends Fragment> fragmentClazz = fragmentMap.get(menuOption);

        if (fragmentClazz != null) {
            try {
                // Class.newInstance calls the no-argument constructor, so each mapped fragment
                // needs an accessible one. Every call returns a fresh instance, and nothing is
                // cached.
                return fragmentClazz.newInstance();
            }
            catch (Exception e) {
                // Any construction failure is logged and falls through to the null return, so
                // callers must handle null for this case as well as for unmapped options.
                Timber.e(e, "FragmentMapper exception");
            }
        }

        return null;
    }
}

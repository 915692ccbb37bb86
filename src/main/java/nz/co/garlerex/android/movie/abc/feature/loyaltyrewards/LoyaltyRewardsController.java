/*
 * Reads the loyalty reward list from LoyaltyService and keeps the reward chosen on the list
 * screen. That stored reward lets the details screen read it back after navigation.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;

import com.google.inject.Inject;
import unnamed.LoyaltyMemberItem;

public class LoyaltyRewardsController {
    public final INavigationController navigationController;
    public final LoyaltyService mLoyaltyService;
    public LoyaltyMemberItem mSelectedReward;

    @Inject
    public LoyaltyRewardsController(INavigationController navigationController, LoyaltyService loyaltyService) {
        this.navigationController = navigationController;
        mLoyaltyService = loyaltyService;
    }

    public List<LoyaltyMemberItem> getLoyaltyRewards() {
        // A null item container gives an empty list instead of null, so the list adapter needs no
        // null check.
        if (mLoyaltyService.getLoyaltyMemberItems() == null) {
            return Collections.emptyList();
        }

        return mLoyaltyService.getLoyaltyMemberItems().getLoyaltyRewards();
    }
    
    public LoyaltyMemberItem getSelectedReward() {
        // Null until showRewardDetails has been called at least once.
        return mSelectedReward;
    }

    public void showRewardDetails(LoyaltyMemberItem reward) {
        // Stored before the push, so the new details fragment finds it when its view is created.
        mSelectedReward = reward;
        navigationController.pushFragment(new LoyaltyRewardDetailsFragment(), LoyaltyRewardDetailsFragment.TAG);
    }
}

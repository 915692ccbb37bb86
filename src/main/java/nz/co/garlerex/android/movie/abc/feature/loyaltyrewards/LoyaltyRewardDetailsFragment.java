/*
 * Shows the details of the loyalty reward currently selected in the injected
 * LoyaltyRewardsController: its name, its description, its formatted price and, when it ends
 * within a year, its expiry date. The reward is read from the controller rather than from fragment
 * arguments. The controller's selection must therefore be set before this view is created, which
 * showRewardDetails does before pushing this fragment. Concession rewards hide the homepage
 * button, and every other item type has it set up by HomeContentFragment.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.formatting.PricingStructureFormatter;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.HomeContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;

import org.joda.time.DateTime;
import unnamed.DateTimeFormatting;
import com.google.inject.Inject;
import unnamed.LoyaltyMemberItem;
import unnamed.LoyaltyMemberItem.ItemType;

public class LoyaltyRewardDetailsFragment extends VistaContentFragment {
    public static final String TAG = "LoyaltyRewardDetailsFragment";
    @Inject
    public LoyaltyRewardsController mController;
    @Inject
    public UiFlowSettings uiFlowSettings;
    @Inject
    public PricingStructureFormatter mFormatter;
    @Inject
    public CurrencyDisplayFormatting currencyDisplayFormatting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loyalty_reward_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView title, description, expiry, price;
        title = (TextView) view.findViewById(R.id.fragment_loyalty_reward_details_title);
        description = (TextView) view.findViewById(R.id.fragment_loyalty_reward_details_description);
        expiry = (TextView) view.findViewById(R.id.fragment_loyalty_reward_details_expiry);
        price = (TextView) view.findViewById(R.id.fragment_loyalty_reward_details_price);
        // Must be non-null here, since its fields and its ItemType are dereferenced below without
        // a check.
        LoyaltyMemberItem item = mController.getSelectedReward();

        title.setText(item.Name);
        description.setText(item.Description);
        // Uses the same formatter and currency settings as the rewards list, so a price reads the
        // same on both screens.
        price.setText(mFormatter.format(getActivity(), currencyDisplayFormatting, item.PricingStructure));

        DateTime now = new DateTime();
        // Example: a reward available until six months from now shows its date, and one available
        // until two years from now hides the field, as does a missing date. A date exactly one
        // year ahead is still shown, because only a date strictly after that point is excluded.
        boolean shouldShowExpiry = item.LatestDateAvail != null && !item.LatestDateAvail.isAfter(now.plusYears(1));

        if (shouldShowExpiry) {
            expiry.setVisibility(View.VISIBLE);
            expiry.setText(getString(R.string.loyalty_rewards_expiry, DateTimeFormatting.format(getActivity(), item.LatestDateAvail)));
        } else {
            // GONE rather than INVISIBLE, so a hidden expiry takes no layout space.
            expiry.setVisibility(View.GONE);
        }

        if (item.ItemType.equals(ItemType.CONCESSION)) {
            Button homepage = (Button) view.findViewById(R.id.fragment_homepage_button);
            homepage.setVisibility(View.GONE);
        } else {
            HomeContentFragment.initHomepageButton(uiFlowSettings, getActivity(), view);
        }
    }
}

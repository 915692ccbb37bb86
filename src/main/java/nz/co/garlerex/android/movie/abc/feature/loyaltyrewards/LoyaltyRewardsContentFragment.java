/*
 * Lists the loyalty rewards returned by the injected controller and hands a tapped reward back to
 * it. The controller records the selection and pushes the details screen. The screen orientation
 * is applied from settings before the layout is inflated, and the heading is set again on every
 * resume. Each row shows the reward name and its price, formatted the same way as on the details
 * screen.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.formatting.PricingStructureFormatter;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;
import nz.co.garlerex.android.movie.abc.ui.utils.RotationManager;

import com.google.inject.Inject;
import unnamed.LoyaltyMemberItem;

public class LoyaltyRewardsContentFragment extends VistaContentFragment {

    public static final String TAG = "LoyaltyRewardsContentFragment";

    @Inject
    public RotationManager mRotationManager;

    @Inject
    public LoyaltyRewardsController mController;

    @Inject
    public ITitleManager titleManager;

    @Inject
    public PricingStructureFormatter mPricingStructureFormatter;

    @Inject
    public CurrencyDisplayFormatting currencyDisplayFormatting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Applied each time the view is created, before inflation, so the requested orientation is
        // set before the layout is built.
        mRotationManager.setRequestedOrientationFromSettings(getActivity());
        return inflater.inflate(R.layout.fragment_loyalty_rewards, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume rather than at view creation, so the heading is reapplied each time this
        // fragment comes back to the foreground.
        titleManager.displayTitle(R.string.menu_heading_rewards);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The layout resource id is 0 because getView below inflates every row itself, so the
        // adapter's own inflation is never used.
        final ArrayAdapter<LoyaltyMemberItem> adapter = new ArrayAdapter<LoyaltyMemberItem>(getActivity(), 0,
                mController.getLoyaltyRewards()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when the ListView supplies one; only a null convertView
                // costs an inflation.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_loyalty_reward,
                            parent, false);
                }

                // set reward text
                TextView rewardText = (TextView) convertView.findViewById(R.id.listitem_loyalty_reward_text);
                // getItem is looked up again for the cost below, so both texts always come from
                // the same position.
                rewardText.setText(getItem(position).Name);

                // set cost
                TextView costText = (TextView) convertView.findViewById(R.id.listitem_loyalty_reward_cost_text);
                costText.setText(mPricingStructureFormatter.format(getContext(),
                        currencyDisplayFormatting,
                        getItem(position).PricingStructure));

                return convertView;
            }
        };

        ListView listView = (ListView) view.findViewById(android.R.id.list);
        // The ListView shows this view in place of the list when the adapter is empty, for example
        // when the controller returns an empty list because the service has no items.
        listView.setEmptyView(view.findViewById(R.id.loyalty_rewards_empty_view));

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the adapter's object at the tapped position, so the details fragment
                // later reads this same instance from the controller.
                mController.showRewardDetails(adapter.getItem(position));
            }
        });
    }
}

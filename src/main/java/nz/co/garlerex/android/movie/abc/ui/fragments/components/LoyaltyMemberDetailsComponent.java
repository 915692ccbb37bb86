/*
 * Shows the signed-in loyalty member's card: name and level, points balance with an optional
 * count-up, points expiring this month, up to three summary rows (gift card balance, unread
 * messages, rewards) and a tappable barcode. onActivityCreated and onResume call updateViews with
 * animation, and each repository data emission calls it without animation. updateViews reads the
 * member from LoyaltyService and fills every section in a fixed order. Arguments pick the
 * half-size layout or a full-page layout, whose QR or standard variant follows the configured
 * barcode format. The bus registration, the repository subscriptions and the points animator are
 * taken on from onActivityCreated and released in onDestroyView.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Stack;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.ui.activities.BarcodeActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.HomeContentFragment;
import nz.co.garlerex.android.movie.abc.ui.utils.RotationManager;
import nz.co.garlerex.android.movie.abc.ui.views.SimpleMembershipCardView;
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils;
import nz.co.garlerex.android.movie.abc.utils.StringUtils;

import unnamed.ExpiryPoints;
import androidx.fragment.app.FragmentTransaction;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.LoyaltyMember;
import unnamed.LoyaltyMemberItems;
import unnamed.MemberBalance;
import com.google.zxing.BarcodeFormat;
import org.joda.time.ReadableDateTime;
import io.reactivex.functions.Consumer;
import com.google.inject.Inject;
import org.joda.time.DateTime;
import unnamed.NullSafeStringUtils;

public class LoyaltyMemberDetailsComponent extends Fragment
{
    /**
     * Argument key read in onCreateView; true selects the half-size layout, while false or a
     * missing value selects a full-page layout.
     */
    public static final String HALF_SIZE_LAYOUT = "half_size_layout";
    /**
     * Caps how many non-default balance types initPointsView adds to the details group; the
     * default balance is the main figure and is not counted.
     */
    public static final int MAXIMUM_NON_DEFAULT_BALANCE_TYPES_TO_DISPLAY = 3;
    /**
     * These public static switches are read on every updateViews pass, so a change affects every
     * instance from its next refresh; SHOW_POINTS hides the balance and details, and the other
     * three each gate one summary row.
     */
    public static boolean SHOW_POINTS = true;
    public static boolean SHOW_REWARDS = true;
    public static boolean SHOW_MESSAGES = true;
    public static boolean SHOW_GIFT_CARD_BALANCE = true;
    /**
     * Length of the count-up from zero to the default balance, applied each time a new animator is
     * built.
     */
    public static int POINTS_ANIMATION_DURATION_MS = 750;

    @Inject
    public LoyaltyRepository mLoyaltyRepository;

    @Inject
    public LoyaltyService mLoyaltyService;

    @Inject
    public LoyaltySettings mLoyaltySettings;

    @Inject
    public UiFlowSettings uiFlowSettings;

    @Inject
    public CurrencyDisplayFormatting currencyDisplayFormatting;

    @Inject
    public BusInterface bus;

    @Inject
    public RotationManager mRotationManager;

    @Inject
    public INavigationController navigationController;

    /**
     * Holds only the latest count-up; a new one cancels the previous one, and onDestroyView strips
     * and cancels it so frames stop writing to views that are gone.
     */
    public ValueAnimator mPointsAnimation;
    /**
     * Set in onCreateView; the gift card row is only offered when this is true.
     */
    public boolean mUsingFullPageLayout;
    public CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Click target for the messages row built in buildMessagesComponent.
     */
    public View.OnClickListener mMessagesOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            navigationController.showLoyaltyMessages();
        }
    };

    public View.OnClickListener mRewardsOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            navigationController.showLoyaltyRewards();
        }
    };

    public static Fragment newInstance()
    {
        return newInstance(false);
    }

    /**
     * Stores the layout choice in the arguments, so a fragment the system recreates from its
     * arguments keeps the same layout.
     */
    public static Fragment newInstance(boolean halfSizeLayout)
    {
        Bundle args = new Bundle();
        args.putBoolean(HALF_SIZE_LAYOUT, halfSizeLayout);
        Fragment r = new LoyaltyMemberDetailsComponent();
        r.setArguments(args);
        return r;
    }

    /**
     * The framework recreates fragments through this public no-argument constructor, so settings
     * travel in the arguments, not in constructor parameters.
     */
    public LoyaltyMemberDetailsComponent()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields here, before onCreateView and the later callbacks use them.
        Injection.getInjector().injectMembers(this);

        // onDestroyView clears mDisposables, which leaves it usable. If it reports disposed, a new
        // instance replaces it so onActivityCreated has a live one to add to again.
        if (mDisposables.isDisposed())
            mDisposables = new CompositeDisposable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        int layoutRes;
        // Expects arguments to be set, as newInstance does; the half-size flag defaults to false
        // when the key is absent.
        if (getArguments().getBoolean(HALF_SIZE_LAYOUT, false))
        {
            layoutRes = R.layout.fragment_component_loyalty_member_half_size;
            mUsingFullPageLayout = false;
        }
        else
        {
            mUsingFullPageLayout = true;
            // The full-page layout has a QR variant chosen for QR_CODE; any other format uses the
            // standard full-page layout.
            layoutRes = mLoyaltySettings.getLoyaltyBarcodeFormat() == BarcodeFormat.QR_CODE ? R.layout.fragment_component_loyalty_member_qr_code :
                    R.layout.fragment_component_loyalty_member;
        }
        View v = inflater.inflate(layoutRes, container, false);

        HomeContentFragment.initHomepageButton(uiFlowSettings, getActivity(), v);

        // Locks the host activity to portrait each time this view is created.
        mRotationManager.setRequestedOrientation(getActivity(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView, so bus delivery follows the view's
        // lifetime.
        bus.register(this);

        // First fill, animated, from the member data LoyaltyService already holds.
        updateViews(true);

        // load points etc. when notified about Loyalty changes
        mDisposables.add(mLoyaltyRepository.getLoyaltyDataObservable()
                .subscribe((Consumer<LoyaltyRepository.LoyaltyData>) loyaltyData -> updateViews(false), (Consumer<Throwable>) throwable -> { /* no-op */ }));

        // request fresh details for the current member
        mDisposables.add(mLoyaltyRepository.refreshCurrentLoyaltyMemberDetails()
                .subscribe((loyaltyMember, getLoyaltyMemberDetailsError) -> { /* no-op */ }));
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // No view means nothing to fill or measure.
        final View rootView = getView();
        if (rootView == null)
            return;

        // Runs with animation on every resume, so coming back to the screen replays the count-up.
        updateViews(true);

        // The icon's position is only known after layout, so the check waits for the first global
        // layout pass.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // remove observer - we no longer need it after initial global layout
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                View icon = rootView.findViewById(R.id.fragment_component_loyalty_member_icon);
                // Every layout used here must contain this icon id. A negative Y means layout
                // placed the icon above its parent's top edge, so it is removed instead of being
                // drawn clipped.
                if (icon.getY() < 0)
                    icon.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        bus.unregister(this);
        // Ending the subscriptions here stops repository emissions from calling updateViews after
        // the view is gone.
        mDisposables.clear();
        if (mPointsAnimation != null)
        {
            // Update listeners go first so no further text reaches the old views; cancel then runs
            // the listener added in initPointsView.
            mPointsAnimation.removeAllUpdateListeners();
            mPointsAnimation.cancel();
        }
    }

    private void updateViews(boolean animatePointsBalance)
    {
        // With no member or no view the pass returns early and earlier content stays as it was.
        LoyaltyMember loyaltyMember = mLoyaltyService.getLoyaltyMember();
        if (loyaltyMember == null || getView() == null)
            return;

        initMemberNameAndLevel(loyaltyMember);
        initPointsExpiryView(loyaltyMember);
        initPointsView(loyaltyMember, animatePointsBalance);
        initLoyaltyItemRows(loyaltyMember);
        initBarcodeView(loyaltyMember);
    }

    /**
     * Turns a balance in currency units into whole cents by rounding, e.g. 12.345 becomes 1234.5
     * and Math.round gives 1235, then hands the cents to the shared formatter; static, so it needs
     * no fragment instance.
     */
    public static String getFormattedGiftCardBalance(CurrencyDisplayFormatting currencyDisplayFormatting, double giftCardBalance)
    {
        long cents = Math.round(giftCardBalance * 100);

        return currencyDisplayFormatting.formatCurrency(null, (int) cents);
    }

    private Fragment buildGiftCardBalanceComponent(double giftCardBalance)
    {
        // Icons come from theme attributes so each theme can supply its own; the id is 0 when the
        // fragment is detached.
        int giftCardIconResId = getResIdFromAttr(R.attr.loyaltyGiftCardIcon);

        return LoyaltyItemRowComponent.newInstance(
                giftCardIconResId,
                getFormattedGiftCardBalance(currencyDisplayFormatting, giftCardBalance),
                getString(R.string.loyalty_details_giftcard_balance),
                true);
    }

    private Fragment buildRewardsComponent(int rewardCount)
    {
        int rewardIconResId = getResIdFromAttr(R.attr.loyaltyRewardsIcon);

        LoyaltyItemRowComponent fragment = LoyaltyItemRowComponent.newInstance(
                rewardIconResId,
            String.valueOf(rewardCount),
            getString(R.string.loyalty_details_rewards));

        // Tapping the row opens the rewards screen through the navigation controller.
        fragment.setOnClickListener(mRewardsOnClickListener);
        return fragment;
    }

    private Fragment buildMessagesComponent(int unreadMessageCount)
    {
        int messagesIconResId = getResIdFromAttr(R.attr.loyaltyMessagesIcon);

        LoyaltyItemRowComponent fragment = LoyaltyItemRowComponent.newInstance(
                messagesIconResId,
            String.valueOf(unreadMessageCount),
            getString(R.string.loyalty_details_messages));

        fragment.setOnClickListener(mMessagesOnClickListener);
        return fragment;
    }

    /**
     * Fills the row slots the layout contains, offering gift card, messages and rewards in that
     * order. Slots are pushed as item_1, item_2, item_3 and popped from the top, so with all three
     * qualifying the gift card lands in item_3, messages in item_2 and rewards in item_1. If only
     * rewards qualifies, it takes item_3, and item_1 and item_2 are hidden.
     */
    private void initLoyaltyItemRows(LoyaltyMember loyaltyMember)
    {
        final View view = getView();
        int[] loyaltyItemViewIds =
            {
                R.id.fragment_component_loyalty_member_item_1,
                R.id.fragment_component_loyalty_member_item_2,
                R.id.fragment_component_loyalty_member_item_3
            };

        Stack<Integer> loyaltyItems = new Stack<>();

        // Show each Loyalty item row present in the layout and queue it for filling
        for (int loyaltyViewId : loyaltyItemViewIds)
        {
            if (view.findViewById(loyaltyViewId) != null)
            {
                loyaltyItems.push(loyaltyViewId);
                // Rows hidden on an earlier pass are shown again here before being refilled or
                // hidden afresh.
                view.findViewById(loyaltyViewId).setVisibility(View.VISIBLE);
            }
        }

        // Gift card balance
        if (mUsingFullPageLayout && !loyaltyItems.isEmpty() && SHOW_GIFT_CARD_BALANCE && loyaltyMember.getGiftCard() && loyaltyMember.getGiftCardBalance() > 0)
        {
            Fragment loyaltyItem = buildGiftCardBalanceComponent(loyaltyMember.getGiftCardBalance());

            // Gift card also requires the full-page layout, the member's gift card flag and a
            // balance above zero.
            int viewId = loyaltyItems.pop();
            // replace swaps out whatever row fragment an earlier pass put in this container, so
            // repeated passes do not stack rows.
            insertFragmentAtPosition(loyaltyItem, viewId);
        }

        // Messages
        int unreadMessageCount = mLoyaltyService.getUnreadMessageCount();
        // Needs at least one unread message and messages not hidden in the loyalty settings.
        if (!loyaltyItems.isEmpty() && SHOW_MESSAGES && !mLoyaltySettings.getLoyaltyHideMessages() && unreadMessageCount > 0)
        {
            Fragment loyaltyItem = buildMessagesComponent(unreadMessageCount);

            int viewId = loyaltyItems.pop();
            insertFragmentAtPosition(loyaltyItem, viewId);
        }

        // Rewards
        LoyaltyMemberItems loyaltyMemberItems = mLoyaltyService.getLoyaltyMemberItems();
        // A null item list counts as zero rewards, so the rewards row is skipped.
        int rewardCount = loyaltyMemberItems != null ? loyaltyMemberItems.getLoyaltyRewards().size() : 0;

        if (!loyaltyItems.isEmpty() && SHOW_REWARDS && rewardCount > 0)
        {
            Fragment loyaltyItem = buildRewardsComponent(rewardCount);

            int viewId = loyaltyItems.pop();
            insertFragmentAtPosition(loyaltyItem, viewId);
        }

        // Any remaining Loyalty item rows need hiding
        for (Integer loyaltyViewId : loyaltyItems)
        {
            // Slots still on the stack got no row on this pass.
            View loyaltyRow = view.findViewById(loyaltyViewId);
            if (loyaltyRow != null)
                loyaltyRow.setVisibility(View.GONE);
        }

        // Hide the container for the first row if both the first and second rows have been hidden,
        // else show it again (rewards loaded after an earlier pass fill a row in it)
        View loyaltyRowContainer =  view.findViewById(R.id.fragment_component_loyalty_member_item_container_1);
        // Example: with only rewards shown it sits in item_3 and item_1 and item_2 remain queued,
        // so this container becomes GONE; if any row lands in item_1 or item_2 it stays VISIBLE.
        if (loyaltyRowContainer != null)
            loyaltyRowContainer.setVisibility(loyaltyItems.contains(R.id.fragment_component_loyalty_member_item_1) &&
                    loyaltyItems.contains(R.id.fragment_component_loyalty_member_item_2) ? View.GONE : View.VISIBLE);
    }

    private void insertFragmentAtPosition(Fragment fragment, int viewId)
    {
        // Each call commits its own transaction, so each row is placed independently.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(viewId, fragment);
        // commitAllowingStateLoss lets the replace go through after the fragment's state has been
        // saved, where commit would throw; a row added then is not part of the saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Resolves a theme attribute to the resource it points at, returning 0 when detached or when
     * the theme does not define the attribute, since 0 is the default passed to getResourceId.
     */
    private int getResIdFromAttr(int attrRes)
    {
        Activity activity = getActivity();

        if (activity == null)
            return 0;

        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(new int[]{ attrRes });
        int attributeResourceId = typedArray.getResourceId(0, 0);
        // TypedArray instances are pooled, so it is recycled right after reading.
        typedArray.recycle();

        return attributeResourceId;
    }

    private String getPointsFormatted(double points)
    {
        // Appends the localized points label after a space to the settings' number format.
        return mLoyaltySettings.getFormattedPoints(points) + " " + getResources().getString(R.string.loyalty_login_points);
    }

    /**
     * Sums points from expiry entries whose type matches the default balance and whose expiry date
     * is in the current month and year. For example, in March, entries dated in March of this year
     * count, while April entries, other balance types and entries without a date are skipped. With
     * no expiry list or no default balance the total stays 0.
     */
    private void initPointsExpiryView(LoyaltyMember loyaltyMember)
    {
        double pointsExpiring = 0;
        ReadableDateTime now = new DateTime();

        if (loyaltyMember.getExpiryPointsList() != null)
        {
            MemberBalance defaultMemberBalance = MemberBalanceUtils.getDefaultMemberBalance(loyaltyMember.getBalanceList());
            if (null != defaultMemberBalance)
            {
                for (ExpiryPoints pointsExpiry : loyaltyMember.getExpiryPointsList())
                {
                    // The numeric expiry type id is turned into a string to match the balance's
                    // string id, e.g. 5 matches "5".
                    if (null != defaultMemberBalance.getBalanceTypeId() &&
                            defaultMemberBalance.getBalanceTypeId().equals(String.valueOf(pointsExpiry.getBalanceTypeId())) &&
                            null != pointsExpiry.getExpiryDate() &&
                            pointsExpiry.getExpiryDate().getYear() == now.getYear() &&
                            pointsExpiry.getExpiryDate().getMonthOfYear() == now.getMonthOfYear())
                    {
                        pointsExpiring += pointsExpiry.getPoints();
                    }
                }
            }
        }

        View view = getView();
        // Each layout must contain both expiry views, since they are used without null checks.
        TextView pointsExpiringLabel = (TextView) view.findViewById(R.id.fragment_component_loyalty_member_points_expire_label);
        TextView pointsExpiringBalance = (TextView) view.findViewById(R.id.fragment_component_loyalty_member_points_expire_value);

        // A total of zero or less hides both the label and the value.
        if (pointsExpiring > 0)
        {
            pointsExpiringLabel.setVisibility(View.VISIBLE);
            pointsExpiringBalance.setVisibility(View.VISIBLE);
            pointsExpiringBalance.setText(mLoyaltySettings.getFormattedPoints(pointsExpiring));
        }
        else
        {
            pointsExpiringLabel.setVisibility(View.GONE);
            pointsExpiringBalance.setVisibility(View.GONE);
        }
    }

    private void initPointsView(LoyaltyMember loyaltyMember, boolean animate)
    {
        final View view = getView();

        final TextView memberPoints = (TextView) view.findViewById(R.id.fragment_component_loyalty_member_points_balance);
        final ViewGroup memberPointsDetails = (ViewGroup) view.findViewById(R.id.fragment_component_loyalty_member_points_details);

        // Points are hidden when switched off, when the balance list is missing or when it is
        // empty.
        if (!SHOW_POINTS || loyaltyMember.getBalanceList() == null || loyaltyMember.getBalanceList().size() == 0)
        {
            memberPoints.setVisibility(View.GONE);
            memberPointsDetails.setVisibility(View.GONE);
        }
        else
        {
            memberPoints.setVisibility(View.VISIBLE);

            // Drops the rows added by an earlier pass before re-adding them.
            memberPointsDetails.removeAllViews();
            // keep the details laid out but hidden until the balances are shown
            memberPointsDetails.setVisibility(View.INVISIBLE);

            final boolean balanceTypesToBeDisplayed;
            double pointsTarget = 0;

            MemberBalance defaultMemberBalance = MemberBalanceUtils.getDefaultMemberBalance(loyaltyMember.getBalanceList());
            if (defaultMemberBalance != null)
            {
                // Without a default balance the main figure counts to and shows 0.
                pointsTarget = defaultMemberBalance.getPointsRemaining();
            }

            // list the visible balance types, up to the maximum
            int balanceTypesDisplayed = 0;
            for (MemberBalance balanceElement : loyaltyMember.getBalanceList())
            {
                // Only non-default entries are counted; for balances [default, A, B, C, D] rows A,
                // B and C are added and D is skipped.
                if (balanceTypesDisplayed >= MAXIMUM_NON_DEFAULT_BALANCE_TYPES_TO_DISPLAY)
                    break;

                if (!balanceElement.isDefault())
                {
                    // Each row is a fresh TextView inflated on every pass.
                    TextView balanceTypeBalance = (TextView) View.inflate(getContext(), R.layout.fragment_loyalty_member_points_balance_type, null);
                    balanceTypeBalance.setText(String.format("%s %s",
                            mLoyaltySettings.getFormattedPoints(balanceElement.getPointsRemaining()), balanceElement.getName()));
                    memberPointsDetails.addView(balanceTypeBalance);

                    balanceTypesDisplayed++;
                }
            }

            // Captured as a final local so the end listener sees the value from this pass.
            balanceTypesToBeDisplayed = balanceTypesDisplayed > 0;
            if (!balanceTypesToBeDisplayed)
                memberPointsDetails.setVisibility(View.GONE);

            if (animate)
            {
                if (mPointsAnimation != null)
                    mPointsAnimation.cancel();

                // Counts from 0 to the target as a float, e.g. to 1200 points over
                // POINTS_ANIMATION_DURATION_MS with a decelerating curve.
                mPointsAnimation = ValueAnimator.ofFloat(0.0f, (float) pointsTarget);
                mPointsAnimation.setDuration(POINTS_ANIMATION_DURATION_MS);
                mPointsAnimation.setInterpolator(new DecelerateInterpolator());
                mPointsAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation)
                    {
                        // Each frame formats the current float through getPointsFormatted, so
                        // intermediate values use the same format as the final one.
                        memberPoints.setText(getPointsFormatted((float) animation.getAnimatedValue()));
                    }
                });

                mPointsAnimation.addListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        // Drops the update listeners once the count stops, so no further frames
                        // write the text.
                        mPointsAnimation.removeAllUpdateListeners();

                        // Only make the details visible if there are balance types to show
                        if (balanceTypesToBeDisplayed)
                            memberPointsDetails.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation)
                    {
                        super.onAnimationCancel(animation);
                        // Cancellation is handled like completion, so the details still appear
                        // when the count-up is cut short.
                        onAnimationEnd(animation);
                    }
                });
                mPointsAnimation.start();
            }
            else
            {
                // A running count-up would overwrite the text, so it stops first. Its end listener
                // may change visibility, which is set again below.
                if (mPointsAnimation != null)
                    mPointsAnimation.cancel();
                // Shows the final value at once; repository-triggered passes take this path.
                memberPoints.setText(getPointsFormatted(pointsTarget));
                memberPointsDetails.setVisibility(balanceTypesToBeDisplayed ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The name joins first and last name through StringUtils; the level line prefers the member
     * level name, then the club name, and is hidden when both are empty.
     */
    private void initMemberNameAndLevel(LoyaltyMember loyaltyMember)
    {
        final View view = getView();

        TextView memberName = (TextView) view.findViewById(R.id.fragment_component_loyalty_member_full_name);
        memberName.setText(StringUtils.joinNullableStrings(loyaltyMember.getFirstName(), loyaltyMember.getLastName()));

        TextView memberLevel = (TextView) view.findViewById(R.id.fragment_component_loyalty_member_level);
        // Made visible first so a line hidden on an earlier pass comes back once a level or club
        // name exists.
        memberLevel.setVisibility(View.VISIBLE);
        if (!NullSafeStringUtils.isEmpty(loyaltyMember.getMemberLevelName()))
        {
            memberLevel.setText(loyaltyMember.getMemberLevelName());
        }
        else if (!NullSafeStringUtils.isEmpty(loyaltyMember.getClubName()))
        {
            memberLevel.setText(loyaltyMember.getClubName());
        }
        else
        {
            memberLevel.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the card from the card number on every pass, using the configured barcode format.
     */
    private void initBarcodeView(final LoyaltyMember loyaltyMember)
    {
        View root = getView();

        final BarcodeFormat barcodeFormat = mLoyaltySettings.getLoyaltyBarcodeFormat();

        LinearLayout loyaltyCardContainer = (LinearLayout) root
                .findViewById(R.id.fragment_component_loyalty_member_card_container);

        LinearLayout loyaltyCard = (LinearLayout) root
                .findViewById(R.id.fragment_component_loyalty_member_card);

        // Layouts without a card slot skip the whole barcode section, including the container's
        // visibility.
        if (loyaltyCard == null)
            return;

        // Removes the card from an earlier pass so only one barcode is shown.
        if (loyaltyCard.getChildCount() > 0)
            loyaltyCard.removeAllViews();

        if (!NullSafeStringUtils.isEmpty(loyaltyMember.getCardNumber()))
        {
            View barcode = new SimpleMembershipCardView(getActivity(),
                    loyaltyMember.getCardNumber(), barcodeFormat);
            barcode.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loyaltyCard.addView(barcode);

            TextView membershipNumber = (TextView) root
                    .findViewById(R.id.fragment_component_loyalty_member_membership_no);
            membershipNumber.setText(getString(R.string.loyalty_details_membership_number, loyaltyMember.getCardNumber()));

            barcode.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Opens BarcodeActivity with the number and format captured when this card was
                    // built.
                    BarcodeActivity.startNewInstance(getActivity(), loyaltyMember.getCardNumber(), barcodeFormat);
                }
            });

            loyaltyCardContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            // With no card number the whole card container is hidden, and the membership number
            // text is left as it was.
            loyaltyCardContainer.setVisibility(View.GONE);
        }
    }
}

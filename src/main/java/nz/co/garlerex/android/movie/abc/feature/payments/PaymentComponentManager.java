/*
 * Builds the payment options a checkout screen offers as fragments and tracks which one is
 * selected. getAvailableComponents decides which options apply from app settings, MasterPass,
 * loyalty member data, saved wallet cards and the order total. initComponents stores those options
 * in an ordered map, along with a tag restored from saved state. updateComponentsState wires this
 * manager as the listener for visible options and selects the entry whose key matches that tag, or
 * the first entry. initComponents must run before updateComponentsState or
 * selectFirstPaymentOption, because those two iterate mComponentMap without a null check.
 */
package nz.co.garlerex.android.movie.abc.feature.payments;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CardWalletData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentMethod;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.PaymentComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.PaymentSummaryComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPass;
import nz.co.garlerex.android.movie.abc.models.OrderPricing;
import nz.co.garlerex.android.movie.abc.models.WalletCard;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import javax.inject.Inject;
import unnamed.LoyaltyMember;
import unnamed.MemberBalance;
import unnamed.StringBuilders;

public class PaymentComponentManager implements PaymentComponent.OnSelectedListener {

    /**
     * Current selection; null until updateComponentsState or onSelected sets it, and cleared again
     * by cleanup.
     */
    public PaymentComponent mSelectedPaymentComponent = null;
    /**
     * Keyed by option name, or "walletCard_" plus the card's access token; insertion order is
     * kept, and it decides which entry counts as first. Null until initComponents runs.
     */
    public Map<String, PaymentComponent> mComponentMap;
    /**
     * Tag used to restore the selection; when null, updateComponentsState selects the entry at
     * index 0.
     */
    public String mPreviousSelectedTag;

    public final CardWalletData mCardWalletData;
    public final LoyaltyService mLoyaltyService;
    public final AppSettings mAppSettings;
    public final IServiceTaskManager mServiceTaskManager;
    public final IMasterPass masterPass;
    public final OrderPricing orderPricing;

    /**
     * Bundle key under which onSaveInstanceState writes the selected component's tag and
     * initComponents reads it back.
     */
    public static final String KEY_SELECTED_COMPONENT_TAG = "PaymentComponentManager_mSelectedPaymentComponent";

    @Inject
    public PaymentComponentManager(final CardWalletData cardWalletData,
                                   final LoyaltyService loyaltyService,
                                   final AppSettings appSettings,
                                   final IServiceTaskManager serviceTaskManager,
                                   final IMasterPass masterPass,
                                   final OrderPricing orderPricing) {

        mCardWalletData = cardWalletData;
        mLoyaltyService = loyaltyService;
        mAppSettings = appSettings;
        mServiceTaskManager = serviceTaskManager;
        this.masterPass = masterPass;
        this.orderPricing = orderPricing;
    }

    /**
     * Options are added in a fixed order: masterPass, webPayment, creditCard, saved cards,
     * loyaltyCard, payWithPoints, giftCard. A null factory result is skipped. Every option except
     * masterPass also requires a non-zero order total. So with a zero total and MasterPass
     * allowed, the map holds at most the "masterPass" entry.
     */
    private Map<String, PaymentComponent> getAvailableComponents(FragmentManager fragmentManager, int containerViewId) {
        PaymentComponent component;

        Map<String, PaymentComponent> componentMap = new LinkedHashMap<>();

        if (isMasterPassEnabled()) {
            component = PaymentComponentFactory.getPaymentComponent("masterPass", fragmentManager, containerViewId, null);
            if (component != null)
                componentMap.put("masterPass", component);
        }

        if (isWebPaymentEnabled()) {
            component = PaymentComponentFactory.getPaymentComponent("webPayment", fragmentManager, containerViewId, null);
            if (component != null)
                componentMap.put("webPayment", component);
        }

        if (isCreditCardEnabled()) {
            component = PaymentComponentFactory.getPaymentComponent("creditCard", fragmentManager, containerViewId, null);
            if (component != null)
                componentMap.put("creditCard", component);
        }

        // Two cards with the same access token would produce the same key, so the later put
        // replaces the earlier card but keeps the original position.
        if (orderPricing.getOrderTotalInCentsIncludingFee() != 0) {
            List<WalletCard> savedCardsArray = getSavedCards();
            for (WalletCard card : savedCardsArray) {
                String key = StringBuilders.create("walletCard_").append(card.getAccessToken()).toString();
                component = PaymentComponentFactory.getPaymentComponent(key, fragmentManager, containerViewId, card);
                if (component != null) {
                    componentMap.put(key, component);
                }
            }
        }

        if (isLoyaltyCardValidPaymentOption()) {
            component = PaymentComponentFactory.getPaymentComponent("loyaltyCard", fragmentManager, containerViewId, null);
            if (component != null)
                componentMap.put("loyaltyCard", component);
        }

        if (isPayWithPointsValidPaymentOption()) {
            component = PaymentComponentFactory.getPaymentComponent("payWithPoints", fragmentManager, containerViewId, null);
            if (component != null)
                componentMap.put("payWithPoints", component);
        }

        if (isGiftCardEnabled()) {
            component = PaymentComponentFactory.getPaymentComponent("giftCard", fragmentManager, containerViewId, null);
            if (component != null)
                componentMap.put("giftCard", component);
        }

        return componentMap;
    }

    /**
     * Returns an empty list when the loyalty service says not to fetch. It also returns an empty
     * list when the wallet has no data yet; in that case it first asks the task manager to load
     * the card wallet, but this call still returns nothing.
     */
    private List<WalletCard> getSavedCards() {
        ArrayList<WalletCard> results = new ArrayList<>();

        if (mLoyaltyService.shouldFetchSavedCards())
            try {
                // Copies the wallet data into a fresh list rather than returning the provider's
                // collection.
                results = new ArrayList<>(mCardWalletData.getData());
            } catch (NoDataAvailableException e){
                mServiceTaskManager.getCardWallet();
            }

        return results;
    }

    private boolean isCreditCardEnabled() {
        // Only show if paymentMethod == CREDIT
        return (mAppSettings.getPaymentMethod() == PaymentMethod.CREDIT) && (orderPricing.getOrderTotalInCentsIncludingFee() != 0);
    }

    private boolean isGiftCardEnabled() {
        return mAppSettings.isGiftCardPaymentEnabled() && (orderPricing.getOrderTotalInCentsIncludingFee() != 0);
    }

    /**
     * A null member, a member without the gift-card flag, a zero or negative balance, or a zero
     * order total each yield false.
     */
    private boolean isLoyaltyCardValidPaymentOption() {
        LoyaltyMember loyaltyMember = mLoyaltyService.getLoyaltyMember();
        return  loyaltyMember != null
                && loyaltyMember.getGiftCard()
                && (loyaltyMember.getGiftCardBalance() > 0)
                && (orderPricing.getOrderTotalInCentsIncludingFee() != 0);
    }

    private boolean isMasterPassEnabled() {
        return masterPass.isAllowed();
    }

    /**
     * Checks run in order and the first failure returns false. The redemption rate is null-checked
     * before floatValue() is called on it, so a missing rate cannot throw. For example, a rate of
     * 0.0 fails the "<= 0" test.
     */
    private boolean isPayWithPointsValidPaymentOption() {
        if (!mAppSettings.isLoyaltyPointPaymentEnabled()) {
            return false;
        }

        LoyaltyMember loyaltyMember = mLoyaltyService.getLoyaltyMember();
        // A null member passes a null list to getDefaultMemberBalance; the next check rejects a
        // null member whatever that call returns.
        List<MemberBalance> memberBalance = (loyaltyMember != null) ? loyaltyMember.getBalanceList() : null;
        MemberBalance pointsBalance = MemberBalanceUtils.getDefaultMemberBalance(memberBalance);

        if (loyaltyMember == null || pointsBalance == null) { // always validate non-null first
            return false;

        } else if (pointsBalance.getPointsRemaining() == 0) {
            return false;

        } else if (pointsBalance.getRedemptionRate() == null) {
            return false;

        } else if (pointsBalance.getRedemptionRate().floatValue() <= 0) {
            return false;

        } else if (orderPricing.getOrderTotalInCentsIncludingFee() == 0) {
        	// order total including booking fee is 0
            return false;
        }
        return true;
    }

    private boolean isWebPaymentEnabled() {
        // Only show if paymentMethod == WEB
        return (mAppSettings.getPaymentMethod() == PaymentMethod.WEB) && (orderPricing.getOrderTotalInCentsIncludingFee() != 0);
    }

    /**
     * Empties the map instead of nulling it, so getComponentMap keeps returning the same, now
     * empty, map.
     */
    public void cleanup(){
        if (mComponentMap != null){
            mComponentMap.clear();
        }

        mSelectedPaymentComponent = null;
        mPreviousSelectedTag = null;
    }

    public Map<String, PaymentComponent> getComponentMap(){
        return mComponentMap;
    }

    public PaymentComponent getSelectedPaymentComponent(){
        return mSelectedPaymentComponent;
    }

    /**
     * Uses 0 as the container view id for the factory-built components.
     */
    public void initComponents(Bundle savedInstanceState, FragmentManager fragmentManager) {
        initComponents(savedInstanceState, fragmentManager, 0);
    }

    /**
     * Looks the summary fragment up by tag first, so after the activity is recreated it is reused
     * rather than added a second time. commit() only schedules the add, so the returned fragment
     * may not be attached yet.
     */
    public PaymentSummaryComponent initSummary(FragmentManager fragmentManager, int containerViewId) {
        PaymentSummaryComponent summaryComponent = (PaymentSummaryComponent)fragmentManager.findFragmentByTag(PaymentSummaryComponent.TAG);

        if (summaryComponent == null){
            summaryComponent = new PaymentSummaryComponent();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(containerViewId, summaryComponent, PaymentSummaryComponent.TAG);
            transaction.commit();
        }

        return summaryComponent;
    }

    /**
     * With nothing selected, no key is written, and initComponents later restores a null tag,
     * which leads to the first entry being selected.
     */
    public void onSaveInstanceState(Bundle outState) {
        // find the selected component and save its tag
        if (mSelectedPaymentComponent != null)
            outState.putString(KEY_SELECTED_COMPONENT_TAG, mSelectedPaymentComponent.getTag());
    }

    /**
     * Selects the given component and deselects every other map entry. If the component is not in
     * the map, all entries are deselected, yet it still becomes the current selection. The
     * remembered tag comes from the component's getTag().
     */
    @Override
    public void onSelected(PaymentComponent selectedPaymentComponent) {
        if (mComponentMap != null) {
            // loop through all fragments(payment methods) to find out the one we are currently holding
            for (Map.Entry<String, PaymentComponent> entry : mComponentMap.entrySet()) {
                PaymentComponent component = entry.getValue();

                if (component == selectedPaymentComponent) {
                    selectedPaymentComponent.select();
                }
                else {
                    component.deselect();
                }
            }
        }

        mSelectedPaymentComponent = selectedPaymentComponent;
        mPreviousSelectedTag = mSelectedPaymentComponent.getTag();
    }

    /**
     * Only components with a visible view are counted. The first visible one is selected and later
     * visible ones are deselected. Hidden components, and components whose view is not created
     * yet, are left untouched. mSelectedPaymentComponent is not updated here.
     */
    public void selectFirstPaymentOption() {
        int index = 0;
        for (Map.Entry<String, PaymentComponent> entry : mComponentMap.entrySet()) {
            PaymentComponent paymentComponent = entry.getValue();

            View componentView = paymentComponent.getView();
            boolean isVisible = componentView != null && componentView.getVisibility() == View.VISIBLE;
            if (isVisible) {
                // Select the first visible payment option, deselect the rest
                if (index++ == 0) {
                    paymentComponent.select();
                }
                else {
                    paymentComponent.deselect();
                }
            }
        }
    }

    /**
     * Matches the remembered tag against map keys, not fragment tags. For example, with keys
     * [webPayment, giftCard] and tag "giftCard", webPayment is deselected and giftCard is
     * selected. With a null tag, index 0 is selected even if its view is hidden. A tag that
     * matches no key deselects every entry and leaves the previous mSelectedPaymentComponent in
     * place.
     */
    public void updateComponentsState() {
        int i=0;
        for (Map.Entry<String, PaymentComponent> entry : mComponentMap.entrySet()) {
            String componentKey = entry.getKey();
            PaymentComponent paymentComponentInHashMap = entry.getValue();

            View componentView = paymentComponentInHashMap.getView();
            if (componentView != null) {
                // set/unset the onSelectionListener based on isVisible status
                // so it knows what to deselect
                final PaymentComponent.OnSelectedListener listener = componentView.getVisibility() == View.VISIBLE ? this : null;
                paymentComponentInHashMap.setOnSelectedListener(listener);
            }

            if ( (mPreviousSelectedTag != null && mPreviousSelectedTag.equals(componentKey)) || (mPreviousSelectedTag == null && i == 0)) {
                mSelectedPaymentComponent = paymentComponentInHashMap;

                // if there's no previous selection, this is the first
                paymentComponentInHashMap.select();

                // Runs only for the selected entry, so the radio button is hidden only when the
                // single option is the one selected.
                if (mComponentMap.size() == 1) {
                    // if there's only one payment method, hide the radio button
                    paymentComponentInHashMap.showRadioButton(false);
                }
            } else {
                paymentComponentInHashMap.deselect();
            }

            i++;
        }
    }

    /**
     * Rebuilds the map on each call and drops earlier components. The tag is reset first, so a
     * call without a saved state starts over from the first entry. Bundle.getString returns null
     * when the key is absent.
     */
    public void initComponents(Bundle savedInstanceState, FragmentManager fragmentManager, int containerViewId) {
        // get new components
        mComponentMap = getAvailableComponents(fragmentManager, containerViewId);
        mPreviousSelectedTag = null;

        // get which component is selected
        if (savedInstanceState != null){
            mPreviousSelectedTag = savedInstanceState.getString(KEY_SELECTED_COMPONENT_TAG);
        }
    }
}

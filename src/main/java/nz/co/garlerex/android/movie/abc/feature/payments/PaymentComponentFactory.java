/*
 * Finds or creates the payment component fragment for a tag, and adds a newly created one to the
 * given container. An existing fragment with that tag is returned as is, so repeated calls don't
 * stack duplicates once the first add has run. Most tags map to a component by exact match.
 * Wallet-card tags only need to contain the wallet prefix, and they also need a WalletCard passed
 * as extra. An unknown tag, or a wallet tag without a WalletCard, returns null and adds nothing.
 */
package nz.co.garlerex.android.movie.abc.feature.payments;

import nz.co.garlerex.android.movie.abc.feature.payments.fragments.CreditCardPaymentComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.GiftCardPaymentComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.LoyaltyCardPaymentComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.PaymentComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.PointsPaymentComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.WalletCardComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.WebPaymentComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.ui.MasterPassComponent;
import nz.co.garlerex.android.movie.abc.models.WalletCard;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class PaymentComponentFactory {

    public static final String MASTERPASS_TAG = "masterPass";
    public static final String WEB_PAYMENT_COMPONENT_TAG = "webPayment";
    public static final String CREDIT_CARD_COMPONENT_TAG = "creditCard";
    /**
     * Ends with an underscore and is matched with contains, so tags such as "walletCard_7" all
     * select a wallet card component.
     */
    public static final String WALLET_CARD_COMPONENT_TAG = "walletCard_";
    public static final String LOYALTY_CARD_COMPONENT_TAG = "loyaltyCard";
    public static final String PAY_WITH_POINTS_COMPONENT_TAG = "payWithPoints";
    public static final String GIFT_CARD_COMPONENT_TAG = "giftCard";

    public static PaymentComponent getPaymentComponent(String selectedTag, FragmentManager fragmentManager,
                                                                         int rootView, Object extra) {
        PaymentComponent component;
        // The cast assumes that any fragment under this tag is a PaymentComponent; a fragment of
        // another type here would throw ClassCastException.
        component = (PaymentComponent) fragmentManager.findFragmentByTag(selectedTag);
        if(component == null) {
            if (selectedTag.equals(MASTERPASS_TAG)) {
                component = new MasterPassComponent();
            } else if (selectedTag.equals(WEB_PAYMENT_COMPONENT_TAG)) {
                component = new WebPaymentComponent();
            } else if (selectedTag.equals(CREDIT_CARD_COMPONENT_TAG)) {
                component = new CreditCardPaymentComponent();
            } else if (selectedTag.contains(WALLET_CARD_COMPONENT_TAG)) {
                if(extra != null && extra instanceof WalletCard) {
                    component = WalletCardComponent.newInstance((WalletCard) extra);
                }
            } else if (selectedTag.equals(LOYALTY_CARD_COMPONENT_TAG)) {
                component = new LoyaltyCardPaymentComponent();
            } else if (selectedTag.equals(PAY_WITH_POINTS_COMPONENT_TAG)) {
                component = new PointsPaymentComponent();
            } else if (selectedTag.equals(GIFT_CARD_COMPONENT_TAG)) {
                component = new GiftCardPaymentComponent();
            }

            // Skips the commit when no branch produced a component, so a null return leaves the
            // container unchanged.
            if (component != null) {
                commitNewFragment(component, selectedTag, fragmentManager, rootView);
            }
        }

        return component;
    }

    public static void commitNewFragment(PaymentComponent newFragment, String tag, FragmentManager fragmentManager, int rootView) {
        FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.add(rootView, newFragment, tag);
        // commit schedules the transaction rather than running it, so the returned fragment is not
        // yet attached when getPaymentComponent returns. It must also run before the activity
        // saves its state, or it throws IllegalStateException.
        ft.commit();
    }
}

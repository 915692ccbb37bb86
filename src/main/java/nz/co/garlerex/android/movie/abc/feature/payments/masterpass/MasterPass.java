/*
 * Decides whether MasterPass can be offered, through three checks that build on each other. It is
 * allowed only when the order total including fee is above zero and it is enabled. It is enabled
 * only when payment settings turn it on and it is supported. It is supported when a custom tabs
 * package can be found for the current activity.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.models.OrderPricing;
import nz.co.garlerex.android.movie.abc.utils.CustomTabsHelper;

import com.google.inject.Inject;

public class MasterPass implements IMasterPass {
    public final OrderPricing pricing;
    public final PaymentSettings paymentSettings;
    public final IContextProvider contextProvider;
    /**
     * Caches the support check. It is null until isSupported first runs; after that the package
     * lookup is not repeated, even if the current activity changes.
     */
    public Boolean supported;

    @Inject
    public MasterPass(PaymentSettings paymentSettings, OrderPricing pricing, IContextProvider contextProvider) {
        this.paymentSettings = paymentSettings;
        this.pricing = pricing;
        this.contextProvider = contextProvider;
    }

    @Override
    public boolean isAllowed() {
        return pricing.getOrderTotalInCentsIncludingFee() > 0 && isEnabled();
    }

    @Override
    public boolean isEnabled() {
        return paymentSettings.getPaymentMasterPassEnabled() && isSupported();
    }

    @Override
    public boolean isSupported() {
        if (supported != null) return supported;
        supported = CustomTabsHelper.getPackageNameToUse(contextProvider.getCurrentActivity()) != null;
        return supported;
    }
}

/*
 * Read-only contract for payment configuration: the chosen PaymentMethod, currency symbol, service
 * fee in cents, order time limit in seconds, and switches for card expiry, CVN, gift-card and
 * loyalty-point payments and extra providers.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface PaymentSettings {

    String getWebPaymentProvider();

    String getCurrencySymbol();

    PaymentMethod getPaymentMethod();

    String getCreditDisabledMessage();

    int getServiceFeeInCents();

    String getServiceFeeMessage();

    boolean isShowOrderTimer();

    int getOrderTimeLimitInSeconds();

    boolean isCreditCardExpiryUsed();

    boolean isUseCvn();

    boolean isGiftCardPaymentEnabled();

    boolean isGiftCardPinVisible();

    boolean isLoyaltyPointPaymentEnabled();

    boolean isMultipleGiftCardPaymentsAllowed();

    boolean getPaymentBraintreeEnabled();

    boolean getPaymentMasterPassEnabled();
}

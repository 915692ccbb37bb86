/*
 * Gathers every settings group into one interface. It adds getters for the gcm id, the demo credit
 * card number and the allow-settings-from-server flag.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface AppSettings extends BusinessSettings, ConnectivitySettings, DevSettings, LocationSettings, LoyaltySettings, PaymentSettings, SeatingSettings, TicketingSettings, UiFlowSettings, VoucherSettings, UpgradeSettings, FeedbackSettings, QantasPointsSettings, AnalyticsSettings {
    String getGcmId();

    String getDemoCreditCardNumber();

    boolean isAllowSettingsFromServer();
}

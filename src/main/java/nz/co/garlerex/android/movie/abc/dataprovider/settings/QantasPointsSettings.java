/*
 * Read-only points-payment settings: auth and token URLs, client id, an on/off switch, and a
 * minimum order in cents.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface QantasPointsSettings {
    String qantasPaymentAuthUrl();

    String qantasPaymentClientId();

    boolean qantasPaymentEnabled();

    int qantasPaymentMinOrderValueCents();

    String qantasPaymentTokenUrl();
}

/*
 * Read-only contract for loyalty configuration: on/off switches, sign-up and home options from
 * this package's enums, the ZXing barcode format, password length limits and points display.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import com.google.zxing.BarcodeFormat;

public interface LoyaltySettings {

    boolean getLoyaltyEnabled();

    SignUpOption getSignUpOption();

    String getDefaultClubId();

    String getResetPasswordUrl();

    String getSignupTermsAndConditionsUrl();

    boolean getUseLoyaltyForCustomerDetails();

    boolean getLoginOnStartup();

    boolean getAllowLoyaltyPurchasesOnly();

    LoyaltyHomeOption getLoyaltyHome();

    BarcodeFormat getLoyaltyBarcodeFormat();

    int getLoyaltyDisplayPoints();

    boolean getShowOnlyMemberTicketsWhenSignedIn();

    boolean getSignInUsingEmail();

    String getPosType();

    /**
     * The one member taking an argument: it turns a points balance into display text, with the
     * format left to the implementation.
     */
    String getFormattedPoints(double points);

    int getPasswordMaxLength();

    int getPasswordMinLength();

    boolean getLoyaltyHideMessages();

    boolean getCardWalletEnabled();
}

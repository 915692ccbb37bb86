/*
 * Declares the stored details of one saved payment card. Expiry, zip code, holder name and card
 * number each have a get and set pair, alongside derived views: a masked number and an expiry
 * formatted through a Context. Callers can also ask whether a card is saved or whether it matches
 * one of a list of wallet cards, and can wipe everything with clear().
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import android.content.Context;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.WalletCard;

public interface UserCreditCardSettings {
    void clear();

    String getCardExpiryMonth();
    void setCardExpiryMonth(String expiryMonth);
    String getCardExpiryYear();
    void setCardExpiryYear(String expiryYear);
    String getZipCode();
    void setZipCode(String zipCode);

    String getCardHolderName();
    void setCardHolderName(String cardHolderName);

    String getMaskedCardNumber();
    String getFormattedCardExpiry(Context context);

    boolean savedCardMatchesAnyOf(List<WalletCard> walletCards);
    boolean haveSavedCard();

    String getCardNumber();
    void setCardNumber(String cardNumber);
}

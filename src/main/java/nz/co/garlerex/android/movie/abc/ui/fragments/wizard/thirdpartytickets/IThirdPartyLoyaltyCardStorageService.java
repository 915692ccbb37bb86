package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import java.util.ArrayList;

/**
 * Keeps the card numbers used for each type of third-party ticket.
 */
public interface IThirdPartyLoyaltyCardStorageService {
    ArrayList<String> getSavedCardNumbers(String thirdPartyTicketType);

    void removeAllSavedCardNumbers();

    boolean storeThirdPartyTicketCard(String cardNumber, String thirdPartyTicketType);
}

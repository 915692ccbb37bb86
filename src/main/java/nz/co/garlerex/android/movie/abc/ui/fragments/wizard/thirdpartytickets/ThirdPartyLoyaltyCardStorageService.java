/*
 * Turns a string-array store, keyed by ticket type, into list operations on saved card numbers.
 * Storing reads the current list, appends the number if it is absent and writes the whole array
 * back.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

public class ThirdPartyLoyaltyCardStorageService implements IThirdPartyLoyaltyCardStorageService {

    public final IThirdPartyTicketStorage thirdPartyTicketStorage;

    @Inject
    public ThirdPartyLoyaltyCardStorageService(IThirdPartyTicketStorage thirdPartyTicketStorage) {
        this.thirdPartyTicketStorage = thirdPartyTicketStorage;
    }

    @Override
    public ArrayList<String> getSavedCardNumbers(String thirdPartyTicketType) {
        String[] savedCardList = thirdPartyTicketStorage.retrieve(thirdPartyTicketType);

        // The result is copied into a new ArrayList because Arrays.asList is fixed-size, and
        // storeThirdPartyTicketCard needs to add to it.
        return new ArrayList<String>(Arrays.asList(savedCardList));
    }

    @Override
    public void removeAllSavedCardNumbers() {
        thirdPartyTicketStorage.clear();
    }

    @Override
    public boolean storeThirdPartyTicketCard(String cardNumber, String thirdPartyTicketType) {
        ArrayList<String> cardNumbers = getSavedCardNumbers(thirdPartyTicketType);

        // For duplicates, nothing is written and false is returned. For example, with ["A"] saved,
        // storing "B" writes ["A","B"] and returns true, while storing "A" again returns false.
        if (!cardNumbers.contains(cardNumber)) {
            cardNumbers.add(cardNumber);
            String[] array = cardNumbers.toArray(new String[cardNumbers.size()]);
            thirdPartyTicketStorage.store(thirdPartyTicketType, array);
            return true;
        }

        return false;
    }
}

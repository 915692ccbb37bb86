package unnamed;

/**
 * A card kept in the member's external card wallet, as the card-wallet response lists it: the
 * token to pay with, the masked number, the expiry and the card type.
 */
public class Card {

    public String AccessToken;
    public String MaskedCardNumber;
    public String CardExpiry;
    public String CardType;
}

package unnamed;

/**
 * One choice in a menu item's modifier group (e.g. a flavour or an extra shot), or a modifier
 * chosen for a booked concession, with its price and quantity.
 */
public class ConcessionModifier {

    public String Id;
    public String Description;
    public Integer PriceInCents;
    public Integer Quantity;

    public ConcessionModifier() {
    }

    public ConcessionModifier(String id, String description, Integer priceInCents, Integer quantity) {
        this.Id = id;
        this.Description = description;
        this.PriceInCents = priceInCents;
        this.Quantity = quantity;
    }
}

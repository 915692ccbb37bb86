package unnamed;

/**
 * A film genre a loyalty member can mark as a preference, as the loyalty OData feed lists it.
 */
public class LoyaltyGenre {
    public String ID;
    public String Name;
}

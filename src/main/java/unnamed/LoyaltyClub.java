package unnamed;

/**
 * A loyalty club a member can join, as the loyalty OData feed lists it.
 */
public class LoyaltyClub {
    public String ID;
    public String Name;
}

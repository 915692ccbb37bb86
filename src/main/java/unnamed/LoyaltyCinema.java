package unnamed;

/**
 * A cinema a loyalty member can pick as a preferred site, as the loyalty OData feed lists it.
 */
public class LoyaltyCinema {
    public String ID;
    public String Name;
}

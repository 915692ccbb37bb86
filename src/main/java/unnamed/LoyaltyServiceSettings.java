package unnamed;

/**
 * The loyalty settings the loyalty service's OData feed returns. The app fetches and keeps them;
 * it reads none of them yet.
 */
public class LoyaltyServiceSettings {
}

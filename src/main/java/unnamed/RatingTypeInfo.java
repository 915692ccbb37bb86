package unnamed;

/**
 * One of the customer rating types the loyalty service offers, as its OData feed lists them.
 */
public class RatingTypeInfo {
    public RatingType RatingType;

    @Override
    public String toString() {
        return "RatingTypeInfo{RatingType=" + RatingType + '}';
    }
}

package unnamed;

import org.joda.time.DateTime;

import java.util.List;

/**
 * An item on a cinema's food and drink menu, whatever its kind (a plain item, a parent with
 * alternates, a package, an item with modifiers, or one of a parent's alternates). Sorted by
 * description.
 */
public interface Concession extends Comparable<Concession> {

    String getId();

    String getHOPK();

    String getDescription();

    String getExtendedDescription();

    /** The price to charge: a discount's price when one with a non-zero type applies. */
    Integer getPriceInCents();

    /** The price before any discount. */
    Integer getRetailPriceInCents();

    ConcessionDiscount2 getDiscountInfo();

    boolean canApplyDiscount();

    boolean hasDiscount();

    boolean hasRecognition();

    Integer getRecognitionId();

    Integer getRecognitionSequenceNumber();

    Integer getRecognitionMaxQuantity();

    Double getRecognitionPointsCost();

    DateTime getRecognitionExpiryDate();

    Integer getRedeemableType();

    String getLoyaltyDiscountCode();

    /** The texts a menu search matches this item by. */
    List<String> getSearchablePlaces();

    boolean getShowPrice();

    ItemType getType();

    boolean isAlternateParent();

    boolean isAvailableForInSeatDelivery();

    boolean isAvailableForPickUp();

    boolean isRestrictToLoyalty();

    /** 1: delivered to the seat only, 2: picked up only, 3: either, 0: neither. */
    int getAvailableDeliveryMode();
}

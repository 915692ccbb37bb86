package nz.co.garlerex.android.framework.model;

import java.util.List;

import org.joda.time.DateTime;

import unnamed.ConcessionDiscountInfo;
import unnamed.ItemType;
import unnamed.PlaceSearchIndex;

/**
 * An item of a cinema's food and drink menu. Items sort by description.
 */
public abstract class Concession implements Comparable<Concession> {

    public abstract String getId();

    public abstract String getHOPK();

    public abstract String getDescription();

    public abstract String getExtendedDescription();

    public abstract ItemType getType();

    public abstract Integer getPriceInCents();

    public abstract Integer getRetailPriceInCents();

    public abstract boolean getShowPrice();

    public abstract boolean canApplyDiscount();

    public abstract boolean hasDiscount();

    public abstract ConcessionDiscountInfo getDiscountInfo();

    public abstract String getLoyaltyDiscountCode();

    public abstract boolean isRestrictToLoyalty();

    public abstract boolean hasRecognition();

    public abstract Integer getRecognitionId();

    public abstract Integer getRecognitionSequenceNumber();

    public abstract Integer getRecognitionMaxQuantity();

    public abstract Double getRecognitionPointsCost();

    public abstract DateTime getRecognitionExpiryDate();

    public abstract Integer getRedeemableType();

    public abstract boolean isAvailableForInSeatDelivery();

    public abstract boolean isAvailableForPickUp();

    /**
     * 1 for in-seat delivery only, 2 for pick-up only, 3 when both are offered.
     */
    public int getAvailableDeliveryMode() {
        return (isAvailableForInSeatDelivery() ? 1 : 0) | (isAvailableForPickUp() ? 2 : 0);
    }

    /**
     * The texts a search of the menu matches this item by.
     */
    public abstract List<String> getSearchablePlaces();

    /**
     * Built by buildSearchSuggestionIndex once the menu is loaded; null until then. Not part of
     * the item's JSON.
     */
    public transient PlaceSearchIndex searchSuggestionIndex;

    /**
     * Indexes the item under its description, matched by its searchable places.
     */
    public void buildSearchSuggestionIndex() {
        searchSuggestionIndex = new PlaceSearchIndex(getDescription(), getSearchablePlaces());
    }

    public PlaceSearchIndex getSearchSuggestionIndex() {
        return searchSuggestionIndex;
    }
}

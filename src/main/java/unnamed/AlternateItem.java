/*
 * Adapts one alternate choice's raw public fields to the Concession interface. Plain getters
 * return fields. The price and recognition getters choose between the item's own values and those
 * of DiscountAvailable by the discount's type. HOPK, delivery, pick-up and loyalty are read from
 * ParentSaleItem.
 */
package unnamed;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.model.Concession;

/**
 * One of the choices a parent menu item or a package part offers (e.g. a small, medium or large
 * drink). Its delivery, pick-up and loyalty restrictions are those of the menu item it belongs
 * to.
 */
public class AlternateItem extends Concession {

    public String Id;
    public String HeadOfficeItemCode;
    public String Description;
    public String DescriptionAlt;
    public String ExtendedDescription;
    public String ExtendedDescriptionAlt;
    public Integer PriceInCents;
    public ConcessionItem ParentSaleItem;
    /**
     * The getters here read ParentSaleItem only; this field is not read by any of them.
     */
    public ConcessionPackageChildItem ParentPackageChildItem;
    public Integer RecognitionId;
    public Double RecognitionPointsCost;
    public String LoyaltyDiscountCode;
    public DateTime RecognitionExpiryDate;
    public Integer RecognitionMaxQuantity;
    public Integer RecognitionSequenceNumber;
    public Integer RedeemableType;
    /**
     * Null means no discount. Its DiscountType decides which getters take their values from it.
     */
    public ConcessionDiscountInfo DiscountAvailable;

    @Override
    public String getId() {
        return Id;
    }

    @Override
    public String getHOPK() {
        // Null when there is no parent menu item.
        return ParentSaleItem != null ? ParentSaleItem.getHOPK() : null;
    }

    @Override
    public String getDescription() {
        return Description;
    }

    @Override
    public String getExtendedDescription() {
        return ExtendedDescription;
    }

    /**
     * Example: PriceInCents 450 with a discount of non-zero type and PriceToUseInCents 300 gives
     * 300, while getRetailPriceInCents still gives 450. With a type-0 discount or no discount,
     * both give 450.
     */
    @Override
    public Integer getPriceInCents() {
        // As for a menu item: a discount of a non-zero type replaces the price.
        return (DiscountAvailable != null && DiscountAvailable.DiscountType != 0) ? DiscountAvailable.PriceToUseInCents : PriceInCents;
    }

    @Override
    public Integer getRetailPriceInCents() {
        return PriceInCents;
    }

    @Override
    public ConcessionDiscountInfo getDiscountInfo() {
        return DiscountAvailable;
    }

    /**
     * True for a discount of any type, type 0 included, so it can be true while hasDiscount is
     * false.
     */
    @Override
    public boolean canApplyDiscount() {
        return DiscountAvailable != null;
    }

    @Override
    public boolean hasDiscount() {
        return DiscountAvailable != null && DiscountAvailable.DiscountType != 0;
    }

    @Override
    public boolean hasRecognition() {
        // A discount of type 0 is a recognition; without any discount a non-zero RecognitionId is.
        return (DiscountAvailable != null && DiscountAvailable.DiscountType == 0)
                || (DiscountAvailable == null && RecognitionId != null && RecognitionId != 0);
    }

    /**
     * Returns the raw field even when a type-0 discount makes hasRecognition true, so it may be
     * null or 0 then.
     */
    @Override
    public Integer getRecognitionId() {
        return RecognitionId;
    }

    @Override
    public Integer getRecognitionSequenceNumber() {
        return RecognitionSequenceNumber;
    }

    /**
     * With a type-0 discount the limit comes from the discount. Otherwise it comes from the item's
     * own field, and that includes a non-zero discount. Example: RecognitionMaxQuantity 4 with a
     * type-0 discount whose MaxQuantity is 2 gives 2.
     */
    @Override
    public Integer getRecognitionMaxQuantity() {
        return (DiscountAvailable == null || DiscountAvailable.DiscountType != 0) ? RecognitionMaxQuantity : DiscountAvailable.MaxQuantity;
    }

    /**
     * Chosen by the same rule as getRecognitionMaxQuantity.
     */
    @Override
    public Double getRecognitionPointsCost() {
        return (DiscountAvailable == null || DiscountAvailable.DiscountType != 0) ? RecognitionPointsCost : DiscountAvailable.PointsCost;
    }

    @Override
    public DateTime getRecognitionExpiryDate() {
        return RecognitionExpiryDate;
    }

    @Override
    public Integer getRedeemableType() {
        return RedeemableType;
    }

    @Override
    public String getLoyaltyDiscountCode() {
        return LoyaltyDiscountCode;
    }

    /**
     * Nulls and empty strings are left out, so the list may be empty. Description comes before
     * ExtendedDescription.
     */
    @Override
    public List<String> getSearchablePlaces() {
        List<String> list = new ArrayList<>();
        if (Description != null && !Description.isEmpty()) {
            list.add(Description);
        }
        if (ExtendedDescription != null && !ExtendedDescription.isEmpty()) {
            list.add(ExtendedDescription);
        }
        return list;
    }

    /**
     * Shows its price in every case, and getType reports a simple item, whatever its parent is.
     */
    @Override
    public boolean getShowPrice() {
        return true;
    }

    @Override
    public ItemType getType() {
        return ItemType.SIMPLE;
    }

    /**
     * This method, isAvailableForPickUp and isRestrictToLoyalty all give false when ParentSaleItem
     * is null.
     */
    @Override
    public boolean isAvailableForInSeatDelivery() {
        return ParentSaleItem != null && ParentSaleItem.isAvailableForInSeatDelivery();
    }

    @Override
    public boolean isAvailableForPickUp() {
        return ParentSaleItem != null && ParentSaleItem.isAvailableForPickUp();
    }

    @Override
    public boolean isRestrictToLoyalty() {
        return ParentSaleItem != null && ParentSaleItem.isRestrictToLoyalty();
    }

    /**
     * Compares descriptions after lower-casing both, so case does not change the order. A null
     * description on either side throws NullPointerException.
     */
    @Override
    public int compareTo(Concession concession) {
        return getDescription().toLowerCase().compareTo(concession.getDescription().toLowerCase());
    }
}

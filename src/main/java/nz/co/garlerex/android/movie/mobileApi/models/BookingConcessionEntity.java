/*
 * Holds one concession line of a booking: item, price, points cost, quantity, modifiers and
 * preparation status, as public mutable fields with getters. equals and hashCode use the same
 * eleven fields, so they stay consistent with each other. Because every field can change, an
 * instance used as a hash key must not be modified while it is stored.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

import java.util.Arrays;

import org.joda.time.DateTime;

public class BookingConcessionEntity {

    public String itemCode;

    public String hopk;

    public String description;

    public int priceInCents;

    public double loyaltyPointsCost;

    public int quantity;

    public BookingModifierEntity[] modifiers;

    public String userComment;

    public int deliveryOption;

    public int prepareStatus;

    public DateTime prepareStatusDate;

    public String getItemCode() {
        return this.itemCode;
    }

    public String getHopk() {
        return this.hopk;
    }

    public String getDescription() {
        return this.description;
    }

    public int getPriceInCents() {
        return this.priceInCents;
    }

    public double getLoyaltyPointsCost() {
        return this.loyaltyPointsCost;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public BookingModifierEntity[] getModifiers() {
        return this.modifiers;
    }

    public String getUserComment() {
        return this.userComment;
    }

    public int getDeliveryOption() {
        return this.deliveryOption;
    }

    public int getPrepareStatus() {
        return this.prepareStatus;
    }

    public DateTime getPrepareStatusDate() {
        return this.prepareStatusDate;
    }

    /**
     * There are no setters for itemCode, hopk, prepareStatus or prepareStatusDate; those are
     * written only through their public fields.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setPriceInCents(int priceInCents) {
        this.priceInCents = priceInCents;
    }

    public void setLoyaltyPointsCost(double loyaltyPointsCost) {
        this.loyaltyPointsCost = loyaltyPointsCost;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setModifiers(BookingModifierEntity[] modifiers) {
        this.modifiers = modifiers;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }

    public void setDeliveryOption(int deliveryOption) {
        this.deliveryOption = deliveryOption;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Exact class comparison means a subclass instance never equals a BookingConcessionEntity,
        // which keeps equals symmetric.
        if (object == null || BookingConcessionEntity.class != object.getClass()) {
            return false;
        }

        BookingConcessionEntity that = (BookingConcessionEntity) object;

        if (this.priceInCents != that.priceInCents) {
            return false;
        }
        // Double.compare rather than == makes NaN equal to NaN and 0.0 unequal to -0.0, matching
        // the bit-based hash below.
        if (Double.compare(that.loyaltyPointsCost, this.loyaltyPointsCost) != 0) {
            return false;
        }
        if (this.quantity != that.quantity) {
            return false;
        }
        if (this.deliveryOption != that.deliveryOption) {
            return false;
        }
        if (this.prepareStatus != that.prepareStatus) {
            return false;
        }
        if (this.itemCode != null ? !this.itemCode.equals(that.itemCode) : that.itemCode != null) {
            return false;
        }
        if (this.hopk != null ? !this.hopk.equals(that.hopk) : that.hopk != null) {
            return false;
        }
        if (
            this.description != null ?
                !this.description.equals(that.description) :
                that.description != null) {
            return false;
        }
        // Arrays.equals compares the two modifier arrays element by element using each element's
        // equals. Two null arrays are equal, but a null array and an empty array are not.
        if (!Arrays.equals(this.modifiers, that.modifiers)) {
            return false;
        }
        if (
            this.userComment != null ?
                !this.userComment.equals(that.userComment) :
                that.userComment != null) {
            return false;
        }
        // Joda DateTime equality also compares chronology and zone, so the same instant held in
        // two different zones fails this check.
        return this.prepareStatusDate != null ?
            this.prepareStatusDate.equals(that.prepareStatusDate) :
            that.prepareStatusDate == null;

    }

    @Override
    public int hashCode() {
        // Fields are combined in order with multiplier 31, and a null field counts as 0. Any field
        // added to equals must be added here as well.
        int result = this.itemCode != null ? this.itemCode.hashCode() : 0;
        result = 31 * result + (this.hopk != null ? this.hopk.hashCode() : 0);
        result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
        result = 31 * result + this.priceInCents;
        // Folds the 64-bit pattern into 32 bits. For 1.0 the bits are 0x3FF0000000000000; XOR with
        // the upper half gives 0x3FF000003FF00000, and the int cast keeps 0x3FF00000.
        long temporary = Double.doubleToLongBits(this.loyaltyPointsCost);
        result = 31 * result + (int) (temporary ^ (temporary >>> 32));
        result = 31 * result + this.quantity;
        result = 31 * result + Arrays.hashCode(this.modifiers);
        result = 31 * result + (this.userComment != null ? this.userComment.hashCode() : 0);
        result = 31 * result + this.deliveryOption;
        result = 31 * result + this.prepareStatus;
        result = 31 * result + (this.prepareStatusDate != null ? this.prepareStatusDate.hashCode() : 0);
        return result;
    }

}

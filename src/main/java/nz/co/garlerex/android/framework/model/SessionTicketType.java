/*
 * Describes one ticket type offered for a session, with its price, loyalty and third-party flags,
 * sale limits, seat, optional barcode and the discounts it may take. A caller picks a discount
 * with applyDiscount or applyAllDiscounts, which store the cheapest qualifying Discount in
 * mDiscount. getUserPriceInCents and isPayWithPointsEligible then read that stored choice, so
 * their results change after each apply or removeDiscount call. getTicketCategory places the
 * ticket in one category by fixed precedence. Instances are built from a TicketType and
 * TicketGroup pair or from an OrderTicket, and parcel themselves as one JSON string.
 */
package nz.co.garlerex.android.framework.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

import unnamed.Discount;
import nz.co.garlerex.android.movie.mobileApi.json.Json;
import unnamed.SessionTicketTypeCreator;
import unnamed.OrderTicket;
import unnamed.TicketCategory;
import unnamed.TicketGroup;
import unnamed.TicketPackageContent;
import unnamed.TicketType;

public class SessionTicketType implements Parcelable {

    public static final Parcelable.Creator<SessionTicketType> CREATOR = new SessionTicketTypeCreator();

    public boolean IsChildOnlyTicket;
    public String CinemaId = null;
    public String TicketTypeCode = null;
    public String AreaCategoryCode = null;
    public String HeadOfficeGroupingCode = null;
    public String Description = null;
    public String DescriptionAlt = null;
    public String LongDescription = null;
    public String LongDescriptionAlt = null;
    public boolean IsPackageTicket;
    /**
     * Boxed so it can be null; getTicketCategory treats null like false.
     */
    public Boolean IsThirdPartyMemberTicket;
    public boolean IsRedemptionTicket;
    public boolean IsComplimentaryTicket;
    public long PriceInCents;
    public String PriceGroupCode = null;
    public String[] SalesChannels = null;
    public String ThirdPartyMembershipName = null;
    public Integer DisplaySequence = null;
    public Long SurchargeAmount = null;
    public String LoyaltyRecognitionId = null;
    public String LoyaltyBalanceTypeId = null;
    public Long LoyaltyQuantityAvailable = null;
    /**
     * Nullable; getUserPriceInCents treats null, or any value not above zero, as no points cost.
     */
    public Double LoyaltyPointsCost = null;
    public Integer QuantityAvailablePerOrder = null;
    /**
     * Keeps -1 unless the TicketType constructor copies a limit in.
     */
    public int MaxNumberOfTicketsPerOrder = -1;
    public String SeatNumber = null;
    public String SeatRowId = null;
    public Discount[] DiscountsAvailable = null;
    public TicketPackageContent PackageContent;
    public boolean IsAvailableForLoyaltyMembersOnly;
    public boolean IsAvailableAsLoyaltyRecognitionOnly;

    public String OptionalBarcode = null;
    public String OptionalBarcodePin = null;
    /**
     * Boxed but starts at 0 rather than null; equals and hashCode both include it.
     */
    public Integer bookingFeeOverridePriceCents = 0;
    /**
     * The discount currently applied to this ticket.
     */
    public Discount mDiscount = null;

    /**
     * Set a discount on this ticket. This fact will then have
     * side effects on certain methods of the Ticket
     */
    public void applyDiscount(boolean hasPointsBalance) {

        // Replaces any previous choice and stores null when no discount qualifies, so calling it
        // can also clear a discount.
        mDiscount = getDiscount(hasPointsBalance);
    }

    /**
     * Get the discount currently set on this Ticket
     */
    public Discount getDiscount() {

        return mDiscount;
    }

    /**
     * Remove any discount present on this Ticket
     */
    public void removeDiscount() {

        mDiscount = null;
    }

    /**
     * Fetches the discount with the lowest price. Loyalty-only discounts are
     * skipped unless {@code hasPointsBalance} is set.
     */
    private Discount getDiscount(boolean hasPointsBalance) {

        Discount discountToUse = null;

        // A null or empty array yields null.
        if (DiscountsAvailable == null || DiscountsAvailable.length == 0) {

            return null;
        }

        for (Discount discount : DiscountsAvailable) {

            // A loyalty-only discount counts only when hasPointsBalance is true. The strict
            // less-than keeps the first of equal prices: with qualifying prices 900, 700, 700 the
            // first 700 wins. If every discount is loyalty-only and hasPointsBalance is false,
            // null is returned.
            if ((hasPointsBalance || !discount.getIsLoyaltyOnly()) &&
                    (discountToUse == null || discount.getPriceToUseInCents() < discountToUse
                            .getPriceToUseInCents())) {

                discountToUse = discount;
            }
        }

        return discountToUse;
    }

    /**
     * Applies the discount with the lowest price and returns it
     */
    public Discount applyAllDiscounts() {

       // Uses the unfiltered search, so a loyalty-only discount can be stored here even when the
       // user has no points balance.
       mDiscount =  getAllDiscount();

        return mDiscount;
    }

    /**
     * Applies to all users
     * Fetches the discount with the lowest price
     */
    public Discount getAllDiscount() {

        Discount discountToUse = null;

        if (DiscountsAvailable == null || DiscountsAvailable.length == 0) {

            return null;
        }

        for (Discount discount : DiscountsAvailable) {

            // Same cheapest-first rule as the filtered search, with ties keeping the earliest, but
            // no entry is skipped.
            if (discountToUse == null || discount.getPriceToUseInCents() < discountToUse.getPriceToUseInCents()) {

                discountToUse = discount;
            }
        }

        return discountToUse;
    }

    /**
     * The ticket category to which this ticket belongs.
     */
    public TicketCategory getTicketCategory() {

        // Checks run in priority order, so a third-party member ticket stays
        // THIRD_PARTY_MEMBER_TICKETS even if it is also loyalty-only or a redemption ticket.
        // Testing for null first avoids unboxing a null Boolean.
        if(IsThirdPartyMemberTicket != null && IsThirdPartyMemberTicket) {
            return TicketCategory.THIRD_PARTY_MEMBER_TICKETS;
        }

        // A non-empty LoyaltyRecognitionId or the members-only flag outranks IsRedemptionTicket,
        // so a redemption ticket with a recognition id is LOYALTY.
        if(isQualifiedLoyaltyRecognition() || IsAvailableForLoyaltyMembersOnly) {
            return TicketCategory.LOYALTY;
        }

        if(IsRedemptionTicket) {
            return TicketCategory.VOUCHER;
        }

        return TicketCategory.STANDARD;
    }

    /**
     * Returns the discounted price when a discount is applied, the ticket is not
     * eligible for paying with points and it has no positive points cost;
     * otherwise the full price.
     *
     * @return the price that the user is paying in cents
     */
    public long getUserPriceInCents() {

        // Example: PriceInCents 1500 with a stored discount priced 1200, a discount points cost of
        // 0 and LoyaltyPointsCost null gives 1200. If the discount instead costs 50 points and is
        // priced 0, the ticket is pay-with-points eligible and 1500 is returned; 1500 is also
        // returned when LoyaltyPointsCost is 2.0. Written as a negated greater-than, a NaN points
        // cost counts as no cost.
        if (mDiscount != null && !isPayWithPointsEligible()
                && (LoyaltyPointsCost == null || !(LoyaltyPointsCost > 0))) {

            return mDiscount.getPriceToUseInCents();
        }

        return PriceInCents;
    }

    /**
     * Is the user eligible to pay for this ticket with points.
     */
    public boolean isPayWithPointsEligible() {

        // Reads the stored mDiscount through the public getDiscount, so it is false until a
        // discount is applied. All four conditions must hold: no recognition id, a discount
        // present, the ticket not limited to recognition, and a discount that costs points while
        // its cash price is exactly 0.
        return !isQualifiedLoyaltyRecognition() && getDiscount() != null &&
                        !IsAvailableAsLoyaltyRecognitionOnly &&
                        getDiscount().getLoyaltyPointsCost() > 0 &&
                        getDiscount().getPriceToUseInCents() == 0;
    }

    /**
     * Is the user able to get loyalty recognition for this ticket.
     */
    public final boolean isQualifiedLoyaltyRecognition() {
        // An empty string counts as no recognition id, the same as null.
        return LoyaltyRecognitionId != null && !LoyaltyRecognitionId.isEmpty();
    }

    /**
     * Leaves fields at their declared defaults.
     */
    public SessionTicketType() {
    }

    /**
     * Only these fields are copied; loyalty, discount, seat and barcode fields keep their
     * defaults. The int price widens to long.
     */
    public SessionTicketType(TicketType tt, TicketGroup tg, int priceCents) {

        PriceGroupCode = tg.getGroupId();
        TicketTypeCode = tt.getTicketTypeId();
        Description = tt.getName();
        MaxNumberOfTicketsPerOrder = tt.getMaxLimitPerOrder();

        AreaCategoryCode = String.valueOf(tt.getmAreaCategoryId());
        IsComplimentaryTicket = tt.isComplementary();
        IsRedemptionTicket = tt.isRedemption();
        IsAvailableForLoyaltyMembersOnly = tt.isLoyaltyOnly();
        PriceInCents = priceCents;
    }

    public SessionTicketType(TicketType tt, TicketGroup tg, int priceCents, String optionalBarcode, String optionalBarcodePin) {

        // Delegates first, so the barcode and PIN are the only difference from the three-argument
        // form.
        this(tt, tg, priceCents);

        OptionalBarcode = optionalBarcode;
        OptionalBarcodePin = optionalBarcodePin;
    }
    /**
     * Copies code, price, descriptions, package flag and recognition id. A non-empty recognition
     * id here makes getTicketCategory return LOYALTY, since IsThirdPartyMemberTicket stays null.
     */
    public SessionTicketType(OrderTicket t) {

        TicketTypeCode = t.TicketTypeCode;
        // A price of 0 or below is not copied, so PriceInCents stays 0 in that case.
        if(t.PriceCents > 0)
            PriceInCents = t.PriceCents;
        Description = t.Description;
        DescriptionAlt = t.AltDescription;
        IsPackageTicket = t.IsTicketPackage;
        LoyaltyRecognitionId = t.LoyaltyRecognitionId;

    }

    /**
     * Returns 0 because no file descriptors are marshalled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Requires exactly the same class, so a subclass instance never equals a SessionTicketType.
     * Every field takes part, mDiscount included, so applying or removing a discount changes
     * equality; arrays are compared element by element.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if ((o == null) || (SessionTicketType.class != o.getClass())) {
            return false;
        }

        SessionTicketType that = (SessionTicketType) o;

        return IsChildOnlyTicket == that.IsChildOnlyTicket &&
                IsPackageTicket == that.IsPackageTicket &&
                IsRedemptionTicket == that.IsRedemptionTicket &&
                IsComplimentaryTicket == that.IsComplimentaryTicket &&
                PriceInCents == that.PriceInCents &&
                IsAvailableForLoyaltyMembersOnly == that.IsAvailableForLoyaltyMembersOnly &&
                IsAvailableAsLoyaltyRecognitionOnly == that.IsAvailableAsLoyaltyRecognitionOnly &&
                MaxNumberOfTicketsPerOrder == that.MaxNumberOfTicketsPerOrder &&
                Objects.equals(CinemaId, that.CinemaId) &&
                Objects.equals(TicketTypeCode, that.TicketTypeCode) &&
                Objects.equals(AreaCategoryCode, that.AreaCategoryCode) &&
                Objects.equals(HeadOfficeGroupingCode, that.HeadOfficeGroupingCode) &&
                Objects.equals(Description, that.Description) &&
                Objects.equals(DescriptionAlt, that.DescriptionAlt) &&
                Objects.equals(LongDescription, that.LongDescription) &&
                Objects.equals(LongDescriptionAlt, that.LongDescriptionAlt) &&
                Objects.equals(PackageContent, that.PackageContent) &&
                Objects.equals(PriceGroupCode, that.PriceGroupCode) &&
                Arrays.equals(SalesChannels, that.SalesChannels) &&
                Objects.equals(ThirdPartyMembershipName, that.ThirdPartyMembershipName) &&
                Objects.equals(IsThirdPartyMemberTicket, that.IsThirdPartyMemberTicket) &&
                Objects.equals(DisplaySequence, that.DisplaySequence) &&
                Objects.equals(SurchargeAmount, that.SurchargeAmount) &&
                Objects.equals(LoyaltyRecognitionId, that.LoyaltyRecognitionId) &&
                Objects.equals(LoyaltyBalanceTypeId, that.LoyaltyBalanceTypeId) &&
                Objects.equals(LoyaltyQuantityAvailable, that.LoyaltyQuantityAvailable) &&
                Objects.equals(LoyaltyPointsCost, that.LoyaltyPointsCost) &&
                Objects.equals(QuantityAvailablePerOrder, that.QuantityAvailablePerOrder) &&
                Objects.equals(SeatNumber, that.SeatNumber) &&
                Objects.equals(SeatRowId, that.SeatRowId) &&
                Arrays.equals(DiscountsAvailable, that.DiscountsAvailable) &&
                Objects.equals(OptionalBarcode, that.OptionalBarcode) &&
                Objects.equals(OptionalBarcodePin, that.OptionalBarcodePin) &&
                Objects.equals(bookingFeeOverridePriceCents, that.bookingFeeOverridePriceCents) &&
                Objects.equals(mDiscount, that.mDiscount);
    }

    @Override
    public int hashCode() {

        // Arrays are kept out of Objects.hash because it would hash them by identity. They are
        // folded in afterwards with Arrays.hashCode, so equal contents give equal hashes. Because
        // mutable public fields take part, an instance must not be changed while it is a key in a
        // hash-based collection.
        int result = Objects.hash(CinemaId, TicketTypeCode, AreaCategoryCode, HeadOfficeGroupingCode, Description, DescriptionAlt,
                LongDescription, LongDescriptionAlt, IsChildOnlyTicket, IsPackageTicket, IsRedemptionTicket, IsComplimentaryTicket,
                PackageContent, PriceGroupCode, PriceInCents, ThirdPartyMembershipName, IsThirdPartyMemberTicket, DisplaySequence, SurchargeAmount,
                IsAvailableForLoyaltyMembersOnly, IsAvailableAsLoyaltyRecognitionOnly,
                LoyaltyRecognitionId, LoyaltyBalanceTypeId, LoyaltyQuantityAvailable,
                LoyaltyPointsCost, QuantityAvailablePerOrder, MaxNumberOfTicketsPerOrder,
                SeatNumber, SeatRowId, OptionalBarcode, OptionalBarcodePin, bookingFeeOverridePriceCents,
                mDiscount);
        result = 31 * result + Arrays.hashCode(SalesChannels);
        result = 31 * result + Arrays.hashCode(DiscountsAvailable);
        return result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Serializes the whole object, mDiscount included, into one string; the int argument is
        // unused.
        parcel.writeString(Json.serialize(this));
    }
}

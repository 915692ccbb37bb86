/*
 * Shared state and behavior for one concession in an order: a random UUID identity, a comment,
 * optional delivery seats and a deal price, description and definition id. Subclasses supply
 * getQuantity; getPriceInCents, and so getCostInCents, prefers the deal price when a definition id
 * is set, and costs subtract recognition units from the paid count. getAddToOrderModels splits a
 * selection into a paid line and a recognition or promo line, then fills head office code,
 * delivery option and seat info in that order. Bundle save/restore carries the comment and seats,
 * and tryMergeFrom decides whether two selections describe the same purchase.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import nz.co.garlerex.android.movie.abc.feature.deals.data.ConcessionDealComponent;
import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal;
import nz.co.garlerex.android.movie.abc.ui.utils.ConcessionHelperKt;

import nz.co.garlerex.android.framework.model.Concession;
import unnamed.ConcessionDeliveryInfo;
import unnamed.ConcessionOrderItem;
import unnamed.ConcessionItem;
import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SelectedSeat;
import unnamed.NullSafeStringUtils;
import unnamed.NullSafeStringUtils;

/**
 * Base class for selection containers
 */
public abstract class SelectionBase implements Selection {

    /**
     * Bundle keys for the comment and the delivery seats.
     */
    public static final String COMMENT = "comment";
    public static final String SEATS = "seats";
    public final Concession concession;
    /**
     * Null and empty both mean no seat delivery; tryMergeFrom and populateDeliveryInfoData treat
     * them alike.
     */
    public Set<SelectedSeat> deliverySeats;
    /**
     * Random per construction and copied by clone, so a clone matches its source in equals and is
     * refused by tryMergeFrom.
     */
    public UUID id;
    public String comment;
    /**
     * hasDeal looks only at dealDefinitionId, and getPriceInCents uses dealPriceCents only when
     * both it and the definition id are non-null.
     */
    public Integer dealPriceCents = null;
    public String dealDefinitionId = null;
    public String dealDescription = null;

    /**
     * Each new selection gets a fresh random id and an empty comment; seats and deal fields start
     * null.
     */
    public SelectionBase(Concession concession) {
        id = UUID.randomUUID();
        comment = "";
        this.concession = concession;
    }

    /**
     * Head office code and delivery option are set only for ConcessionItem concessions. Delivery
     * info is attempted either way but is added only when the item already has delivery option 1.
     */
    private void populateConcessionModel(int defaultDeliveryMode, ConcessionOrderItem concessionOrderItem) {
        if (concession instanceof ConcessionItem) {
            concessionOrderItem.setHeadOfficeItemCode(((ConcessionItem) concession).HeadOfficeItemCode);
            populateDeliveryOption(concessionOrderItem, defaultDeliveryMode);
        }

        // Runs after the delivery option is set, because seat info is added only for delivery
        // option 1.
        populateDeliveryInfoData(concessionOrderItem);
    }

    /**
     * All three deal fields change only when the component yields a price for this concession's
     * price; each false return leaves earlier deal data in place. dealDescription may still end up
     * null if the deal has no name.
     */
    @Override
    public Boolean applyDeal(SimpleConcessionDeal deal) {

        if (deal == null) {
            return false;
        }

        ConcessionDealComponent dealComponent = deal.getDealComponent(concession.getId());

        if (dealComponent == null) {
            return false;
        }

        Integer dealCentPrice = ConcessionHelperKt.getDealPriceInCent(concession.getPriceInCents(), dealComponent);
        if (dealCentPrice == null) {
            return false;
        }

        dealPriceCents = dealCentPrice;
        dealDescription = deal.getDealName();
        dealDefinitionId = deal.getDealDefinitionId();

        return true;
    }

    /**
     * Deal fields are not compared, and id is random per construction, so two separately built
     * selections differ unless id is reassigned.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SelectionBase that = (SelectionBase) o;

        if (!concession.equals(that.concession)) return false;
        if (deliverySeats != null ? !deliverySeats.equals(that.deliverySeats) : that.deliverySeats != null)
            return false;
        if (!id.equals(that.id)) return false;
        return comment != null ? comment.equals(that.comment) : that.comment == null;

    }

    /**
     * Recognition units count only when the concession has recognition without a discount, or has
     * a discount of type 0; otherwise every unit goes on the paid line. Example: quantity 4,
     * recognition 1, recognition without discount gives a paid line of 3 and a recognition line of
     * 1 carrying the recognition id and sequence number.
     */
    @Override
    public List<ConcessionOrderItem> getAddToOrderModels(int defaultDeliveryOption) {

        List<ConcessionOrderItem> result = new ArrayList<>();

        int recognitionQuantity = 0;
        if (concession.hasRecognition()
                && !concession.canApplyDiscount()) {
            recognitionQuantity = getRecognitionQuantity();
        } else if (concession.canApplyDiscount()
                && concession.getDiscountInfo().DiscountType == 0) {
            recognitionQuantity = getRecognitionQuantity();
        }

        int quantity = getQuantity() - recognitionQuantity;

        if (quantity > 0) {
            ConcessionOrderItem concessionOrderItem = new ConcessionOrderItem();
            concessionOrderItem.setItemId(concession.getId());
            concessionOrderItem.setQuantity(quantity);

            // The promo code is skipped when a deal is set, so deal pricing takes precedence on
            // paid units.
            if (concession.canApplyDiscount() &&
                concession.getDiscountInfo().DiscountType != 0 &&
                !hasDeal()) {
                concessionOrderItem.setPromoCode(concession.getDiscountInfo().Code);
            }

            populateConcessionModel(defaultDeliveryOption, concessionOrderItem);
            result.add(concessionOrderItem);
        }

        if (recognitionQuantity > 0) {

            ConcessionOrderItem concessionOrderItem = new ConcessionOrderItem();
            concessionOrderItem.setItemId(concession.getId());
            concessionOrderItem.setQuantity(recognitionQuantity);

            // Mirrors the condition that counted these units: recognition data for the no-discount
            // case, the promo code for discount type 0.
            if (concession.hasRecognition() && !concession.canApplyDiscount()) {

                concessionOrderItem.setRecognitionId(String.valueOf(concession.getRecognitionId()));
                concessionOrderItem.setRecognitionSequenceNumber(concession.getRecognitionSequenceNumber());
            } else {
                concessionOrderItem.setPromoCode(concession.getDiscountInfo().Code);

            }

            populateConcessionModel(defaultDeliveryOption, concessionOrderItem);
            result.add(concessionOrderItem);
        }

        return result;
    }

    /**
     * Null and blank both read as an empty string, which lets tryMergeFrom treat them as the same
     * comment.
     */
    @Override
    public String getComment() {
        return NullSafeStringUtils.isBlank(comment) ? "" : comment;
    }

    @Override
    public Concession getConcession() {
        return concession;
    }

    /**
     * Example: quantity 3, recognition 1 and price 450 give 900 cents.
     */
    @Override
    public int getCostInCents() {
        int price = getPriceInCents();
        return (getQuantity() - getRecognitionQuantity()) * price;
    }

    @Override
    public String getDealDefinitionId() {
        return dealDefinitionId;
    }

    @Override
    public String getDealDescription() {
        return dealDescription;
    }

    @Override
    public Integer getDealPriceCents() {
        return dealPriceCents;
    }

    /**
     * Expects non-null delivery seats; populateDeliveryInfoData checks for them before calling.
     * Each seat becomes a seat selection with row label, seat label, area number, column index and
     * row index.
     */
    public ConcessionDeliveryInfo getDeliveryInfo() {
        ConcessionDeliveryInfo deliveryInfo = new ConcessionDeliveryInfo();
        deliveryInfo.Comment = getComment();
        deliveryInfo.Seats = new ArrayList<>();

        for (SelectedSeat seat : getDeliverySeats()) {

            ConcessionDeliveryInfo.SeatSelection seatModel = new ConcessionDeliveryInfo.SeatSelection(
                    seat.RowLabel,
                    seat.SeatLabelExcludingRow,
                    seat.AreaNumber,
                    seat.ColumnIndex,
                    seat.RowIndex);

            deliveryInfo.Seats.add(seatModel);
        }

        return deliveryInfo;
    }

    @Override
    public Set<SelectedSeat> getDeliverySeats() {
        return deliverySeats;
    }

    @Override
    public UUID getId() {
        return id;
    }

    /**
     * Only recognition units cost points; getRecognitionQuantity is 0 here unless a subclass
     * overrides it.
     */
    @Override
    public double getPointsCost() {
        return concession.getRecognitionPointsCost() * getRecognitionQuantity();
    }

    /**
     * Example: a deal price of 300 with a definition id wins over a list price of 450; without a
     * deal a null list price reads as 0.
     */
    @Override
    public int getPriceInCents() {
        if (hasDeal() && dealPriceCents != null) return dealPriceCents;

        return getConcession().getPriceInCents() != null ? getConcession().getPriceInCents() : 0;
    }

    @Override
    public abstract int getQuantity();

    /**
     * Defaults to 0, and setRecognitionQuantity(int) here throws, so recognition counts exist only
     * where a subclass overrides these.
     */
    @Override
    public int getRecognitionQuantity() {
        return 0;
    }

    @Override
    public int getRetailCostInCents() {
        int price = getRetailPriceInCents();
        return (getQuantity() - getRecognitionQuantity()) * price;
    }

    /**
     * A null retail price reads as 0, so such an item adds nothing to retail cost.
     */
    @Override
    public int getRetailPriceInCents() {
        return getConcession().getRetailPriceInCents() != null ? getConcession().getRetailPriceInCents() : 0;
    }

    @Override
    public String getSummary(String valueFormat, String itemSeparator) {
        return "";
    }

    /**
     * Depends only on dealDefinitionId, so a deal without a price still counts, and
     * getPriceInCents then falls back to the list price.
     */
    @Override
    public boolean hasDeal() {
        return dealDefinitionId != null;
    }

    /**
     * Uses the same four fields as equals.
     */
    @Override
    public int hashCode() {
        int result = concession.hashCode();
        result = 31 * result + (deliverySeats != null ? deliverySeats.hashCode() : 0);
        result = 31 * result + id.hashCode();
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        return result;
    }


    /**
     * Adds seat info only when seats exist and the item's delivery option is already 1, so
     * populateDeliveryOption must run first.
     */
    public void populateDeliveryInfoData(ConcessionOrderItem concessionOrderItem) {
        Set<SelectedSeat> seats = getDeliverySeats();
        if (seats != null && !seats.isEmpty()) {
            if (concessionOrderItem.getDeliveryOption() == 1) {
                concessionOrderItem.setDeliveryInfo(getDeliveryInfo());
            }
        }
    }

    /**
     * Example: mode 1 gives 1 whatever the default, while mode 3 with a default of 2 gives 2.
     */
    public void populateDeliveryOption(ConcessionOrderItem concessionOrderItem, int defaultDeliveryOption) {
        // delivery mode 3 leaves the choice to the given default
        int deliveryOption = (concession.getAvailableDeliveryMode() != 3)
                ? concession.getAvailableDeliveryMode()
                : defaultDeliveryOption;

        concessionOrderItem.setDeliveryOption(deliveryOption);
    }

    /**
     * Seats stay as they were when the bundle has none; the comment is read as saved and may be
     * null, which getComment turns into an empty string.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey(SEATS)) {
            deliverySeats = (HashSet<SelectedSeat>) savedInstanceState.getSerializable(SEATS);
        }

        comment = savedInstanceState.getString(COMMENT);
    }

    /**
     * Seats are copied into a HashSet because restoreState casts the stored value back to HashSet.
     */
    @Override
    public void saveState(Bundle outState) {
        if (deliverySeats != null) {
            outState.putSerializable(SEATS, new HashSet<>(deliverySeats));
        }

        outState.putString(COMMENT, comment);
    }

    @Override
    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public void setDealDefinitionId(String definitionId) {
        dealDefinitionId = definitionId;
    }

    @Override
    public void setDealDescription(String description) {
        dealDescription = description;
    }

    @Override
    public void setDealPriceCents(Integer priceInCents) {
        dealPriceCents = priceInCents;
    }

    /**
     * Stores the given set itself, not a copy.
     */
    @Override
    public void setDeliverySeats(Set<SelectedSeat> seats) {
        deliverySeats = seats;
    }

    /**
     * Throws kotlin NotImplementedError, so only a subclass that overrides this can record
     * recognition units.
     */
    @Override
    public void setRecognitionQuantity(int quantity) {
        throw new NotImplementedError();
    }

    /**
     * Tries to merge another {@link Selection} with this one
     *
     * @param other another {@link Selection} not being this one. Preferably of same type and equivalent data
     * @return true if selection was successfully merged, otherwise false
     */
    @Override
    public boolean tryMergeFrom(Selection other) {
        // Checks only that other is a compatible duplicate and merges nothing itself; subclasses
        // add the counts after a true result. Passing this or a clone with the same id throws
        // instead of returning false.
        if (this == other || id.equals(other.getId())) {
            throw new IllegalStateException("Can not merge with itself");
        }

        // selections are different concession items
        if (!this.concession.getId().equals(other.getConcession().getId())) return false;

        // other has seats & this does not
        if ((deliverySeats == null || deliverySeats.isEmpty())
                && (other.getDeliverySeats() != null && !other.getDeliverySeats().isEmpty())) {
            return false;
        }

        // this has seats & other does not
        if ((deliverySeats != null && !deliverySeats.isEmpty())
                && (other.getDeliverySeats() == null || other.getDeliverySeats().isEmpty())) {
            return false;
        }

        // ok they both have seats, better be the same
        if (deliverySeats != null
                && other.getDeliverySeats() != null
                && !deliverySeats.equals(other.getDeliverySeats())) {
            return false;
        }

        // comments should be the same
        if (!NullSafeStringUtils.areEqual(getComment(), other.getComment())) {
            return false;
        }

        // deal definitions should be equal
        if (!NullSafeStringUtils.areEqual(dealDefinitionId, other.getDealDefinitionId())) {
            return false;
        }

        // if both have deals then double check the prices are the same
        if (dealDefinitionId != null && other.getDealDefinitionId() != null) {
            // Null-safe comparison: differing deal prices under the same deal definition block the
            // merge.
            return Intrinsics.areEqual(dealPriceCents, other.getDealPriceCents());
        }

        return true;
    }

    /**
     * Field copy shares the concession and deal values; only the seat set is copied, so seat edits
     * on the clone don't reach the source.
     */
    @Override
    public Selection clone() {
        try {
            SelectionBase cloned = (SelectionBase) super.clone();

            if (deliverySeats != null) {
                cloned.setDeliverySeats(new HashSet<>(deliverySeats));
            }

            return cloned;
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(this.toString() + " is not clonable");
        }
    }

    /**
     * Orders by concession description ignoring case; this ordering can call two selections even
     * when equals, which also compares id, seats and comment, does not.
     */
    @Override
    public int compareTo(Selection another) {
        return getConcession().getDescription().toLowerCase()
                .compareTo(another.getConcession().getDescription().toLowerCase());
    }

}

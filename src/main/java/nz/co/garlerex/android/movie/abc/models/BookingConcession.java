/*
 * Holds one concession line of a booking, with its quantities, prices, loyalty costs, delivery
 * details and modifiers. getCostInCents returns the stored cost, or derives one from unit price,
 * modifiers and net quantity.
 */
package nz.co.garlerex.android.movie.abc.models;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.CollectedStatus;
import unnamed.ConcessionModifier;
import org.joda.time.DateTime;

public class BookingConcession {

    public int quantityBooked;
    public int quantityRefunded;
    public String summary;
    public String description;
    public String descriptionAlt;
    public String comment;
    public String hopk;
    public double loyaltyPointsCost;
    public double totalLoyaltyPointsCost;
    public Integer lineItemNumber;
    public Integer itemSequenceNumber;
    public int priceInCents;
    public int costInCents;
    public String itemId;
    public String purchaseType;
    public CollectedStatus collectedStatus;
    public BookingPrepareStatus prepareStatus;
    public DateTime prepareStatusDate;
    public boolean isBookingFee;

    public Set<DeliverySeat> deliverySeats;
    public String recipient;
    public int deliveryOption;
    public Boolean isElectronicDelivery;
    public String refundedStatus;

    /**
     * Final and filled in place; getCostInCents adds each modifier's PriceInCents times its
     * Quantity to the unit price.
     */
    public final List<ConcessionModifier> modifiers = new ArrayList<>();

    /**
     * For example, priceInCents 500, one modifier at 100 × 2, quantityBooked 3 and
     * quantityRefunded 1 give (500 + 200) × 2 = 1400. Any positive loyaltyPointsCost keeps the
     * stored costInCents, even when that is 0.
     */
    public int getCostInCents () {
        int modifierCostInCents = 0;
        for (ConcessionModifier modifier : this.modifiers) {
            modifierCostInCents += modifier.PriceInCents * modifier.Quantity;
        }
        // Without an explicit cost or loyalty cost, derive it from unit price, modifiers and net quantity
        return (this.costInCents <= 0 && this.loyaltyPointsCost <= 0.0) ?
                (this.priceInCents + modifierCostInCents) * (this.quantityBooked - this.quantityRefunded) :
                this.costInCents;
    }

}

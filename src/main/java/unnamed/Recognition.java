package unnamed;

/**
 * How a loyalty reward is priced: a percentage or an amount off, or a price to pay and points to
 * spend. A null field is one the reward does not use; PercentageOff is a fraction (0.25 is 25%).
 */
public class Recognition {
    public Float PercentageOff;
    public Double DollarAmountOff;
    public Double PriceToUse;
    public Double PointsCost;

    public boolean hasPercentageOff() {
        return PercentageOff != null;
    }

    public boolean hasDollarAmountOff() {
        return DollarAmountOff != null;
    }

    public boolean hasPriceToUse() {
        return PriceToUse != null;
    }

    public boolean hasPointsCost() {
        return PointsCost != null;
    }

    /**
     * True when the reward costs neither money nor points.
     */
    public boolean isFree() {
        return (PriceToUse == null || PriceToUse == 0) && (PointsCost == null || PointsCost == 0);
    }
}

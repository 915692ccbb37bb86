package unnamed;

/**
 * The loyalty points an order used and earned.
 */
public class LoyaltyPoints {
    public double PointsRedeemed;
    public double PointsEarned;

    public double pointsRedeemed() {
        return PointsRedeemed;
    }

    public double pointsEarned() {
        return PointsEarned;
    }
}

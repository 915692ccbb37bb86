package unnamed;

import nz.co.garlerex.android.framework.model.seating.validation.SeatValidationSettings;

/**
 * A picked seat must not leave a single free seat between it and an aisle or the row's end.
 */
public class SeatPlacementRule implements SeatValidationRule {
    public final SeatValidationSettings settings;

    public SeatPlacementRule(SeatValidationSettings settings) {
        this.settings = settings;
    }

    @Override
    public boolean seatIsValid(SeatModel seat) {
        return !SeatValidationRule.leavesSingleSeat(seat, after -> after == null);
    }
}

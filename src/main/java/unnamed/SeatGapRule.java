package unnamed;

import nz.co.garlerex.android.framework.model.seating.validation.SeatValidationSettings;

/**
 * A picked seat must not leave a single free seat between it and another picked seat.
 */
public class SeatGapRule implements SeatValidationRule {
    public final SeatValidationSettings settings;

    public SeatGapRule(SeatValidationSettings settings) {
        this.settings = settings;
    }

    @Override
    public boolean seatIsValid(SeatModel seat) {
        return !SeatValidationRule.leavesSingleSeat(seat, after -> after != null && after.isSelected());
    }
}

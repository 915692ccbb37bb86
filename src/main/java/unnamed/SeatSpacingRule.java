package unnamed;

import nz.co.garlerex.android.framework.model.seating.validation.SeatValidationSettings;

/**
 * A picked seat must not leave a single free seat between it and a seat that is taken.
 */
public class SeatSpacingRule implements SeatValidationRule {
    public final SeatValidationSettings settings;

    public SeatSpacingRule(SeatValidationSettings settings) {
        this.settings = settings;
    }

    @Override
    public boolean seatIsValid(SeatModel seat) {
        return !SeatValidationRule.leavesSingleSeat(seat, after -> after != null && !after.isSelected() && !SeatValidationRule.isFree(after));
    }
}

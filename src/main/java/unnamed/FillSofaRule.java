package unnamed;

import nz.co.garlerex.android.framework.model.seating.validation.SeatValidationSettings;

/**
 * When sofas must be filled, a picked sofa seat must not leave another seat of its sofa empty.
 */
public class FillSofaRule implements SeatValidationRule {
    public final SeatValidationSettings settings;

    public FillSofaRule(SeatValidationSettings settings) {
        this.settings = settings;
    }

    @Override
    public boolean seatIsValid(SeatModel seat) {
        if (!settings.MustFillSofa) {
            return true;
        }
        for (SeatModel other : SeatValidationRule.groupOf(seat)) {
            if (other.getCurrentStatus() == SeatStatus.Empty) {
                return false;
            }
        }
        return true;
    }
}

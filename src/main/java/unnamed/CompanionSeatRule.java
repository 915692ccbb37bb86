package unnamed;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.model.seating.validation.SeatValidationSettings;

/**
 * A picked companion seat must be booked with its wheelchair (special) seat: a seat of its group,
 * or without a group a seat next to it, that the plan gave as Special and that is picked too.
 */
public class CompanionSeatRule implements SeatValidationRule {
    public final SeatValidationSettings settings;

    public CompanionSeatRule(SeatValidationSettings settings) {
        this.settings = settings;
    }

    @Override
    public boolean seatIsValid(SeatModel seat) {
        if (settings.CanPurchaseCompanionSeatsWithoutSpecialSeat || seat.getOriginalSeatStatus() != SeatStatus.Companion) {
            return true;
        }
        List<SeatModel> partners = SeatValidationRule.groupOf(seat);
        if (partners.isEmpty()) {
            partners = new ArrayList<>();
            partners.add(SeatValidationRule.neighbour(seat, -1));
            partners.add(SeatValidationRule.neighbour(seat, 1));
        }
        for (SeatModel partner : partners) {
            if (partner != null && partner.getOriginalSeatStatus() == SeatStatus.Special && partner.isSelected()) {
                return true;
            }
        }
        return false;
    }
}

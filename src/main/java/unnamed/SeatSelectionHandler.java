package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks and releases seats. A picked seat is Reserved; a released one gets back the status the
 * plan gave it, or Empty when the plan had it held for this order. In the food and drink flow one
 * seat of any kind that exists may be picked; otherwise a category takes at most as many seats as
 * it has tickets, and a tap on a seat of a full category does nothing.
 */
public class SeatSelectionHandler {
    public final TheatreModel theatreModel;
    public final SeatLayoutSettings settings;
    public final SeatingEventListener listener;
    public final boolean isFoodAndDrinkFlow;

    public SeatSelectionHandler(TheatreModel theatreModel, SeatLayoutSettings settings, SeatingEventListener listener,
                                boolean isFoodAndDrinkFlow) {
        this.theatreModel = theatreModel;
        this.settings = settings;
        this.listener = listener;
        this.isFoodAndDrinkFlow = isFoodAndDrinkFlow;
    }

    public void selectSeat(SeatModel seat) {
        if (seat != null) {
            seat.setStatus(SeatStatus.Reserved);
        }
    }

    public void deselectSeat(SeatModel seat) {
        if (seat != null) {
            SeatStatus original = seat.getOriginalSeatStatus();
            seat.setStatus(original == SeatStatus.Reserved ? SeatStatus.Empty : original);
        }
    }

    /**
     * A picked seat is released (with the rest of its sofa when sofas are taken whole); any other
     * seat is picked if it may be. A sofa that does not fit in what is left of the category is
     * not picked, and the listener hears InsufficientToFillSofa.
     */
    public void handleSeatClick(SeatModel seat) {
        if (seat.isSelected()) {
            for (SeatModel groupSeat : seatsToTakeWith(seat)) {
                deselectSeat(groupSeat);
            }
            return;
        }
        if (isFoodAndDrinkFlow) {
            if (!isUnusable(seat.getOriginalSeatStatus())) {
                for (SeatModel selected : theatreModel.getSelectedSeats()) {
                    deselectSeat(selected);
                }
                selectSeat(seat);
            }
            return;
        }
        if (!isSelectable(seat)) {
            return;
        }
        List<SeatModel> toSelect = seatsToTakeWith(seat);
        AreaCategoryModel category = seat.getParentRow().getParentArea().getParentAreaCategory();
        int free = category.getMaximumSelectedSeats() - category.getSelectedSeats().size();
        if (toSelect.size() > free) {
            if (toSelect.size() > 1 && listener != null) {
                listener.onSeatingEvent(SeatingEvent.InsufficientToFillSofa);
            }
            return;
        }
        for (SeatModel groupSeat : toSelect) {
            selectSeat(groupSeat);
        }
    }

    /**
     * The seat alone, or, when sofas must be filled, the seat and the other seats of its sofa
     * that are in the same state.
     */
    private List<SeatModel> seatsToTakeWith(SeatModel seat) {
        List<SeatModel> seats = new ArrayList<>();
        seats.add(seat);
        if (!settings.MustFillSofa) {
            return seats;
        }
        for (SeatModel groupSeat : groupOf(seat)) {
            if (groupSeat != seat && groupSeat.isSelected() == seat.isSelected()
                    && (groupSeat.isSelected() || isSelectable(groupSeat))) {
                seats.add(groupSeat);
            }
        }
        return seats;
    }

    private List<SeatModel> groupOf(SeatModel seat) {
        List<SeatModel> group = new ArrayList<>();
        List<SeatCoordinates> coordinates = seat.getSeatsInGroup();
        if (coordinates == null) {
            return group;
        }
        String categoryCode = seat.getParentRow().getParentArea().getParentAreaCategory().getAreaCategoryCode();
        for (SeatCoordinates position : coordinates) {
            SeatModel groupSeat = theatreModel.getSeatAtPosition(categoryCode, position.AreaNumber,
                    position.RowIndex, position.ColumnIndex);
            if (groupSeat != null) {
                group.add(groupSeat);
            }
        }
        return group;
    }

    private boolean isSelectable(SeatModel seat) {
        SeatStatus original = seat.getOriginalSeatStatus();
        boolean allowed = original == SeatStatus.Empty || original == SeatStatus.Reserved
                || (original == SeatStatus.Special && settings.CanPurchaseSpecialSeats)
                || (original == SeatStatus.Companion && settings.CanPurchaseCompanionSeats);
        if (!allowed) {
            return false;
        }
        if (!settings.AllowSelectedSofa) {
            for (SeatModel groupSeat : groupOf(seat)) {
                if (groupSeat.getOriginalSeatStatus() == SeatStatus.Sold) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isUnusable(SeatStatus status) {
        return status == SeatStatus.Unavailable || status == SeatStatus.Broken || status == SeatStatus.House;
    }
}

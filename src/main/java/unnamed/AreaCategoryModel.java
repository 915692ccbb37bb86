package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An area category of the seat plan (a kind of seat with its own tickets): its areas and how
 * many seats the order's tickets let the user pick in it.
 */
public class AreaCategoryModel {
    public final String areaCategoryCode;
    public final int maximumSelectedSeats;
    public final boolean inSeatDeliveryEnabled;
    public final List<SeatArea> areas = new ArrayList<>();

    public AreaCategoryModel(String areaCategoryCode, int maximumSelectedSeats, boolean inSeatDeliveryEnabled) {
        this.areaCategoryCode = areaCategoryCode;
        this.maximumSelectedSeats = maximumSelectedSeats;
        this.inSeatDeliveryEnabled = inSeatDeliveryEnabled;
    }

    public String getAreaCategoryCode() {
        return areaCategoryCode;
    }

    public int getMaximumSelectedSeats() {
        return maximumSelectedSeats;
    }

    public boolean isInSeatDeliveryEnabled() {
        return inSeatDeliveryEnabled;
    }

    public List<SeatArea> getAreas() {
        return areas;
    }

    public List<SeatModel> getSelectedSeats() {
        List<SeatModel> selected = new ArrayList<>();
        for (SeatArea area : areas) {
            for (RowModel row : area.getRows()) {
                for (SeatModel seat : row.getSeats()) {
                    if (seat.isSelected()) {
                        selected.add(seat);
                    }
                }
            }
        }
        return selected;
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Where one row of a seating area is drawn on the seat map, in pixels, with the seats drawn in it.
 * Its label is the row's physical name.
 */
public class AreaViewModel extends AreaSubCategoryViewModel {

    public final int areaNumber;
    public final String areaCode;
    public final String physicalName;
    public final int rowIndex;
    public List<SeatOverlay> seats = new ArrayList<>();

    public AreaViewModel(float left, float top, float width, float height, int areaNumber, String areaCode,
                         String physicalName, int rowIndex) {
        super(left, top, width, height);
        this.areaNumber = areaNumber;
        this.areaCode = areaCode;
        this.physicalName = physicalName;
        this.rowIndex = rowIndex;
    }

    public String getPhysicalName() {
        return physicalName;
    }

    public String getLabel() {
        return physicalName;
    }

    public List<SeatOverlay> getSeats() {
        return seats;
    }

    public void setSeats(List<SeatOverlay> seats) {
        this.seats = seats;
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The seat plan as seat selection sees it: area categories, their areas, rows and seats.
 */
public class TheatreModel {
    public final List<AreaCategoryModel> areaCategories = new ArrayList<>();

    public List<AreaCategoryModel> getAreaCategories() {
        return areaCategories;
    }

    /**
     * The picked seats, in plan order.
     */
    public ArrayList<SeatModel> getSelectedSeats() {
        ArrayList<SeatModel> selected = new ArrayList<>();
        for (AreaCategoryModel category : areaCategories) {
            selected.addAll(category.getSelectedSeats());
        }
        return selected;
    }

    public int getNumberOfSelectedSeats() {
        return getSelectedSeats().size();
    }

    /**
     * The seat at the position, or null when there is none.
     */
    public SeatModel getSeatAtPosition(String areaCategoryCode, int areaNumber, int rowIndex, int columnIndex) {
        for (AreaCategoryModel category : areaCategories) {
            if (!category.getAreaCategoryCode().equals(areaCategoryCode)) {
                continue;
            }
            for (SeatArea area : category.getAreas()) {
                if (area.getAreaNumber() != areaNumber) {
                    continue;
                }
                for (RowModel row : area.getRows()) {
                    for (SeatModel seat : row.getSeats()) {
                        if (seat.getRowIndex() == rowIndex && seat.getColumnIndex() == columnIndex) {
                            return seat;
                        }
                    }
                }
            }
        }
        return null;
    }
}

/*
 * Links a seat plan area up to its area category and down to its rows, so a seat reaches its
 * category's in-seat delivery setting by going from row to area to category.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One area of the seat plan, in one area category, with its rows.
 */
public class SeatArea {
    public final AreaCategoryModel parentAreaCategory;
    public final int areaNumber;
    public final String label;
    /**
     * Starts empty, and getRows returns this same list, so rows are added through it after
     * construction.
     */
    public final List<RowModel> rows = new ArrayList<>();

    public SeatArea(AreaCategoryModel parentAreaCategory, int areaNumber, String label) {
        this.parentAreaCategory = parentAreaCategory;
        this.areaNumber = areaNumber;
        this.label = label;
    }

    public AreaCategoryModel getParentAreaCategory() {
        return parentAreaCategory;
    }

    public int getAreaNumber() {
        return areaNumber;
    }

    public String getLabel() {
        return label;
    }

    public List<RowModel> getRows() {
        return rows;
    }
}

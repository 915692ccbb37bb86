package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A seat's place on the seat plan (area category, area, row and column) and, where the caller
 * has one, the drawable to show it with.
 */
public class SeatPosition {
    public final String AreaCategoryCode;
    public final int AreaNumber;
    public final int RowIndex;
    public final int ColumnIndex;
    public final Drawable drawable;

    public SeatPosition(SeatCoordinates coordinates, String areaCategoryCode, Drawable drawable) {
        this.AreaCategoryCode = areaCategoryCode;
        this.AreaNumber = coordinates.AreaNumber;
        this.RowIndex = coordinates.RowIndex;
        this.ColumnIndex = coordinates.ColumnIndex;
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * Same area category, area, row and column.
     */
    public boolean isSamePlace(SeatPosition other) {
        return other != null && AreaNumber == other.AreaNumber && RowIndex == other.RowIndex
                && ColumnIndex == other.ColumnIndex
                && (AreaCategoryCode == null ? other.AreaCategoryCode == null : AreaCategoryCode.equals(other.AreaCategoryCode));
    }
}

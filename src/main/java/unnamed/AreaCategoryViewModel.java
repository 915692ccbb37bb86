package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Where one seating area is drawn on the seat map, in pixels, with its rows. The code is the
 * area's category code.
 */
public class AreaCategoryViewModel extends AreaSubCategoryViewModel {

    public final int areaNumber;
    public final String code;
    public final String description;
    public List<AreaViewModel> rows = new ArrayList<>();

    public AreaCategoryViewModel(float left, float top, float width, float height, int areaNumber, String code,
                                 String description) {
        super(left, top, width, height);
        this.areaNumber = areaNumber;
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public List<AreaViewModel> getRows() {
        return rows;
    }

    /** The rows, under the name the seating screen looks them up by. */
    public List<AreaViewModel> getAreas() {
        return rows;
    }

    public void setRows(List<AreaViewModel> rows) {
        this.rows = rows;
    }
}

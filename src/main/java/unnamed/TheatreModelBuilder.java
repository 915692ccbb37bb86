/*
 * Turns a seat plan's Theatre into a TheatreModel, all in the constructor: first every listed area
 * category, then each area with its rows and seats, each linked to its parent. A map from category
 * code lets areas join the same category models the list holds. getTheatreModel returns that one
 * model each time.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import nz.co.garlerex.android.framework.model.seating.Theatre;

/**
 * Builds the seat selection model of a theatre's seat plan. An area whose category the plan does
 * not list gets a category in which no seat can be picked.
 */
public class TheatreModelBuilder {
    public final TheatreModel theatreModel = new TheatreModel();

    public TheatreModelBuilder(Theatre theatre) {
        // When two categories share a code, the later one replaces the map entry but both stay in
        // the list, so areas join only the later one.
        Map<String, AreaCategoryModel> categories = new HashMap<>();
        if (theatre.AreaCategories != null) {
            for (AreaCategory category : theatre.AreaCategories) {
                AreaCategoryModel model = new AreaCategoryModel(category.AreaCategoryCode, category.SeatsToAllocate,
                        category.IsInSeatDeliveryEnabled);
                categories.put(category.AreaCategoryCode, model);
                theatreModel.areaCategories.add(model);
            }
        }
        if (theatre.Areas == null) {
            return;
        }
        for (Area area : theatre.Areas) {
            AreaCategoryModel category = categories.get(area.AreaCategoryCode);
            if (category == null) {
                // It is put in the map so that later areas with the same code share this one
                // category.
                category = new AreaCategoryModel(area.AreaCategoryCode, 0, false);
                categories.put(area.AreaCategoryCode, category);
                theatreModel.areaCategories.add(category);
            }
            SeatArea seatArea = new SeatArea(category, area.Number, area.Description);
            category.getAreas().add(seatArea);
            if (area.Rows == null) {
                continue;
            }
            for (Row row : area.Rows) {
                RowModel rowModel = new RowModel(seatArea, row.PhysicalName);
                seatArea.getRows().add(rowModel);
                for (SeatPlanSeat seat : row.Seats) {
                    // The row and column indexes come from the plan position, and
                    // TheatreModel.getSeatAtPosition later matches seats by them.
                    rowModel.getSeats().add(new SeatModel(rowModel, seat.Id, seat.Position.RowIndex,
                            seat.Position.ColumnIndex, seat.Status, seat.SeatStyle, seat.SeatsInGroup));
                }
            }
        }
    }

    public TheatreModel getTheatreModel() {
        return theatreModel;
    }
}

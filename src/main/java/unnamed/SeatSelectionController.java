/*
 * Coordinates seat selection over a theatre model. Clicks and bulk selections go to a new
 * SeatSelectionHandler, built from the controller's model, settings, listener and flow flag.
 * Queries read selected seats back from the model. In the food-and-drink flow, enough seats means
 * exactly one selected in total, rather than each area category reaching its maximum.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SeatSelectionController
{
    /** Model for the current theatre. */
    public final TheatreModel mTheatreModel;

    /** Global settings used for selections. */
    public final SeatLayoutSettings mSelectionSettings;

    /** Callback to handle selection events. */
    public final SeatingEventListener mSeatingEventListener;

    /**
     * Passed to every handler, and switches the enough-seats rule to a single seat.
     */
    public final boolean isFoodAndDrinkFlow;

    /**
     * A null model or null settings fail at once; a null listener is accepted and passed on to
     * handlers.
     */
    public SeatSelectionController(TheatreModel theatreModel, SeatLayoutSettings selectionSettings,
                            SeatingEventListener selectionEventListener, boolean isFoodAndDrinkFlow)
    {
        if (theatreModel == null)
        {
            throw new NullPointerException("theatreModel cannot be null.");
        }

        if (selectionSettings == null)
        {
            throw new NullPointerException("selectionSettings cannot be null.");
        }
        mTheatreModel = theatreModel;
        mSelectionSettings = selectionSettings;
        mSeatingEventListener = selectionEventListener;
        this.isFoodAndDrinkFlow = isFoodAndDrinkFlow;
    }

    /**
     * Walks categories, areas, rows and seats, setting every seat back to its original status.
     */
    public void reset()
    {
        for (AreaCategoryModel categoryModel : mTheatreModel.getAreaCategories())
        {
            for (SeatArea areaModel : categoryModel.getAreas())
            {
                for (RowModel rowModel : areaModel.getRows())
                {
                    for (SeatModel seatModel : rowModel.getSeats())
                    {
                        seatModel.setStatus(seatModel.getOriginalSeatStatus());
                    }
                }
            }
        }
    }

    /**
     * Deselects every currently selected seat before selecting the given positions, using one
     * handler for both steps.
     */
    public void setSelectedSeats(final List<SeatPosition> seatsWithOffsets)
    {
        SeatSelectionHandler handler = new SeatSelectionHandler(
                mTheatreModel,
                mSelectionSettings,
                mSeatingEventListener,
                isFoodAndDrinkFlow);

        // Unselect currently selected seats.
        for (SeatModel seat : getSelectedSeats()) {
            handler.deselectSeat(seat);
        }

        // Select new ones.
        for (SeatPosition seatPosition : seatsWithOffsets)
        {
            // No null check here, so the handler receives whatever the model returns for the
            // position.
            SeatModel model = getSeatAtPosition(seatPosition);
            handler.selectSeat(model);
        }
    }

    public void seatIsClicked(SeatPosition seatPosition)
    {
        // Ignore clicks on positions without a seat.
        SeatModel seatModel = getSeatAtPosition(seatPosition);
        if (seatModel == null)
        {
            return;
        }

        // A new handler is built for each click, so no handler state carries over between clicks.
        SeatSelectionHandler selectionHandler = new SeatSelectionHandler(
                mTheatreModel,
                mSelectionSettings,
                mSeatingEventListener,
                isFoodAndDrinkFlow);

        selectionHandler.handleSeatClick(seatModel);
    }

    /**
     * Delegates to the model. Bulk selection, validation and change detection all read selections
     * through this method.
     */
    public ArrayList<SeatModel> getSelectedSeats()
    {
        return mTheatreModel.getSelectedSeats();
    }

    /*
     * Checks if the seat request described by `seatRequests` is still met
     * after the user finished making selections.
     */
    public boolean seatSelectionsAreValid(List<SeatValidationRule> seatRequests)
    {
        // Every selected seat must pass every rule, and the first failure returns false. No
        // selected seats, or no rules, gives true.
        for (SeatModel seatModel : getSelectedSeats())
        {
            for (SeatValidationRule seatRequest : seatRequests)
            {
                if (!seatRequest.seatIsValid(seatModel))
                {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean enoughSeatsHaveBeenSelected()
    {
        if (isFoodAndDrinkFlow)
        {
            // For example, one selected seat gives true, and two give false.
            return mTheatreModel.getNumberOfSelectedSeats() == 1;
        }

        // With no categories, the result is true.
        for (AreaCategoryModel category : mTheatreModel.getAreaCategories())
        {
            // Every category needs exactly its maximum number of selected seats
            if (category.getSelectedSeats().size() != category.getMaximumSelectedSeats())
            {
                return false;
            }
        }
        return true;
    }

    public boolean hasUserChangedAutomaticallyAssignedSeats()
    {
        ArrayList<SeatModel> seats = getSelectedSeats();

        for (SeatModel seatModel : seats)
        {
            // A single seat whose current status differs from its original status is enough to
            // return true.
            if (seatModel.getOriginalSeatStatus() != seatModel.getCurrentStatus())
            {
                return true;
            }
        }
        return false;
    }

    public SeatModel getSeatAtPosition(SeatPosition seatPosition)
    {
        // Looks up the seat by area category code, area number, row and column. seatIsClicked
        // treats a null result as an empty position.
        return mTheatreModel.getSeatAtPosition(
                seatPosition.AreaCategoryCode,
                seatPosition.AreaNumber,
                seatPosition.RowIndex,
                seatPosition.ColumnIndex);
    }
}

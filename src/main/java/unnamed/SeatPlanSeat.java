package unnamed;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;

/**
 * One seat of a row on the seat plan. The plan carries the status as a number (AbbrCodeAdapter);
 * SeatsInGroup lists the seats a sofa seat belongs with.
 */
public class SeatPlanSeat {
    public String Id;
    public SeatCoordinates Position;
    @JsonAdapter(AbbrCodeAdapter.class)
    public SeatStatus Status;
    public SeatStyle SeatStyle;
    public ArrayList<SeatCoordinates> SeatsInGroup;
}

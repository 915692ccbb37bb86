package unnamed;

import java.util.ArrayList;

/**
 * One row of a seating area on a theatre's seat plan: the name printed for it and its seats in
 * plan order.
 */
public class Row {

    public String PhysicalName;
    public ArrayList<SeatPlanSeat> Seats;
}

package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * How a seat is drawn on the seat plan. The plan carries it as a number: 0 is a normal seat.
 */
public enum SeatStyle {
    @SerializedName("0")
    Normal
}

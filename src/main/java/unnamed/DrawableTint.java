package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import nz.co.garlerex.android.framework.model.seating.SeatDisplaySettings;
import nz.co.garlerex.android.movie.abc.R;

/**
 * Gives each seat of the seat map its picture: the seat image tinted in the display settings'
 * colour for the seat's status, or in the friend colour where a friend's booking holds the seat.
 * House seats shown as stairs are a flat band instead of a seat.
 */
public class DrawableTint {
    /** The settings carry no colours for wheelchair and companion seats; these tell them apart. */
    public static final int COLOR_SPECIAL_SEAT = 0xFF1E88E5;
    public static final int COLOR_COMPANION_SEAT = 0xFF90CAF9;

    /** One unit of the seat plan is this many dp on the map. */
    public static final float PLAN_UNIT_DP = 10f;

    public final Context context;
    public final SeatDisplaySettings displaySettings;
    public final SocialSeatProvider socialSeatProvider;

    public DrawableTint(Context context, SeatDisplaySettings displaySettings, SocialSeatProvider socialSeatProvider) {
        this.context = context;
        this.displaySettings = displaySettings;
        this.socialSeatProvider = socialSeatProvider;
    }

    /**
     * Pixels per unit of the seat plan on this display.
     */
    public float getScale() {
        return PLAN_UNIT_DP * context.getResources().getDisplayMetrics().density;
    }

    public Drawable getDrawable(Row row, SeatPlanSeat seat) {
        return getDrawable(row.PhysicalName, seat.Id, seat.Status, seat.SeatStyle);
    }

    /**
     * The seat as it stands now: a picked seat (Reserved) in the selected colour.
     */
    public Drawable getSeatDrawable(SeatModel seat) {
        return getDrawable(seat.getParentRow().getLabel(), seat.getLabel(), seat.getCurrentStatus(), seat.getSeatStyle());
    }

    public Drawable getDrawable(String rowLabel, String seatLabel, SeatStatus status, SeatStyle seatStyle) {
        if (status == SeatStatus.House && displaySettings.ShowHouseSeatsAsStairs) {
            return new ColorDrawable(displaySettings.UnavailableSeatColor);
        }
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.seat_empty, null).mutate();
        DrawableCompat.setTint(drawable, getColor(rowLabel, seatLabel, status));
        return drawable;
    }

    private int getColor(String rowLabel, String seatLabel, SeatStatus status) {
        if (status == null) {
            return displaySettings.UnavailableSeatColor;
        }
        switch (status) {
            case Empty:
                return displaySettings.AvailableSeatColor;
            case Reserved:
                return displaySettings.SelectedSeatColor;
            case Sold:
                return socialSeatProvider != null && socialSeatProvider.isSeatOcupiedByFriend(rowLabel, seatLabel)
                        ? displaySettings.FriendSeatColor : displaySettings.OccupiedSeatColor;
            case Special:
                return displaySettings.ShowSpecialSeats ? COLOR_SPECIAL_SEAT : displaySettings.AvailableSeatColor;
            case Companion:
                return COLOR_COMPANION_SEAT;
            default:
                return displaySettings.UnavailableSeatColor;
        }
    }
}

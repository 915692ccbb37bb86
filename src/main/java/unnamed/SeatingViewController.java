package unnamed;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.ArrayList;

import nz.co.garlerex.android.framework.model.seating.SeatDisplaySettings;
import nz.co.garlerex.android.framework.ui.seating.views.SeatingImageView;

/**
 * Shows a seat map in its view, draws the picked seats over it, and tells the listener which seat
 * a tap lands on. Touches still reach the view, so it can pan and zoom.
 */
public class SeatingViewController {
    public final SeatingImageView view;
    public TheatreViewModel theatreViewModel;
    public SeatingEvents seatingEvents;

    public SeatingViewController(SeatingImageView view) {
        this.view = view;
        final GestureDetector detector = new GestureDetector(view.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent event) {
                        onTap(event.getX(), event.getY());
                        return false;
                    }
                });
        view.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return false;
        });
    }

    public void setTheatreViewModel(TheatreViewModel theatreViewModel) {
        this.theatreViewModel = theatreViewModel;
        view.setBaseImage(theatreViewModel.getBitmap());
    }

    public void setSeatingEvents(SeatingEvents seatingEvents) {
        this.seatingEvents = seatingEvents;
    }

    /**
     * Taps are not passed on until setSeatingEvents is called again.
     */
    public void pause() {
        seatingEvents = null;
    }

    /**
     * Draws each position's seat over the map with the position's drawable; seat numbers are
     * written when the display settings show them.
     */
    public void setSelectedSeatPositions(SeatDisplaySettings displaySettings, ArrayList<SeatPosition> positions) {
        if (theatreViewModel == null) {
            return;
        }
        ArrayList<SeatOverlay> overlays = new ArrayList<>();
        for (SeatPosition position : positions) {
            SeatOverlay seat = theatreViewModel.getSeatAt(position);
            if (seat == null) {
                continue;
            }
            SeatOverlay selected = new SeatOverlay(seat.getLeft(), seat.getTop(), seat.getWidth(), seat.getHeight(),
                    seat.areaNumber, seat.areaCategoryCode, seat.seatLabel, seat.rowLabel, seat.position,
                    displaySettings.SeatNumbersEnabled, seat.selectedLabelPaint, seat.selectedLabelPaint);
            selected.setDrawable(position.getDrawable() != null ? position.getDrawable() : seat.drawable);
            overlays.add(selected);
        }
        view.applyOverlays(overlays);
    }

    /**
     * The tap is taken back through the view's image matrix to a point of the map.
     */
    private void onTap(float x, float y) {
        if (seatingEvents == null || theatreViewModel == null) {
            return;
        }
        Matrix inverse = new Matrix();
        if (!view.getImageMatrix().invert(inverse)) {
            return;
        }
        float[] point = {x - view.getPaddingLeft(), y - view.getPaddingTop()};
        inverse.mapPoints(point);
        SeatOverlay seat = theatreViewModel.getSeatAt(point[0], point[1]);
        if (seat != null) {
            seatingEvents.onSeatTap(seat);
        }
    }
}

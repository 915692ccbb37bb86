package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawn seat map: its bitmap, its areas with their rows and seat overlays, the screen's
 * rectangle and the zoom the renderer chose for it.
 */
public class TheatreViewModel {
    public final List<AreaCategoryViewModel> areas = new ArrayList<>();
    public float scale = 1f;
    public RectF bounds;
    public Bitmap bitmap;

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * The screen's rectangle on the map.
     */
    public void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    public void addArea(AreaCategoryViewModel area) {
        areas.add(area);
    }

    public List<AreaCategoryViewModel> getAreas() {
        return areas;
    }

    public List<AreaCategoryViewModel> getAreaCategories() {
        return areas;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Draws the screen as a grey bar and every seat onto the map.
     */
    public void draw(Context context, Canvas canvas) {
        if (bounds != null) {
            Paint screenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            screenPaint.setColor(Color.GRAY);
            canvas.drawRect(bounds, screenPaint);
        }
        for (AreaCategoryViewModel area : areas) {
            for (AreaViewModel row : area.getRows()) {
                for (SeatOverlay seat : row.getSeats()) {
                    seat.draw(canvas);
                }
            }
        }
    }

    /**
     * The seat whose rectangle holds the point of the map, or null.
     */
    public SeatOverlay getSeatAt(float x, float y) {
        for (AreaCategoryViewModel area : areas) {
            for (AreaViewModel row : area.getRows()) {
                for (SeatOverlay seat : row.getSeats()) {
                    if (seat.bounds.contains(x, y)) {
                        return seat;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The seat drawn at the position, or null.
     */
    public SeatOverlay getSeatAt(SeatPosition position) {
        for (AreaCategoryViewModel area : areas) {
            for (AreaViewModel row : area.getRows()) {
                for (SeatOverlay seat : row.getSeats()) {
                    if (position.isSamePlace(seat.getPosition())) {
                        return seat;
                    }
                }
            }
        }
        return null;
    }
}

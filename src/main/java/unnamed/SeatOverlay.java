package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * One seat drawn on the seat map: its rectangle, its drawable, and its label written over it
 * when drawText is set. labelPaint writes the label on the map; selectedLabelPaint is the paint
 * for the label of the seat drawn as picked.
 */
public class SeatOverlay extends AreaSubCategoryViewModel {
    public final int areaNumber;
    public final String areaCategoryCode;
    public final String seatLabel;
    public final String rowLabel;
    public final SeatPosition position;
    public final boolean drawText;
    public final Paint labelPaint;
    public final Paint selectedLabelPaint;
    public Drawable drawable;

    public SeatOverlay(float left, float top, float width, float height, int areaNumber, String areaCategoryCode,
                       String seatLabel, String rowLabel, SeatPosition position, boolean drawText,
                       Paint labelPaint, Paint selectedLabelPaint) {
        super(left, top, width, height);
        this.areaNumber = areaNumber;
        this.areaCategoryCode = areaCategoryCode;
        this.seatLabel = seatLabel;
        this.rowLabel = rowLabel;
        this.position = position;
        this.drawText = drawText;
        this.labelPaint = labelPaint;
        this.selectedLabelPaint = selectedLabelPaint;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public String getAreaCategoryCode() {
        return areaCategoryCode;
    }

    public SeatPosition getPosition() {
        return position;
    }

    public String getRowLabel() {
        return rowLabel;
    }

    public String getSeatLabel() {
        return seatLabel;
    }

    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds((int) getLeft(), (int) getTop(), (int) getRight(), (int) getBottom());
            drawable.draw(canvas);
        }
        if (drawText && seatLabel != null && labelPaint != null) {
            // The text is centred on the seat: its baseline sits half the text height below the
            // centre line.
            float y = getTop() + getHeight() / 2 - (labelPaint.descent() + labelPaint.ascent()) / 2;
            canvas.drawText(seatLabel, getLeft() + getWidth() / 2, y, labelPaint);
        }
    }
}

package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * A rectangle drawn on the seat map, in pixels: an area, a row or a seat. Moving an edge with
 * setLeft or setTop keeps the size.
 */
public class AreaSubCategoryViewModel {

    public final RectF bounds;

    public AreaSubCategoryViewModel(float left, float top, float width, float height) {
        this.bounds = new RectF(left, top, left + width, top + height);
    }

    public float getLeft() {
        return bounds.left;
    }

    public float getTop() {
        return bounds.top;
    }

    public float getRight() {
        return bounds.right;
    }

    public float getBottom() {
        return bounds.bottom;
    }

    public float getWidth() {
        return bounds.width();
    }

    public float getHeight() {
        return bounds.height();
    }

    public void setLeft(float left) {
        bounds.offsetTo(left, bounds.top);
    }

    public void setTop(float top) {
        bounds.offsetTo(bounds.left, top);
    }

    public void setWidth(float width) {
        bounds.right = bounds.left + width;
    }

    public void setHeight(float height) {
        bounds.bottom = bounds.top + height;
    }

    public boolean contains(PointF point) {
        return bounds.contains(point.x, point.y);
    }
}

package nz.co.garlerex.android.movie.abc.utils.showcaseview.targets;

import android.graphics.Point;

/**
 * What a showcase points at.
 */
public interface Target {

    /**
     * No target: the showcase only dims the screen and shows its text.
     */
    Target NONE = new Target() {
        @Override
        public Point getPoint() {
            return new Point(1000000, 1000000);
        }
    };

    /**
     * The target's centre in screen coordinates.
     */
    Point getPoint();
}

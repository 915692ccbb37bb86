/*
 * Gives the centre of a view in window coordinates as a showcase target; the position is read on
 * every call, so a view that moves or lays out later is followed.
 */
package nz.co.garlerex.android.movie.abc.utils.showcaseview.targets;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

/**
 * Points at the centre of a view.
 */
public class ViewTarget implements Target {

    public final View mView;

    public ViewTarget(View view) {
        mView = view;
    }

    public ViewTarget(int viewId, Activity activity) {
        this(activity.findViewById(viewId));
    }

    @Override
    public Point getPoint() {
        int[] location = new int[2];
        mView.getLocationInWindow(location);
        return new Point(location[0] + mView.getWidth() / 2, location[1] + mView.getHeight() / 2);
    }
}

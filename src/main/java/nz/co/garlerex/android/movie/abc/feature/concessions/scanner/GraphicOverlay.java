package nz.co.garlerex.android.movie.abc.feature.concessions.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view above the camera preview that detection results may be drawn on. The barcode scanner
 * draws nothing, so clearing it only redraws it empty.
 */
public class GraphicOverlay extends View {
    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        postInvalidate();
    }
}

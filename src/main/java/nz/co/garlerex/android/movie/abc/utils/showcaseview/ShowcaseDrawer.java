package nz.co.garlerex.android.movie.abc.utils.showcaseview;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Draws a showcase: the dimmed background with a clear hole over the target.
 */
public interface ShowcaseDrawer {

    void setShowcaseColour(int color);

    void drawShowcase(Bitmap buffer, float x, float y, float scaleMultiplier);

    void drawToCanvas(Canvas canvas, Bitmap bitmapBuffer);

    void erase(Bitmap bitmapBuffer);

    float getBlockedRadius();

    void setBackgroundColour(int backgroundColor);

    int getShowcaseWidth();

    int getShowcaseHeight();
}

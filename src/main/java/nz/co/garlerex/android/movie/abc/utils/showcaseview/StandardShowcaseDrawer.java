/*
 * Draws the showcase highlight by cutting a soft-edged transparent circle into an off-screen
 * bitmap filled with the background colour, then copying that bitmap onto the view's canvas.
 * Callers fill the buffer with erase, cut the circle with drawShowcase, and draw the result with
 * drawToCanvas.
 */
package nz.co.garlerex.android.movie.abc.utils.showcaseview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Standard, white Android showcase effect
 *
 */
public class StandardShowcaseDrawer implements ShowcaseDrawer {
    /**
     * With alpha 0 and MULTIPLY, the result alpha is source alpha times destination alpha, so
     * every pixel this paint covers becomes fully transparent.
     */
    public final Paint eraserPaint;
    public final Paint basicPaint;
    public final float showcaseRadius;
    public int backgroundColour;

    public StandardShowcaseDrawer(Resources resources) {

        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);

        eraserPaint = new Paint();
        eraserPaint.setColor(0xFFFFFF);
        eraserPaint.setAlpha(0);
        eraserPaint.setXfermode(xfermode);
        eraserPaint.setAntiAlias(true);
        basicPaint = new Paint();
        // Half the dimension is taken, so the resource holds the circle's diameter.
        showcaseRadius = resources.getDimension(R.dimen.showcase_radius) / 2f;
    }

    @Override
    public void setShowcaseColour(int color) {

    }

    @Override
    public void drawShowcase(Bitmap buffer, float x, float y, float scaleMultiplier) {

        Canvas bufferCanvas = new Canvas(buffer);

        //then add a blur filter
        float blurRadius = 20f;
        // The 20 px blur feathers the circle's edge, so the cleared area fades out slightly beyond
        // showcaseRadius.
        eraserPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));

        bufferCanvas.drawCircle(x, y, showcaseRadius, eraserPaint);

    }

    @Override
    public void drawToCanvas(Canvas canvas, Bitmap bitmapBuffer) {
        canvas.drawBitmap(bitmapBuffer, 0, 0, basicPaint);
    }

    @Override
    public void erase(Bitmap bitmapBuffer) {
        bitmapBuffer.eraseColor(backgroundColour);
    }

    @Override
    public float getBlockedRadius() {
        return showcaseRadius;
    }

    @Override
    public void setBackgroundColour(int backgroundColorRes) {
        this.backgroundColour = backgroundColorRes;
    }

    @Override
    public int getShowcaseWidth() {
        // The radius is rounded before doubling: a radius of 47.5 rounds to 48, giving 96.
        return Math.round(showcaseRadius) * 2;
    }

    @Override
    public int getShowcaseHeight() {
        return Math.round(showcaseRadius) * 2;
    }
}

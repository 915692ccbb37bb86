/*
 * Shows a base bitmap and redraws seat overlays on a mutable ARGB_8888 copy of it, so the base
 * pixels are never drawn on. setBaseImage must run first, or applyOverlays does nothing. Each
 * applyOverlays call first releases the bitmap currently shown, recycling it unless it is the base
 * image. The same release runs when the view is detached. overlaysPending blocks drawing while it
 * is true, and setBaseImage clears it.
 */
package nz.co.garlerex.android.framework.ui.seating.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.util.ArrayList;

import androidx.appcompat.widget.AppCompatImageView;
import unnamed.SeatOverlay;

public class SeatingImageView extends AppCompatImageView
{
    public Bitmap baseImage;

    public boolean overlaysPending;

    public SeatingImageView(final Context context)
    {
        super(context);
    }

    public SeatingImageView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void applyOverlays(final ArrayList<SeatOverlay> seatOverlays)
    {
        // Leaves the view untouched when there is no usable base image or overlays are pending.
        if (baseImage == null || baseImage.isRecycled() || isOverlaysPending())
        {
            return;
        }

        // Remove existing seat overlays.
        releaseCurrentBitmap();

        // Copy the base bitmap to draw on.

        final Bitmap bmpWithOverlays = baseImage.copy(Bitmap.Config.ARGB_8888, true);

        // The earlier release has already cleared the view, so it stays empty in this case.
        if (bmpWithOverlays == null)
        {
            return;
        }

        // A canvas on the copied bitmap.
        final Canvas canvas = new Canvas(bmpWithOverlays);

        // Draw the seats.
        for (final SeatOverlay seatOverlay : seatOverlays)
        {
            // Overlays draw in list order on one canvas, so later ones paint over earlier ones.
            seatOverlay.draw(canvas);
        }

        // Because this copy is not baseImage, the next release will recycle it.
        setImageBitmap(bmpWithOverlays);
    }

    public boolean isOverlaysPending()
    {
        return overlaysPending;
    }

    public final void releaseCurrentBitmap()
    {
        final Drawable drawable = getDrawable();

        if (drawable != null)
        {
            // Release the bitmap currently shown.
            setImageBitmap(null);

            // The cast assumes the drawable is a BitmapDrawable; any other kind throws
            // ClassCastException.
            final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            final Bitmap bitmap = bitmapDrawable.getBitmap();

            // This is an identity check, so the base stays usable for the next applyOverlays call.
            if (bitmap == baseImage)
            {
                // Don't destroy the base bitmap.
                return;
            }
            if (bitmap != null)
            {
                bitmap.recycle();
            }

            // Clean up recycled bitmaps.
            System.gc();
        }
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        releaseCurrentBitmap();
    }

    public void setBaseImage(final Bitmap image)
    {
        baseImage = image;

        setImageBitmap(image);

        // Clearing the flag lets applyOverlays draw on the new base.
        overlaysPending = false;
    }
}

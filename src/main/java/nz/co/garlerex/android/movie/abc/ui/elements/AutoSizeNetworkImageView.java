/*
 * Measures a Volley network image view so its size follows the aspect ratio of the bitmap it
 * shows. setImageBitmap stores the bitmap's pixel width and height in two fields, and onMeasure
 * reads them to size each axis that is not fixed. While either field is zero, measuring is left to
 * the base class.
 */
package nz.co.garlerex.android.movie.abc.ui.elements;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

public class AutoSizeNetworkImageView extends NetworkImageView {

    /**
     * Pixel width of the current bitmap, or zero when none is set; setImageBitmap writes it
     * together with mBitmapHeight.
     */
    public int mBitmapWidth;
    public int mBitmapHeight;

    public AutoSizeNetworkImageView(Context context) {
        super(context, null, 0);
    }

    public AutoSizeNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public AutoSizeNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // If we don't have the bitmap dimensions yet, we can't do any image scaling. Defer to the base class implementation.
        if (mBitmapWidth == 0 || mBitmapHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Both axes are fixed, so the bitmap aspect ratio can't be applied.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthSize, heightSize);
            return;
        }

        // Width over height, so a 400 by 200 bitmap gives 2.0; the zero check above rules out
        // dividing by zero.
        double bitmapAspectRatio = ((double) mBitmapWidth) / mBitmapHeight;

        // An axis whose mode is UNSPECIFIED keeps the bitmap's own pixel size.
        int newWidth = mBitmapWidth;
        int newHeight = mBitmapHeight;

        if (widthMode == MeasureSpec.EXACTLY) {
            newWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // Pick the smaller of the current best width, and the exact maximum available width.
            newWidth = Math.min((int) ((heightMode == MeasureSpec.UNSPECIFIED ? mBitmapHeight : heightSize) * bitmapAspectRatio), widthSize);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            newHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            // Height follows the width. For example, width EXACTLY 300 and height AT_MOST 500 with
            // ratio 2.0 gives min(300 / 2.0 = 150, 500) = 150, so the view measures 300 by 150.
            newHeight = Math.min((int) ((widthMode == MeasureSpec.UNSPECIFIED ? mBitmapWidth : widthSize) / bitmapAspectRatio), heightSize);
        }

        setMeasuredDimension(newWidth, newHeight);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A null bitmap zeroes both sizes, so the next measure pass goes back to the base class.
        if (bm == null) {
            mBitmapWidth = 0;
            mBitmapHeight = 0;
        } else {
            mBitmapWidth = bm.getWidth();
            mBitmapHeight = bm.getHeight();
        }
    }

}

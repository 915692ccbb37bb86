/*
 * Draws a filled background whose bottom edge is a row of triangular teeth, with a blurred shadow
 * copy shifted down beneath it. The outline is built into a Path and rasterised into an off-screen
 * bitmap the size of the view, and onDraw copies that bitmap before the normal drawing.
 * onSizeChanged replaces the bitmap, onMeasure marks the path stale, and detaching recycles the
 * bitmap until reattachment recreates it.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import nz.co.garlerex.android.movie.abc.R;

import androidx.core.view.ViewCompat;

public class JaggedEdgedLinearLayout extends LinearLayout {
    public static final int DEFAULT_JAGGED_FILL_COLOR = Color.BLACK;
    public static final int DEFAULT_JAGGED_SHADOW_COLOR = Color.BLACK;
    public static final int DEFAULT_JAGGED_ELEVATION = 10;
    public static final int DEFAULT_JAGGED_POINT_SIZE = 30;
    public Path path;
    public int jaggedPointSize = DEFAULT_JAGGED_POINT_SIZE;
    public int jaggedFillColor = DEFAULT_JAGGED_FILL_COLOR;
    public int jaggedShadowColor = DEFAULT_JAGGED_SHADOW_COLOR;
    public int jaggedElevation = DEFAULT_JAGGED_ELEVATION;
    public Bitmap backgroundBitmap;
    public Paint paint;
    public boolean isDirty = true;
    public BlurMaskFilter maskFilter = new BlurMaskFilter(12, BlurMaskFilter.Blur.NORMAL);
    /**
     * Set once the bitmap has been painted, and cleared by cleanMemory so that the next onDraw
     * paints it again.
     */
    public boolean backgroundDrawn;

    public JaggedEdgedLinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    public JaggedEdgedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public JaggedEdgedLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void buildPathIfNeed(Canvas canvas) {
        if (!isDirty) return;

        path.reset();

        int leftOffset = ViewCompat.getPaddingStart(this);
        int rightOffset = ViewCompat.getPaddingEnd(this);

        float startX = leftOffset;
        int startY = getPaddingTop();
        // super.getPaddingBottom() skips the override below, so the tips of the teeth sit at the
        // real bottom padding and not one point size higher.
        int endY = canvas.getHeight() - super.getPaddingBottom();
        int endX = canvas.getWidth() - rightOffset;

        // leftover width is spread evenly between the points
        int gap = (canvas.getWidth() - leftOffset - rightOffset) % (jaggedPointSize * 2);
        // Worked example: 200 px wide, no padding and point size 30 give a tooth width of 60, gap
        // 200 % 60 = 20, numberOfPoints 200 / 60 - 1 = 2 and deltaGap 10. The path then draws
        // numberOfPoints + 1 = 3 teeth with 2 gaps of 10 between them, 180 + 20 = 200, ending
        // exactly at endX. With zero or fewer points, deltaGap is 0 so there is no division by
        // zero.
        int numberOfPoints = (canvas.getWidth() - leftOffset - rightOffset) / (jaggedPointSize * 2) - 1;
        float deltaGap = numberOfPoints > 0 ? gap / (float) numberOfPoints : 0;

        // The outline runs down the left edge, along the teeth and back up the right edge to the
        // top, then closes.
        path.moveTo(startX, startY);
        path.lineTo(startX, endY - jaggedPointSize);

        startX += jaggedPointSize;
        path.lineTo(startX, endY);
        startX += jaggedPointSize;
        path.lineTo(startX, endY - jaggedPointSize);
        startX += deltaGap;
        path.lineTo(startX, endY - jaggedPointSize);
        for (int indexPoint = 1; indexPoint < numberOfPoints; indexPoint++) {
            startX += jaggedPointSize;
            path.lineTo(startX, endY);
            startX += jaggedPointSize;
            path.lineTo(startX, endY - jaggedPointSize);
            startX += deltaGap;
            path.lineTo(startX, endY - jaggedPointSize);
        }
        startX += jaggedPointSize;
        path.lineTo(startX, endY);
        path.lineTo(endX, endY - jaggedPointSize);
        path.lineTo(endX, startY);
        path.close();
        isDirty = false;
    }

    private void cleanMemory() {
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }
        backgroundDrawn = false;
    }

    private void drawBackground() {
        Canvas backgroundCanvas = new Canvas(backgroundBitmap);
        buildPathIfNeed(backgroundCanvas);
        // The shadow comes first: blurred, in the shadow colour and shifted down by the elevation;
        // save and restore keep that shift off the fill drawn over it.
        paint.setMaskFilter(maskFilter);
        paint.setColor(jaggedShadowColor);
        backgroundCanvas.save();
        backgroundCanvas.translate(0, jaggedElevation);
        backgroundCanvas.drawPath(path, paint);
        backgroundCanvas.restore();


        // The shared paint also draws the bitmap in onDraw, so its mask filter is cleared here and
        // the fill stays sharp.
        paint.setMaskFilter(null);
        paint.setColor(jaggedFillColor);
        backgroundCanvas.drawPath(path, paint);

    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

    }

    @Override
    public int getPaddingBottom() {
        // Reports the point size as extra bottom padding to callers, which reserves room for the
        // teeth.
        return super.getPaddingBottom() + jaggedPointSize;
    }

    public void init(Context context, AttributeSet attrs) {
        // ViewGroups skip onDraw by default; without this, the background bitmap would never be
        // painted.
        setWillNotDraw(false);
        if(attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.JaggedEdgedLinearLayout);
            jaggedFillColor = attributes.getColor(R.styleable.JaggedEdgedLinearLayout_jaggedFillColor, DEFAULT_JAGGED_FILL_COLOR);
            jaggedShadowColor = attributes.getColor(R.styleable.JaggedEdgedLinearLayout_jaggedShadowColor, DEFAULT_JAGGED_SHADOW_COLOR);
            jaggedElevation = attributes.getDimensionPixelSize(R.styleable.JaggedEdgedLinearLayout_jaggedElevation, DEFAULT_JAGGED_ELEVATION);
            jaggedPointSize = attributes.getDimensionPixelSize(R.styleable.JaggedEdgedLinearLayout_jaggedPointSize, DEFAULT_JAGGED_POINT_SIZE);
            attributes.recycle();
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(jaggedFillColor);
        path = new Path();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After detach the bitmap is recycled; reattaching recreates it at the measured size, and
        // because backgroundDrawn is already false the next onDraw paints it again.
        if (backgroundBitmap != null && backgroundBitmap.isRecycled()) {
            backgroundBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cleanMemory();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The bitmap is painted at most once per size or attachment, then reused on each draw.
        if (backgroundBitmap != null && !backgroundDrawn) {
            backgroundDrawn = true;
            drawBackground();
        }
        if (backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A new measure pass may change the size, so the path is rebuilt the next time the
        // background is painted.
        isDirty = true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cleanMemory();
        // A zero width or height leaves no bitmap, and onDraw then skips the background.
        backgroundBitmap = getMeasuredWidth() > 0 && getMeasuredHeight() > 0
                ? Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888)
                : null;
    }
}

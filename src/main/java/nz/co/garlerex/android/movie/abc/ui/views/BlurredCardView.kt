/*
 * Paints a blurred, downscaled snapshot of the activity window behind this layout's children, with
 * a card colour drawn over it. On attach, a pre-draw listener is added to the activity's decor
 * view. Before each frame it calls prepare() to size the bitmaps and RenderScript allocations,
 * draws the decor into bitmapToBlur at this card's offset, and calls blur() to fill blurredBitmap,
 * which onDraw stretches over the view. During a capture, isRendering and the shared
 * RENDERING_COUNT make draw() stop or skip cards, so cards never appear in a snapshot. Detaching
 * removes the listener and frees every buffer.
 */
package nz.co.garlerex.android.movie.abc.ui.views

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.renderscript.RSInvalidStateException
import androidx.renderscript.RSRuntimeException
import androidx.renderscript.RenderScript
import nz.co.garlerex.android.movie.abc.R
import androidx.renderscript.Element
import androidx.renderscript.ScriptIntrinsicBlur
import androidx.renderscript.Allocation
import androidx.renderscript.Allocation.MipmapControl

class BlurredCardView : FrameLayout {
    /**
     * Thrown by draw() while this card takes its own snapshot; onPreDraw catches it, so decor
     * drawing stops at this card and the capture holds only what was drawn before it.
     */
    private class StopException : RuntimeException()

    private var blurScript: ScriptIntrinsicBlur? = null
    private var blurInput: Allocation? = null
    private var blurOutput: Allocation? = null
    /**
     * True when the card's root differs from the decor's, as in a separate window; each capture
     * then invalidates the card, because decor redraws would not repaint it.
     */
    private var differentRoot: Boolean = false
    private var decorView: View? = null
    private var renderScript: RenderScript? = null
    /**
     * Downscaled snapshot of the decor that blur() reads; blurredBitmap holds the blurred copy,
     * and both share the size chosen in prepare().
     */
    private var bitmapToBlur: Bitmap? = null
    private var blurredBitmap: Bitmap? = null
    private var blurringCanvas: Canvas? = null
    /**
     * Set only during this card's own capture, so draw() knows to abort it.
     */
    private var isRendering: Boolean = false
    private var dirty: Boolean = false
    private var cardCornerRadius: Float = toPixels(DEFAULT_CORNER_RADIUS)
    private var cardElevation: Float = toPixels(DEFAULT_ELEVATION)
    private var cardBackground: Int = DEFAULT_CARD_BACKGROUND
    private val rectSrc = Rect()
    private val rectDst = Rect()
    private val clipRect = Rect()
    private val clipPath = Path()
    private val paint: Paint

    /**
     * Radius in full-size pixels; 0 makes prepare() free everything and skip capturing.
     */
    var blurRadius = DEFAULT_BLUR_RADIUS
    /**
     * Each side of the view is divided by this for the snapshot, e.g. 4 turns 400x200 into 100x50.
     */
    var downsampleFactor = DEFAULT_DOWNSAMPLE_FACTOR

    private val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            val locations = IntArray(2)
            val oldBmp = blurredBitmap
            val decor = decorView
            if (decor != null && isShown) {
                if (prepare()) {
                    // prepare() may replace blurredBitmap; a new instance means the card must
                    // redraw even if it shares the decor's window.
                    val redrawBitmap = blurredBitmap != oldBmp

                    decor.getLocationOnScreen(locations)
                    // x and y become this view's offset inside the decor: decor at (0, 0) and card
                    // at (0, 300) on screen give x = 0, y = 300.
                    var x = -locations[0]
                    var y = -locations[1]

                    getLocationOnScreen(locations)

                    x += locations[0]
                    y += locations[1]

                    // Saved so the scale and translate below are undone in finally and do not
                    // build up across frames.
                    val clearBuffer = blurringCanvas?.save() ?: 0
                    try {
                        isRendering = true
                        // increment the global counter, so that View.draw() won't recurse
                        RENDERING_COUNT++

                        // Add scale to support scaled canvas, because we're
                        // capturing the snapshot of the decorView and continue
                        // the rest operations in lower resolution.
                        blurringCanvas?.apply {
                            val scaleX: Float
                            val scaleY: Float
                            // Maps full-size view pixels onto the small bitmap, e.g. 100 / 400 =
                            // 0.25.
                            scaleX = 1f * bitmapToBlur!!.width / this@BlurredCardView.width
                            scaleY = 1f * bitmapToBlur!!.height / this@BlurredCardView.height
                            scale(scaleX, scaleY)
                        }

                        blurringCanvas?.run {
                            // Applied after the scale, so it is in full-size units: shifting by
                            // (0, -300) moves the decor content under the card to the bitmap's
                            // origin.
                            translate((-x).toFloat(), (-y).toFloat())
                            // Drawn first so it lies beneath the decor's content in the snapshot.
                            if (decor.background != null) {
                                decor.background.draw(this)
                            }
                            decor.draw(this)
                        }
                    } catch (e: StopException) {
                    } finally {
                        isRendering = false
                        RENDERING_COUNT--
                        blurringCanvas?.restoreToCount(clearBuffer)
                    }

                    // Runs after the canvas state is restored; blurredBitmap receives the result,
                    // which the next onDraw shows.
                    blur(bitmapToBlur, blurredBitmap)

                    if (redrawBitmap || differentRoot) {
                        invalidate()
                    }
                }
            }

            // Returning true never cancels the pending frame.
            return true
        }
    }

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        paint.color = 0x57000000
        paint.maskFilter = BlurMaskFilter(12f, BlurMaskFilter.Blur.NORMAL)

        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // FrameLayout skips its own drawing by default; clearing the flag lets onDraw paint the
        // blurred background.
        setWillNotDraw(false)
    }

    override fun draw(canvas: Canvas) {
        if (isRendering) {
            // This card's capture is running: the exception aborts the rest of the decor draw.
            throw StopException()
        } else if (RENDERING_COUNT > 0) {
            // another card is capturing the window, skip drawing
        } else {
            super.draw(canvas)
        }
    }

    /**
     * Bounds val to [min, max], e.g. (30, 0, 25) gives 25.
     */
    private fun clamp(`val`: Float, min: Float, max: Float): Float {
        return Math.max(min, Math.min(`val`, max))
    }

    /**
     * Stretches the whole small bitmap over the view, because left and top of both rects stay 0,
     * then fills color on top. A partly transparent color tints the blur, and with no bitmap only
     * the color shows.
     */
    private fun drawBlurredBitmap(canvas: Canvas, bmp: Bitmap?, color: Int) {
        if (bmp != null) {
            rectSrc.right = bmp.width
            rectSrc.bottom = bmp.height
            rectDst.right = width
            rectDst.bottom = height
            canvas.drawBitmap(bmp, rectSrc, rectDst, null)
        }
        canvas.drawColor(color)
    }

    /**
     * Traces the outline clockwise from the top-left, with four 90° arcs, each inside a square of
     * side cardCornerRadius at a corner of the measured size.
     */
    private fun preparePath() {
        clipPath.reset()
        clipPath.moveTo(0f, cardCornerRadius)
        val topLeftArc = RectF(0f, 0f, cardCornerRadius, cardCornerRadius)
        val topRightArc = RectF(measuredWidth - cardCornerRadius, 0f,
                measuredWidth.toFloat(), cardCornerRadius)
        val bottomRightArc = RectF(measuredWidth - cardCornerRadius,
                measuredHeight - cardCornerRadius, measuredWidth.toFloat(), measuredHeight.toFloat())
        val bottomLeftArc = RectF(0f, measuredHeight - cardCornerRadius,
                cardCornerRadius, measuredHeight.toFloat())
        clipPath.addArc(topLeftArc, 180f, 90f)
        clipPath.arcTo(topRightArc, 270f, 90f, false)
        clipPath.arcTo(bottomRightArc, 0f, 90f, false)
        clipPath.arcTo(bottomLeftArc, 90f, 90f, false)
    }

    /**
     * Unwraps at most four ContextWrapper layers looking for an Activity. Returns null otherwise,
     * and then no capture is registered and only the card colour is drawn.
     */
    fun getActivityDecorView(): View? {
        var ctx = context
        for (i in 0..3) {
            if (ctx is Activity) {
                break
            } else if (ctx is ContextWrapper) {
                ctx = ctx.baseContext
            }
        }
        if (ctx is Activity) {
            return ctx.window.decorView
        } else {
            return null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        decorView = getActivityDecorView()
        if (decorView != null) {
            // Hooks the decor's pre-draw, so a fresh capture is made before every frame of the
            // window.
            decorView?.viewTreeObserver?.addOnPreDrawListener(preDrawListener)
            differentRoot = decorView?.rootView !== rootView
            if (differentRoot) {
                // Triggers a decor pass, so the first capture happens even though the card draws
                // in another window.
                decorView?.postInvalidate()
            }
        } else {
            differentRoot = false
        }
    }

    override fun onDetachedFromWindow() {
        // Removed before release(), so no capture runs once the buffers are freed.
        decorView?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        release()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        drawBlurredBitmap(canvas, blurredBitmap, cardBackground)
        super.onDraw(canvas)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        clipRect.set(0, 0, measuredWidth, measuredHeight)
    }

    /**
     * Render stock blur to bitmap

     * @param input  Source bitmap
     * *
     * @param output Destination bitmap. Blurred result will be saved in
     * *               this bitmap
     */
    fun blur(input: Bitmap?, output: Bitmap?) {
        // Needs prepare() to have returned true, since the allocations are sized to bitmapToBlur;
        // a null allocation makes its step a no-op.
        blurInput?.copyFrom(input)
        blurScript?.run {
            setInput(blurInput)
            forEach(blurOutput)
        }
        blurOutput?.run {
            copyTo(output)
        }
    }

    /**
     * Allocate render buffer prepare for drawing and blurring

     * @return true if buffer is prepared, false otherwise.
     */
    fun prepare(): Boolean {
        // Skip if radius is 0
        if (blurRadius == 0f) {
            release()
            return false
        }

        // Get final downscale factor
        val downsampleFactor = downsampleFactor

        // The script is created once; its radius is set on creation or whenever dirty is raised.
        if (dirty || renderScript == null) {
            if (renderScript == null) {
                try {
                    // Initialize RenderScript and the script
                    renderScript = RenderScript.create(context)
                    blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
                } catch (e: RSRuntimeException) {
                    releaseScript()
                    return false
                }

            }
            dirty = false
            // Set blur radius (after downscale)
            val radius = clamp(blurRadius / downsampleFactor, 0f, 25f)
            blurScript?.run { setRadius(radius) }
        }

        val width = width
        val height = height

        // At least 1x1, so a zero-size view still gets valid bitmaps.
        val scaledWidth = Math.max(1, (width / downsampleFactor).toInt())
        val scaledHeight = Math.max(1, (height / downsampleFactor).toInt())

        // The same scaled size keeps every buffer, so only a new capture is needed.
        var canReuseBitmap = blurringCanvas != null && blurredBitmap != null
                && blurredBitmap!!.width == scaledWidth && blurredBitmap!!.height == scaledHeight
        if (canReuseBitmap) {
            return true
        } else {
            releaseBitmap()
        }

        var failed = false

        try {
            // Create the bitmap for blurring with calculated dimensions
            bitmapToBlur = Bitmap.createBitmap(scaledWidth, scaledHeight,
                    Bitmap.Config.ARGB_8888)
            if (bitmapToBlur == null) {
                releaseBitmap()
                return false
            }

            blurringCanvas = Canvas(bitmapToBlur!!)

            // Initialize input/output allocations
            blurInput = Allocation.createFromBitmap(renderScript, bitmapToBlur, MipmapControl.MIPMAP_NONE, 1)

            blurOutput = Allocation.createTyped(renderScript, blurInput?.type)

            blurredBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
            if (blurredBitmap == null) {
                failed = true
                return false
            }
        } catch (e: OutOfMemoryError) {
            failed = true
            return false
        } catch (r: Throwable) {
            failed = true
            return false
        } finally {
            if (failed) {
                releaseBitmap()
            }
        }

        return true
    }

    /**
     * Release allocation
     */
    fun release() {
        // Bitmaps and allocations are freed before the RenderScript context that created them.
        releaseBitmap()
        releaseScript()
    }

    private fun releaseBitmap() {

        blurInput?.run { destroy() }
        blurInput = null

        blurOutput?.run { destroy() }
        blurOutput = null

        bitmapToBlur?.recycle()
        bitmapToBlur = null

        blurredBitmap?.recycle()
        blurredBitmap = null
    }

    private fun releaseScript() {

        renderScript?.run { a() }
        renderScript = null

        blurScript?.run {
            // A script that is already destroyed makes this throw RSInvalidStateException;
            // otherwise it is destroyed before the field is cleared.
            if (destroyed) {
                throw RSInvalidStateException("Object already destroyed.")
            }
            doDestroy()
        }
        blurScript = null
    }

    /**
     * Converts dp to pixels, e.g. 4 dp at density 2 gives 8 px.
     */
    private fun toPixels(dp: Float): Float {
        return dp * resources.displayMetrics.density
    }

    constructor(context: Context) : this(context, null)

    /**
     * Uses blurredCardStyle as the default style attribute, so a theme can style every card.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.blurredCardStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        const val DEFAULT_DOWNSAMPLE_FACTOR = 4.0f
        const val DEFAULT_BLUR_RADIUS = 18.0f
        const val DEFAULT_CARD_BACKGROUND = 0xcc000000.toInt()
        const val DEFAULT_ELEVATION = 2.0f
        const val DEFAULT_CORNER_RADIUS = 4.0f

        // Shared by every card and nonzero while any card captures, so all cards skip drawing into
        // a snapshot.
        var RENDERING_COUNT: Int = 0
    }
}

/*
 * Holds one background source for a data-bound view: a drawable resource, color resource, raw
 * color value, Drawable or Bitmap. Every setter and clear first calls reset, so at most one field
 * is non-null. Each then calls notifyChange so data binding re-reads the properties. The
 * setBackground function checks the fields in a fixed order to decide what to apply.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable

class ObservableBackground : BaseObservable() {
    var drawableResource: Int? = null
        private set
    var colorResource: Int? = null
        private set
    var colorValue: Int? = null
        private set
    var customDrawable: Drawable? = null
        private set
    var customBitmap: Bitmap? = null
        private set

    fun clear() {
        reset()

        notifyChange()
    }

    fun setDrawableResource(drawableResId: Int) {
        reset()
        drawableResource = drawableResId

        notifyChange()
    }

    fun setColorResource(colorResId: Int) {
        reset()
        colorResource = colorResId

        notifyChange()
    }

    fun setColorValue(colorValue: Int) {
        reset()
        this.colorValue = colorValue

        notifyChange()
    }

    fun setDrawable(drawable: Drawable) {
        reset()
        customDrawable = drawable

        notifyChange()
    }

    fun setBitmap(bitmap: Bitmap) {
        reset()
        customBitmap = bitmap

        notifyChange()
    }

    /**
     * Nulls every field so an earlier source cannot outrank the new one in setBackground's check
     * order.
     */
    private fun reset() {
        drawableResource = null
        colorResource = null
        colorValue = null
        customDrawable = null
        customBitmap = null
    }
}

/*
 * Applies an ObservableBackground to a View by taking the first non-null source and calling the
 * matching View method; JvmName fixes the class name Java callers see.
 */
@file:JvmName("ObservableBackgroundKt")

package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.content.ContextCompat

fun setBackground(view: View, background: ObservableBackground) {
    // Each branch builds a lambda that is run at the end. The first non-null field wins, checked
    // as drawable resource, color resource, color value, Drawable, then Bitmap.
    val action = when {
        null != background.drawableResource -> {
            { view.setBackgroundResource(background.drawableResource!!) }
        }
        // The color resource id is resolved to a color int through the view's context before it is
        // set.
        null != background.colorResource -> {
            { view.setBackgroundColor(ContextCompat.getColor(view.context, background.colorResource!!)) }
        }
        null != background.colorValue -> {
            { view.setBackgroundColor(background.colorValue!!) }
        }
        null != background.customDrawable -> {
            {
                // Below API 16 the deprecated setBackgroundDrawable is used, because setBackground
                // only exists from JELLY_BEAN on.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    view.background = background.customDrawable
                } else {
                    view.setBackgroundDrawable(background.customDrawable)
                }
            }
        }
        null != background.customBitmap -> {
            {
                // Passing the view's resources gives the BitmapDrawable the display density for
                // scaling.
                val drawable = BitmapDrawable(view.context.resources, background.customBitmap)
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    view.background = drawable
                } else {
                    view.setBackgroundDrawable(drawable)
                }
            }
        }
        else -> {
            { view.setBackgroundResource(0) }
        }
    }

    // When every field is null, as after clear, the else lambda sets resource 0, which removes the
    // view's background.
    action.invoke()
}

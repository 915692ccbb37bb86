/*
 * Gives each child the same window insets object, so every child receives the full insets no
 * matter what its siblings do with them. The insets are then returned unchanged.
 */
package nz.co.garlerex.android.movie.abc.ui.views

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

/**
 * A {@link LinearLayout} that distributes window insets to all of its children.
 */
class WindowInsetsLinearLayout : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * onApplyWindowInsets and WindowInsets need API level 20.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        for (i in 0..childCount - 1)
            getChildAt(i).dispatchApplyWindowInsets(insets)
        return insets
    }
}

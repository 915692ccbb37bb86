/*
 * Makes a collapsing toolbar's height match one chosen child. The child's id is read in the
 * constructor from relativeSizeChild. The child is looked up lazily while measuring and cached
 * once found. The height then comes from the child's most recent measure, taken before
 * super.onMeasure measures it again.
 */
package nz.co.garlerex.android.movie.abc.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.CollapsingToolbarLayout
import nz.co.garlerex.android.movie.abc.R

class RelativeSizeCollapsingToolbarLayout: CollapsingToolbarLayout {
    private var child: View? = null
    /**
     * Stays -1 when the attribute is absent.
     */
    private var childId: Int = -1

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.RelativeSizeCollapsingToolbarLayout)
        childId = arr.getResourceId(R.styleable.RelativeSizeCollapsingToolbarLayout_relativeSizeChild, -1)
        arr.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if(child == null) {
            // The lookup is retried on every measure until it finds a view.
            child = findViewById(childId)
        }

        // A missing or hidden child falls back to normal measuring.
        if(child == null || !(child as View).isShown) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // Forces the height to be exactly the child's last measured height.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(child?.measuredHeight ?: ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.EXACTLY))
        }

    }

}

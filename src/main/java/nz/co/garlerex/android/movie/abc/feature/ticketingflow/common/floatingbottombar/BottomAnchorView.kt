/*
 * A plain View that carries a default CoordinatorLayout behavior; inside a CoordinatorLayout it
 * gets Behavior, which reports no dependency on any sibling view.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

@CoordinatorLayout.DefaultBehavior(BottomAnchorView.Behavior::class)
class BottomAnchorView : View {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attributes: AttributeSet?) : super(context, attributes)

    constructor(context: Context?, attributes: AttributeSet?, defStyle: Int) : super(context, attributes, defStyle)

    /**
     * Behavior keeps both the no-argument constructor and the (Context, AttributeSet) constructor
     * so CoordinatorLayout can create it from the annotation or from a layout attribute.
     */
    class Behavior : CoordinatorLayout.Behavior<BottomAnchorView> {
        constructor() : super() {}

        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

        override fun layoutDependsOn(parent: CoordinatorLayout, child: BottomAnchorView, dependency: View): Boolean = false
    }

}

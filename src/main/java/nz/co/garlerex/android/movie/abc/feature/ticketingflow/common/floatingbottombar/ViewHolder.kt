package nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.behaviors.ScrollFloatingButtonBarBehavior
import nz.co.garlerex.android.movie.abc.ui.views.sideview.BaseSideAttachedBar

class ViewHolder(parent: ViewGroup, content: View) : BaseSideAttachedBar<ViewHolder>(parent, content) {

    companion object {

        /**
         * Walks up from the view itself. Prefers the nearest CoordinatorLayout, then the decor
         * content view; otherwise returns the outermost other FrameLayout seen, or null.
         */
        private fun findSuitableParent(view: View?): ViewGroup? {
            var parent = view
            var fallback: ViewGroup? = null
            do {
                if (parent is CoordinatorLayout) {
                    // We've found a CoordinatorLayout, use it
                    return parent
                } else if (parent is FrameLayout) {
                    if (parent.id == android.R.id.content) {
                        // If we've hit the decor content view, then we didn't find a CoL in the
                        // hierarchy, so use it.
                        return parent
                    } else {
                        // It's not the content view but we'll use it as our fallback
                        fallback = parent
                    }
                }
                // The walk ends when the parent is not a View, such as at the window root.
                if (parent != null) {
                    // Else, we will loop and crawl up the view hierarchy and try to find a parent
                    val oldParent: Any? = parent.parent
                    parent = if (oldParent is View) oldParent else null
                }
            } while (parent != null)

            // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
            return fallback
        }

        /**
         * Throws IllegalArgumentException when the anchor has no CoordinatorLayout or FrameLayout
         * in its hierarchy.
         */
        internal fun make(anchorView: View, contentView: View): ViewHolder {
            // First we'll find a suitable parent
            val targetParent: ViewGroup? = findSuitableParent(anchorView)
            return when {
                targetParent != null -> {
                    // Indefinite duration, so the bar stays until dismiss is called.
                    ViewHolder(targetParent, contentView)
                            .setBehavior(ScrollFloatingButtonBarBehavior())
                            .setDuration(BaseSideAttachedBar.LENGTH_INDEFINITE)
                }
                else -> throw IllegalArgumentException("No suitable parent")
            }
        }
    }

    init {
        // Relies on the base constructor having already placed content inside a ViewGroup; a
        // missing parent makes this cast throw.
        val subHeadline = content.parent as ViewGroup
        val spacing = subHeadline.resources.getDimensionPixelSize(R.dimen.default_space_x0_5)

        // Padding with clipping disabled lets the content draw into the padding and beyond the
        // container's bounds.
        subHeadline.setPadding(spacing, spacing, spacing, spacing)
        subHeadline.clipToPadding = false
        subHeadline.clipChildren = false
    }

}

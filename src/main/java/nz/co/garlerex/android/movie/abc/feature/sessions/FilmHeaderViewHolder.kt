/*
 * Binds the header of a film's session list, where the cast and director text and the film summary
 * collapse and expand together under one button. After each layout it checks whether either text
 * is cut off, expanded or animating, and shows the button only then. A click toggles both texts,
 * and the button label follows the cast and director text's state.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.FilmSessionsDetailBinding
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.ui.views.ExpandableTextViewSessions

class FilmHeaderViewHolder(binding: FilmSessionsDetailBinding,
                           resources: StringResources) : BindingViewHolder(binding.root) {

    private var actorDirectorNeedExpand = false
    private var filmDescriptionsNeedExpand = false

    init {
        // Fills the parent width and wraps its height, replacing any layout params from inflation.
        binding.root.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // Only actorDirector reports expand and collapse, so the label assumes filmSummary toggles
        // in step with it.
        binding.actorDirector
                .addOnExpandListener(object : ExpandableTextViewSessions.OnExpandListenerStub() {
                    override fun onCollapse(sessions: ExpandableTextViewSessions) {
                        binding.expandButton
                                .text = resources.getString(R.string.string_truncation_token)
                    }

                    override fun onExpand(sessions: ExpandableTextViewSessions) {
                        binding.expandButton
                                .text = resources.getString(R.string.string_show_less_token)

                    }
                })

        // The listener is never removed, so the check repeats on every global layout, including
        // those caused by toggling.
        binding.actorDirector.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Before the layout is done we can't know whether the button should be shown or not,
                        // for expanded text views is true, for collapsed text views are need to calculate it.
                        actorDirectorNeedExpand = needExpand(binding.actorDirector)
                        filmDescriptionsNeedExpand = needExpand(binding.filmSummary)

                        if (filmDescriptionsNeedExpand || actorDirectorNeedExpand) {
                            binding.expandButton.visibility = View.VISIBLE
                        } else {
                            binding.expandButton.visibility = View.GONE
                        }

                    }
                })

        binding.expandButton
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        binding.actorDirector.toggle()
                        binding.filmSummary.toggle()
                    }
                })
    }

    private fun needExpand(sessions: ExpandableTextViewSessions): Boolean {
        val layout = sessions.layout

        // A null layout or zero lines means the text is not laid out yet, giving false. Otherwise
        // the result is true if the last line has ellipsized characters, or if the view is
        // expanded or animating, so collapsing stays possible. Example: lineCount 3 with 12
        // characters ellipsized on line index 2 gives true.
        return (layout != null && sessions.lineCount > 0 &&
                (layout.getEllipsisCount(sessions.lineCount - 1) > 0 ||
                        sessions.isAnimating || sessions.isExpanded))
    }
}

/*
 * A LinearLayout that inflates its data-binding layout into itself and shows the header for one
 * session group. populateModel binds the view model to the layout. It then rebuilds the attribute
 * container from the group's common attributes, with one inflated item per attribute. The
 * container's first child is kept across calls, and the later children are removed before new
 * items are added, so repeated populates do not stack up items.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import nz.co.garlerex.android.movie.abc.databinding.AttributeItemBinding
import nz.co.garlerex.android.movie.abc.databinding.SessionHeaderRowViewBinding
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionAttributeModel
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModel

class SessionHeaderRowView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) :
    LinearLayout(context, attributeSet, style) {

    val binding: SessionHeaderRowViewBinding =
        SessionHeaderRowViewBinding.inflate(LayoutInflater.from(getContext()), this, true)

    private fun repopulateSessionAttributes(sessionAttributes: List<SessionAttributeModel>) {

        val attributesContainer = binding.attributesContainer
        // The child at index 0 is kept. With 4 children, removeViews(1, 3) clears the other three;
        // a container holding only that child gives 0 and skips the removal.
        val childCount = attributesContainer.childCount - 1
        if (childCount > 0) {
            binding.attributesContainer.removeViews(1, childCount)
        }
        binding.attributesContainer.visibility =
            if (sessionAttributes.isEmpty()) View.GONE else View.VISIBLE

        val layoutInflater = LayoutInflater.from(context)
        for (sessionAttribute in sessionAttributes) {
            // attachToParent is false, so the addView call below adds each root once.
            val attributeItemBinding =
                AttributeItemBinding.inflate(layoutInflater, binding.attributesContainer, false)
            attributeItemBinding.attributeItem = sessionAttribute

            binding.attributesContainer.addView(attributeItemBinding.root)
        }
    }

    fun populateModel(sessionHeaderRowViewModel: SessionHeaderRowViewModel) {
        binding.viewModel = sessionHeaderRowViewModel
        repopulateSessionAttributes(sessionHeaderRowViewModel.sessionGroup.commonAttributes)
    }
}

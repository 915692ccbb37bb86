/*
 * Shows form elements in a RecyclerView, with one layout for each element type, and binds each
 * element into its layout as the data-binding viewModel variable. getItemViewType maps an
 * element's type to a view type. onCreateViewHolder inflates the matching layout and wires the
 * keyboard Done action on text entries, and clicks on headers, to the callbacks given.
 * onBindViewHolder then fills the row.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import nz.co.garlerex.android.movie.abc.BR
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement
import androidx.databinding.DataBindingUtil

class FormElementAdapter(
    @LayoutRes private val headerLayoutRes: Int = 0,
    private val onHeaderClick: () -> Unit = {},
    private val onFormDoneListener: () -> Unit = {},
    private var formElements: List<FormElement<*>> = emptyList()
) : RecyclerView.Adapter<FormElementViewHolder>() {

    companion object {
        const val STRING_ENTRY = 0
        const val PASSWORD_ENTRY = 1
        const val DATE = 2
        const val MULTI_CHOICE = 3
        const val HEADER = 4
    }

    // Elements use FormElementImpl.TYPE numbers, where string entry is 1 and password entry is 0,
    // but this adapter's constants are the other way round, so those two are swapped: an element
    // of type 1 gets view type 0 (STRING_ENTRY), and one of type 0 gets view type 1
    // (PASSWORD_ENTRY).
    override fun getItemViewType(position: Int): Int {
        val elementType = formElements[position].elementType
        return when (elementType) {
            STRING_ENTRY -> PASSWORD_ENTRY
            PASSWORD_ENTRY -> STRING_ENTRY
            DATE -> DATE
            MULTI_CHOICE -> MULTI_CHOICE
            HEADER -> HEADER
            else -> STRING_ENTRY
        }
    }

    /**
     * Use to update the form elements and notify dataset changed.
     */
    fun updateFormElements(formElements: List<FormElement<*>>) {
        this.formElements = formElements
        // Every row is rebound, because no per-item change is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount() = formElements.size

    override fun onBindViewHolder(holder: FormElementViewHolder, position: Int) {
        holder.binding.setVariable(BR.viewModel, formElements[position])
        // Applies the binding now rather than on the next frame, so a recycled row does not
        // briefly show the previous element.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormElementViewHolder {
        val layoutResId = when (viewType) {
            STRING_ENTRY -> R.layout.form_string_entry
            PASSWORD_ENTRY -> R.layout.form_password_entry
            DATE -> R.layout.form_date
            MULTI_CHOICE -> R.layout.form_multi_choice
            // headerLayoutRes defaults to 0, so a real layout must be passed whenever the list
            // holds a heading element.
            HEADER -> headerLayoutRes
            else -> throw Error()
        }

        val view = LayoutInflater.from(parent.context).inflate(
            layoutResId,
            parent,
            false
        )

        // Notifies the form done listener when the IME DONE action is triggered
        if (viewType == STRING_ENTRY || viewType == PASSWORD_ENTRY) {
            view.findViewById<TextInputEditText>(R.id.form_entry_edit_text)
                .setOnEditorActionListener { v, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        onFormDoneListener()
                    }
                    // Returning false leaves the action unconsumed, so the editor's default Done
                    // handling still runs.
                    false
                }
        } else if (viewType == HEADER) {
            // Forward clicks on the header
            view.setOnClickListener {
                onHeaderClick()
            }
        }

        // The inflated layout must be a data-binding layout, or bind returns null and the !!
        // throws.
        return FormElementViewHolder(
            DataBindingUtil.bind(view)!!
        )
    }
}

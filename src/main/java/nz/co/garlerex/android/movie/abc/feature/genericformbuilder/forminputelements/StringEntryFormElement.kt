package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.FormField

/**
 * Basic elements in our app will just be text entry boxes.
 *
 */
class StringEntryFormElement(hint: String, formField: FormField, val maxLength: Int, initialValue: String? = "")
    : FormElementImpl<String>(FormElementImpl.TYPE.STRING_ENTRY, hint, formField) {

  init {
    // A null or empty initialValue leaves input as it was.
    if (!initialValue.isNullOrEmpty()) {
      input.set(initialValue)
      input.notifyChange()
    }
    if (!isEditable.get()) {
      input.get()?.let {
        if (it.isNotEmpty() && it[0].toString() != empty) {
          input.set("$empty$it")
        }
      }
    }
  }

  val inputType: Int = formField.inputType
  var imeOption = EditorInfo.IME_ACTION_NEXT

  val onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
    if (!hasFocus) {
      onElementUnfocus()
    } else {
      if (view is EditText) {
        // Puts the caret after the existing text when the field gains focus.
        view.setSelection(view.length())
      }
    }
  }

  companion object {
    // Non-breaking space put in front of values of non-editable elements
    const val empty = "\u00A0"
  }

}

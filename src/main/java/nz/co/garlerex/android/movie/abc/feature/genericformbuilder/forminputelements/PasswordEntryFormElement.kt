/*
 * Password text entry element that runs the shared unfocus handling whenever its field loses
 * focus.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements

import android.view.View
import android.view.inputmethod.EditorInfo
import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.FormField

class PasswordEntryFormElement(hint: String, formField: FormField, val maxLength: Int)
    : FormElementImpl<String>(FormElementImpl.TYPE.PASSWORD_ENTRY, hint, formField) {


  /**
   * Defaults the keyboard action to moving to the next field; a caller can change it.
   */
  var imeOption = EditorInfo.IME_ACTION_NEXT
  val showPasswordToggle = formField.showPasswordToggle

  val onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
    if (!hasFocus) {
      // Only losing focus triggers this; gaining focus does nothing here.
      onElementUnfocus()
    }
  }

}

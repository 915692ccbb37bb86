package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements

import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.FormField

/**
 * Will display a menu of choices to pick from for its value. Will not display if there is only one entry in its values list,
 * and the user's only choice is that one value anyway.
 *
 */
class MultiChoiceFormElement<T>(hint: String,
                                val prompt: String,
                                formField: FormField,
                                choices: List<MultiChoiceInputValue<T>>,
                                selectedIndex: Int? = null) : FormElementImpl<Int>(FormElementImpl.TYPE.MULTI_CHOICE, hint, formField) {

  // The input holds the index of the selected choice offset by two.
  // A value of 0 means no choice has been selected.
  init {
    // A single choice is stored as 2, which is index 0, so getChoice returns it even though the
    // menu is never shown.
    if (choices.size == 1) {
      // If there is only a single entry in the list, then the user's selection has to be that entry
      // Select the single entry.
      input.set(2)

    } else {
      // Initialise the selected value to no index if a selectedIndex value wasn't provided.
      val index = selectedIndex?.let { it + 2 } ?: 0
      // For example, selectedIndex 1 is stored as 3.
      input.set(index)
    }
  }

  fun getChoice(): T? {
    // An input of null makes this throw. A stored 0 gives index -2, so elementAtOrNull returns
    // null while nothing is selected.
    val index = input.get()!! - 2
    return choices.elementAtOrNull(index)?.obj
  }

  val choices = choices
  val entries = choices.map { it.displayName }

  /**
   * Matches the single-choice case in init, which needs no user pick.
   */
  val shouldDisplay = choices.size > 1

}

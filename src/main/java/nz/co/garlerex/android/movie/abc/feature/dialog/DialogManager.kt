package nz.co.garlerex.android.movie.abc.feature.dialog

import androidx.annotation.StringRes
import io.reactivex.Single
import org.joda.time.DateTime

/**
 * Shows dialogs and delivers the user's choice through a single-value Single. Dismissing without
 * choosing ends it with an error.
 */
interface DialogManager {

  /**
   * Requires strings to resolve. If no title is provided no title will be shown
   *
   * @param titleResId resource id for message title, or 0. If 0 no title will be shown
   * @param messageResId non 0 resource id for message body
   * @param positiveButtonLabelResId non zero resource id for positive button label
   * @param negativeButtonLabelResId optional resource id for negative button label. If 0 no negative button will be shown
   * @return a [Single] emitting the position of the clicked button
   */
  fun showAlertDialog(
    @StringRes titleResId: Int = 0,
    @StringRes messageResId: Int,
    @StringRes positiveButtonLabelResId: Int,
    @StringRes negativeButtonLabelResId: Int = 0
  ): Single<Long>

  /**
   * A null title shows no title, and a null negative label shows no negative button. Emits
   * POSITIVE or NEGATIVE.
   */
  fun showAlertDialog(
    title: String? = null,
    message: String,
    positiveButtonLabel: String,
    negativeButtonLabel: String? = null
  ): Single<Long>

  // date only picker
  // default date must be in utc. time and offset will be ignored
  fun showDatePickerDialog(defaultDate: DateTime,
    validDateRange:ValidDateRange?=null
  ): Single<DateTime>

  // Callbacks

  fun onPositiveClicked(tag: String?)
  /**
   * Click and dismiss callbacks come from the dialog fragment, keyed by the tag it was shown with.
   */
  fun onNegativeClicked(tag: String?)
  fun onDismiss(tag: String?)


}

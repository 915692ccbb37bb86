/*
 * Turns alert dialogs and a date picker into RxJava Singles that succeed with the user's choice
 * and fail when the dialog is dismissed. For alerts, each subscription mints a UUID tag, stores
 * its emitter in map and shows an AlertDialogFragment under that tag. The tag-keyed callbacks
 * later resolve that emitter and drop it. The date picker skips the map and completes its emitter
 * straight from the platform dialog's listeners.
 */
package nz.co.garlerex.android.movie.abc.feature.dialog

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.fragment.app.FragmentActivity
import com.google.inject.Inject
import java.util.UUID
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

internal class DialogManagerImpl @Inject internal constructor(
  private val contextProvider: IContextProvider,
  private val stringResources: StringResources

) : DialogManager {

  /**
   * Pending alert emitters by tag; an entry lives from subscription until one of the three
   * callbacks arrives for its tag.
   */
  private val map = hashMapOf<String, SingleEmitter<Long>>()


  /**
   * Single.create runs this block per subscriber, so nothing shows before subscribe, and two
   * subscriptions show two dialogs with distinct tags; the emitter is stored before the dialog
   * starts.
   */
  private fun createSource(dialogStarter: (tag: String) -> Unit): Single<Long> = Single.create { e ->
    val tag = UUID.randomUUID().toString()
    map.put(tag, e)
    dialogStarter(tag)
  }

  override fun onDismiss(tag: String?) {
    assert(tag != null && tag.isNotBlank())
    // An unknown or already handled tag finds no emitter, so the call only removes nothing.
    map[tag]?.onError(RuntimeException("User dismissed dialog"))
    map.remove(tag)
  }

  override fun onNegativeClicked(tag: String?) {
    assert(tag != null && tag.isNotBlank())
    map[tag]?.onSuccess(AlertDialogFragment.AlertButton.NEGATIVE)
    map.remove(tag)
  }

  override fun onPositiveClicked(tag: String?) {
    assert(tag != null && tag.isNotBlank())
    map[tag]?.onSuccess(AlertDialogFragment.AlertButton.POSITIVE)
    map.remove(tag)
  }

  override fun showAlertDialog(
    titleResId: Int,
    messageResId: Int,
    positiveButtonLabelResId: Int,
    negativeButtonLabelResId: Int
  ): Single<Long> {
    assert(messageResId != 0 )
    assert(positiveButtonLabelResId != 0)

    // A zero id becomes null here, which the string overload reads as no title or no negative
    // button.
    val title: String? = if (titleResId != 0) stringResources.getString(titleResId) else null
    val message: String = stringResources.getString(messageResId)
    val positiveButtonLabel: String = stringResources.getString(positiveButtonLabelResId)
    val negativeButtonLabel: String? =
      if (negativeButtonLabelResId != 0) stringResources.getString(negativeButtonLabelResId) else null

    return showAlertDialog(title, message, positiveButtonLabel, negativeButtonLabel)
  }

  override fun showDatePickerDialog(defaultDate: DateTime, validDateRange: ValidDateRange?): Single<DateTime> {

    // TODO: improve. lose invalid range

    val activity = contextProvider.getCurrentActivity()

    // The activity was read when this method ran, not at subscription, unlike the alert path,
    // which reads it inside the dialog starter.
    return Single.create<DateTime> { e ->
      val dialog = DatePickerDialog(activity,
        object : DatePickerDialog.OnDateSetListener {
          // DatePicker months run 0 to 11 while Joda's run 1 to 12: March goes in as 2, and a
          // picked 2 comes back as March; the result is midnight UTC.
          override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            // TODO: handle invalid date
            // TODO: improve. don't crash

            e.onSuccess(DateTime(year, monthOfYear+1, dayOfMonth, 0, 0, DateTimeZone.UTC))


          }
        },
        defaultDate.year,
        defaultDate.monthOfYear-1,
        defaultDate.dayOfMonth
      )

      if( validDateRange!=null ){
        dialog.datePicker.minDate=validDateRange.minDate.millis
        dialog.datePicker.maxDate=validDateRange.maxDate.millis
      }


      dialog.setOnCancelListener {
        // tryOnError does not hand the error to the global handler when the subscriber is already
        // gone.
        e.tryOnError(RuntimeException("User dismissed dialog"))
      }

      dialog.show()


    }


  }

  @SuppressLint("WrongConstant")
  override fun showAlertDialog(
    title: String?, message: String,
    positiveButtonLabel: String, negativeButtonLabel: String?
  ): Single<Long> = mutableListOf<AlertDialogFragment.AlertButton>().apply {
    // The positive button is always added; the negative only when a label is given.
    add(AlertDialogFragment.AlertButton(positiveButtonLabel, AlertDialogFragment.AlertButton.POSITIVE))
    if (negativeButtonLabel != null) {
      add(AlertDialogFragment.AlertButton(negativeButtonLabel, AlertDialogFragment.AlertButton.NEGATIVE))
    }
  }.run {
    createSource { tag ->

      val activity = contextProvider.getCurrentActivity()

      AlertDialogFragment.newInstance(tag, title, message, *this.toTypedArray()).apply {
        // Not cancelable, so back presses and outside taps do not close it; the UUID doubles as
        // the fragment manager tag.
        setCancelable(false)
      }.show((activity as FragmentActivity).supportFragmentManager, tag)
    }
  }
}

/*
 * Builds an alert dialog from fragment arguments and reports to a listener, found at attach time,
 * which button the user pressed or that the dialog closed without a press. newInstance packs tag,
 * title, message and buttons into a Bundle. onCreate unpacks them before onCreateDialog builds the
 * dialog and wires each button back to this fragment's onClick. Every report carries the caller's
 * tag so the receiver can tell dialogs apart, and a click suppresses the dismiss report that
 * follows it.
 */
package nz.co.garlerex.android.movie.abc.feature.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import timber.log.Timber
import androidx.fragment.app.DialogFragment
import androidx.appcompat.app.AlertDialog
import java.io.Serializable

internal class AlertDialogFragment : AppCompatDialogFragment(), DialogInterface.OnClickListener {

  interface OnAlertDialogFragmentInteractionListener {
    fun onPositiveClicked(tag: String?)
    fun onNegativeClicked(tag: String?)
    fun onDismiss(tag: String?)
  }

  companion object {

    private const val EXTRA_TAG = "extra-tag"
    private const val EXTRA_TITLE = "extra-title"
    private const val EXTRA_MESSAGE = "extra-value"
    private const val EXTRA_BUTTONS = "extra-buttons"

    /**
     * The buttons vararg arrives as an array and is stored whole as one Serializable entry;
     * passing none makes onCreate substitute a lone OK button.
     */
    fun newInstance(tag: String? = null, title: String? = null, message: String, vararg buttons: AlertButton): DialogFragment =
      AlertDialogFragment().apply {
        arguments = Bundle().apply {
          putString(EXTRA_TAG, tag)
          putString(EXTRA_TITLE, title)
          putString(EXTRA_MESSAGE, message)
          putSerializable(EXTRA_BUTTONS, buttons)
        }
      }
  }


  private var customTag: String? = null
  private var title: String? = null
  private var message: String? = null
  private var alertButtons: Array<AlertButton>? = null

  /**
   * Cleared by any button click, so the dismissal that follows a click does not also reach the
   * listener as onDismiss.
   */
  private var notifyDismiss = true
  private var listener: OnAlertDialogFragmentInteractionListener? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // A parent fragment implementing the interface wins over the host context; if neither does,
    // listener stays null and every callback is skipped.
    if (parentFragment is OnAlertDialogFragmentInteractionListener) {
      this.listener = this.parentFragment as OnAlertDialogFragmentInteractionListener
    } else if (context is OnAlertDialogFragmentInteractionListener) {
      this.listener = context
    }
  }

  override fun onClick(dialog: DialogInterface, which: Int) {
    notifyDismiss = false
    when (which) {
      DialogInterface.BUTTON_POSITIVE -> listener?.onPositiveClicked(customTag)
      DialogInterface.BUTTON_NEGATIVE -> listener?.onNegativeClicked(customTag)
    }
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    // Missing arguments make creation fail with IllegalStateException, so the fragment must be
    // built through newInstance.
    arguments?.run {
      customTag = getString(EXTRA_TAG)
      title = getString(EXTRA_TITLE)
      message = getString(EXTRA_MESSAGE)
      alertButtons = getSerializable(EXTRA_BUTTONS) as Array<AlertButton>
    } ?: throw IllegalStateException()

    if (alertButtons == null || alertButtons!!.isEmpty()) {
      // use single positive button dialog
      Timber.d("using single dialog with 'ok' button")
      alertButtons = arrayOf(AlertButton(getString(android.R.string.ok), AlertButton.POSITIVE))
    }
  }

  override fun onCreateDialog(bundle: Bundle?): Dialog {
    val context = this.context!!
    val builder = AlertDialog.Builder(context)
    builder.setTitle(title)
    builder.setMessage(message)


    // Positions other than POSITIVE and NEGATIVE are ignored, and a later button with the same
    // position replaces the earlier label on the builder.
    for (button in alertButtons!!) {
      when (button.position) {
        AlertButton.POSITIVE -> builder.setPositiveButton(button.label, this)
        AlertButton.NEGATIVE -> builder.setNegativeButton(button.label, this)
      }
    }

    // Create the AlertDialog object and return it
    return builder.create()
  }

  override fun onDetach() {
    super.onDetach()
    // With the host reference dropped, clicks or dismissals after detach report to nobody.
    listener=null
  }


  /**
   * position holds a DialogInterface button constant widened to Long, matching the Int which
   * values that onClick receives.
   */
  open class AlertButton(val label: String, @Position val position: Long) : Serializable {

    annotation class Position

    companion object {
      const val NEGATIVE = DialogInterface.BUTTON_NEGATIVE.toLong()
      const val POSITIVE = DialogInterface.BUTTON_POSITIVE.toLong()
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    // The fragment's own dismissal runs only while the view is still alive.
    super.onDismiss(dialog)
    if(notifyDismiss){
      listener?.onDismiss(customTag)
    }
  }


}

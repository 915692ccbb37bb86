/*
 * Rewrites the EditText's number with US thousands separators after each edit.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.Locale

class NumberTextWatcherForThousand(var editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(view: Editable) {
        // Detached during setText so the change does not call afterTextChanged again; it is
        // reattached below.
        editText.removeTextChangedListener(this)
        try {
            var originalString: String = view.toString()

            // Commas are stripped first, so "12,3456" parses to 123456 and shows as "123,456";
            // text that does not parse is left unchanged.
            val longval: Long = originalString.replace(",", "").toLong()

            val formattedString: String = String.format(Locale.US, "%,d", longval)
            editText.setText(formattedString)

        } catch (e: NumberFormatException) {
            // do nothing
        }

        editText.addTextChangedListener(this)
    }
}

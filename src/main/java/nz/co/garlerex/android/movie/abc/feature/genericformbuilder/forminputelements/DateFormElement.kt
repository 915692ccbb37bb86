/*
 * A date field that lets the user pick a date from a dialog. It keeps the chosen DateTime as its
 * input and a long-formatted text of it for display. With preFillData, the default date fills both
 * at construction; otherwise both stay empty until the first pick.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements

import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.dialog.ValidDateRange
import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.FormField
import androidx.databinding.ObservableField
import org.joda.time.DateTime

class DateFormElement(
    hint: String,
    formField: FormField,
    private val defaultDate: DateTime = DateTime(),
    private val validDateRange: ValidDateRange? = null,
    private val preFillData: Boolean = false,
    val isDateOfBirth: Boolean = false
) : FormElementImpl<DateTime?>(FormElementImpl.TYPE.DATE, hint, formField) {
    private val dialogManager = Injection.getInjector().getInstance(DialogManager::class.java)
    private val dateFormatProvider = Injection.getInjector().getInstance(IDateFormatProvider::class.java)

    val selectedDateText = ObservableField<String?>()

    init {
        if (preFillData) {
            input.set(defaultDate)
            selectedDateText.set(dateFormatProvider.longDate(defaultDate))
        }
    }

    fun showDatePicker() {
        // The picker opens on the current input, or on defaultDate if nothing is chosen yet, and
        // is limited to validDateRange when one is given. Both a pick and a failure end in
        // onElementUnfocus, so the field is checked as if the user had left it.
        dialogManager.showDatePickerDialog(input.get() ?: defaultDate, validDateRange)
            .subscribe({
            input.set(it)
            selectedDateText.set(dateFormatProvider.longDate(it))
            onElementUnfocus()
        }, { onElementUnfocus() })
    }
}

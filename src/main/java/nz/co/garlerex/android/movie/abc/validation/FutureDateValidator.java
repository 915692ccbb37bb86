/*
 * Accepts a month-year string only while the current moment is earlier than the last millisecond
 * of that month.
 */
package nz.co.garlerex.android.movie.abc.validation;

import eu.inmite.android.lib.validations.form.validators.BaseValidator;

import java.lang.annotation.Annotation;
import java.util.Calendar;

@SuppressWarnings("deprecation")
public class FutureDateValidator extends BaseValidator<String> {

	@Override
	public boolean validate(Annotation annotation, String expiryDate) {
		
		String pattern = "-";
		
		// The month comes before the dash and the year after it; only a NumberFormatException from
		// parsing either part turns into false.
		String[] dateParts = expiryDate.split(pattern);
		
		Calendar endOfMonth;
		boolean isLaterThanToday;
		
		try {
			endOfMonth = Calendar.getInstance();
			// Start from the first day so that a shorter target month does not roll over
			endOfMonth.set(Calendar.DATE, 1);
			endOfMonth.set(Calendar.YEAR, Integer.parseInt(dateParts[1]));
			endOfMonth.set(Calendar.MONTH, Integer.parseInt(dateParts[0]) - 1); // Offset for java starting at 0
			// getActualMaximum uses the month and year just set, so month 2 in a leap year gives
			// day 29 and the whole last day counts.
			endOfMonth.set(Calendar.DATE, endOfMonth.getActualMaximum(Calendar.DATE));
			endOfMonth.set(Calendar.HOUR_OF_DAY, 23);
			endOfMonth.set(Calendar.MINUTE, 59);
			endOfMonth.set(Calendar.SECOND, 59);
			endOfMonth.set(Calendar.MILLISECOND, 999);

			isLaterThanToday = Calendar.getInstance().before(endOfMonth);
		} catch (NumberFormatException e) {
			isLaterThanToday = false;
		}
		return isLaterThanToday;
	}
}

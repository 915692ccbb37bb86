/*
 * Checks an e-mail form field against a regular expression built for each call. An empty value
 * passes unless the injected ticketing settings mark the e-mail field as required. A non-empty
 * value passes only if the whole string matches.
 */
package nz.co.garlerex.android.movie.abc.validation;

import com.google.inject.Inject;

import eu.inmite.android.lib.validations.form.validators.BaseValidator;

import java.lang.annotation.Annotation;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.EmailField;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

import unnamed.NullSafeStringUtils;

public class EmailFieldValidator extends BaseValidator<String> {

	@Inject
	public TicketingSettings ticketingSettings;

	public EmailFieldValidator() {
		// Fills the @Inject field through the injector's member injection; validate reads
		// ticketingSettings whenever the input is empty.
		Injection.getInjector().injectMembers(this);
	}

	public static boolean isValid(String emailAddress) {
		// Local part, then "@", then dot-separated domain labels; Latin and Cyrillic letters are allowed.
		String local = "[a-zA-Z\\u0430-\\u044f\\u0410-\\u042F\\u0451\\u04010-9\\+\\.\\_\\%\\-\\+]{1,256}";

		String domain = "[a-zA-Z\\u0430-\\u044f\\u0410-\\u042F\\u0451\\u04010-9][a-zA-Z\\u0430-\\u044f\\u0410-\\u042F\\u0451\\u04010-9\\-]{0,64}";
		String label = "[a-zA-Z\\u0430-\\u044f\\u0410-\\u042F\\u0451\\u04010-9][a-zA-Z\\u0430-\\u044f\\u0410-\\u042F\\u0451\\u04010-9\\-]{1,25}";

		Pattern pattern = Pattern.compile(local + "\\@" + domain + "(\\." + label + ")+");
		Matcher matcher = pattern.matcher(emailAddress);
		// matches() needs the whole input to fit, so trailing text after a valid address fails.
		return matcher.matches();
	}

	@Override
	public boolean validate(Annotation annotation, String email) {
		if (NullSafeStringUtils.isEmpty(email)) {
			return ticketingSettings.getEmailFieldRequired() != EmailField.REQUIRED;
		} else {
			return isValid(email);
		}
	}
}

package nz.co.garlerex.android.movie.abc.validation;

import com.google.i18n.phonenumbers.NumberParseException;

import eu.inmite.android.lib.validations.form.validators.BaseValidator;

import java.lang.annotation.Annotation;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;

import timber.log.Timber;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import unnamed.StringBuilders;
import unnamed.NullSafeStringUtils;

public class PhoneNumberValidator extends BaseValidator<String> {

	/**
	 * Returns true if the given string holds more than the configured country prefix
	 * 
	 * @param s
	 *        Phone number
	 * @return True if s has more than one character and either no region code is configured, or s starts with the
	 *         country code of the configured region followed by more than one character. Otherwise false
	 */
	public static boolean isStringLongEnoughToParse(String s) {
		// One character or less never counts as long enough.
		if(s.length() > 1) {
			if(NullSafeStringUtils.isEmpty(VistaSettings.INSTANCE.phoneRegionCode())) {
				return true;
			}
			String regionCode = VistaSettings.INSTANCE.phoneRegionCode();
			PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
			String regionCodeStart = StringBuilders.newBuilder("+").append(phoneNumberUtil.getCountryCodeForRegion(regionCode)).toString();
			if(s.startsWith(regionCodeStart)) {
				// After the prefix, the trimmed rest must hold at least two
				// characters. For example, with country code 1, "+1 5" fails and "+1 55" passes.
				return s.substring(regionCodeStart.length()).trim().length() > 1;
			}
		} else {
			return false;
		}
		// Reached when a region is set and s does not start with the prefix.
		return false;
	}

	/**
	 * Returns true if the given string is a valid number
	 * 
	 * @param s
	 *        Phone number
	 * @return True if no region code is configured, or s parses to a valid number for the configured region. Otherwise false
	 */
	public static boolean isValid(String s) {
		// Without a configured region code every number is accepted
		if(NullSafeStringUtils.isEmpty(VistaSettings.INSTANCE.phoneRegionCode())) {
			return true;
		}
		String regionCode = VistaSettings.INSTANCE.phoneRegionCode();
		PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
		try {
			// The configured region is used to read numbers written without a leading "+". A
			// number that parses but is not valid returns false without logging.
			return phoneNumberUtil.isValidNumber(phoneNumberUtil.parse(s, regionCode));
		} catch(NumberParseException e) {
			// Parse failures are logged with the input and region before being treated as invalid.
			Timber.d(e, "Error parsing phone number", s, regionCode);
			return false;
		}
	}

	@Override
	public boolean validate(Annotation annotation, String phoneNumber) {
		// Only isValid is applied here. With a region configured, an empty value does not parse,
		// so it fails and is logged.
		return isValid(phoneNumber);
	}
}

package nz.co.garlerex.android.movie.abc.utils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public final class PhoneNoUtils {

    private PhoneNoUtils() {
    }

    /**
     * The number written the way the region writes its numbers, e.g. "095550101" in NZ gives
     * "09-555 0101". A number that is not valid there comes back as it was given.
     */
    public static String getFormattedPhoneNumber(String phoneNumber, String regionCode) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber number = util.parse(phoneNumber, regionCode);
            if (util.isValidNumberForRegion(number, regionCode)) {
                return util.format(number, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
            }
            if (util.isValidNumber(number)) {
                return util.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            }
        } catch (NumberParseException e) {
            // Not a phone number: left as typed.
        }
        return phoneNumber;
    }

    /**
     * The number without its formatting: only its digits, and a leading '+' when it has one.
     */
    public static String stripPhoneNumberFormatting(String phoneNumber, String regionCode) {
        if (phoneNumber == null) {
            return null;
        }
        String digits = PhoneNumberUtil.normalizeDigitsOnly(phoneNumber);
        return phoneNumber.trim().startsWith("+") ? "+" + digits : digits;
    }
}

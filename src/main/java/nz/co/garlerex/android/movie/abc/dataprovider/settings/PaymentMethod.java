/*
 * Payment modes; parse has no fallback, so null or an unknown name throws.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public enum PaymentMethod {
    DISABLED,
    ANDROID_PAY,
    BOOKING,
    CREDIT,
    LOYAL,
    WEB;

    public static PaymentMethod parse(String parse) {
        return PaymentMethod.valueOf(parse.toUpperCase());
    }
}

/*
 * Four tender categories, with no parser or extra data attached.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public enum PaymentTenderCategory {
    CREDIT,
    DEBIT,
    SVS,
    LOYALTY
}

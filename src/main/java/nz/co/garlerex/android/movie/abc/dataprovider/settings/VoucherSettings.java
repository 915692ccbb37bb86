/*
 * Read-only voucher settings: two maximum lengths and two on/off switches.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface VoucherSettings {
    int getVoucherMaxLength();

    int getVoucherPinMaxLength();

    boolean isVoucherPinRequired();

    boolean isVouchersEnabled();
}

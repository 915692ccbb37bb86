package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

/**
 * Whether Masterpass is supported, turned on, and allowed for this order.
 */
public interface IMasterPass {
    boolean isAllowed();

    boolean isEnabled();

    boolean isSupported();
}

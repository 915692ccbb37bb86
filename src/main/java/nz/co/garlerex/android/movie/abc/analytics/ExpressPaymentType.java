package nz.co.garlerex.android.movie.abc.analytics;

/**
 * The express payment a customer used; rawValue is the readable label.
 */
public enum ExpressPaymentType {

    MasterPass("MasterPass");

    public final String rawValue;

    ExpressPaymentType(String value) {
        this.rawValue = value;
    }
}

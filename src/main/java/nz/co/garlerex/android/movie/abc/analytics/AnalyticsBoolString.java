package nz.co.garlerex.android.movie.abc.analytics;

/**
 * How a Boolean property value is sent to analytics.
 */
public enum AnalyticsBoolString {

    True("Yes"),
    False("No");

    public final String rawValue;

    AnalyticsBoolString(String value) {
        this.rawValue = value;
    }
}

package nz.co.garlerex.android.movie.abc.alerts;

/**
 * Enum to define buckets of alerts to be shown to the user.
 */
public enum AlertType {
	/**
	 * The manager treats every value except this one as a bucket, so new values are tracked
	 * automatically.
	 */
	NO_BUCKET,  // Alerts not tracked in any bucket
	BUCKET_A    // Alerts tracked together; dismissing one dismisses the rest
}

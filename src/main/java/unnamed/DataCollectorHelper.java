package unnamed;

import com.kount.api.DataCollector;

public class DataCollectorHelper {

    public DataCollectorHelper() {

    }

    /**
     * The start event is logged before the class check, so it is recorded even when the check
     * throws and nothing is enqueued.
     */
    public static void start(PaymentSession profile, String merchantId, String deviceSessionId, ResultListener<String> callback) throws ClassNotFoundException {
        profile.trackEvent("data-collector.kount.started");
        // Fails early when the Kount library is not on the classpath
        Class.forName(DataCollector.class.getName());
        profile.enqueue(new KountCollectionTask(profile, merchantId, deviceSessionId, callback));
    }
}

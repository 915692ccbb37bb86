/*
 * Runnable that sends one network metric when the transport is ready, wrapped in a PerfMetric with
 * application info built from the captured process state. With logging on it formats log text, and
 * when sessions are disabled it rebuilds the metric without sessions before sending.
 */
package unnamed;

public final class NetworkMetricLogger implements Runnable {
    public final MetricTransport transport;
    public final NetworkMetric metric;
    public final AppProcessState processState;

    public NetworkMetricLogger(MetricTransport transport, NetworkMetric metric, AppProcessState processState) {
        this.transport = transport;
        this.metric = metric;
        this.processState = processState;
    }

    @Override
    public final void run() {
        MetricTransport transport = this.transport;
        NetworkMetric metric = this.metric;
        AppProcessState state = this.processState;
        // When the transport is not ready nothing is sent.
        if (transport.isReady()) {
            if (transport.logEnabled) {
                // Absent values count as 0; response time is divided by 1000 with integer
                // division, so 2500 us logs as 2ms.
                long responseTimeUs;
                long payloadBytes;
                if (!metric.hasTimeToResponse()) {
                    responseTimeUs = 0L;
                } else {
                    responseTimeUs = metric.getTimeToResponseUs();
                }

                if (!metric.hasResponsePayloadBytes()) {
                    payloadBytes = 0L;
                } else {
                    payloadBytes = metric.getResponsePayloadBytes();
                }

                String url = metric.getUrl();
                // The log text is formatted but not written anywhere.
                String.format("Logging NetworkRequestMetric - %s %db %dms,", url, payloadBytes, responseTimeUs/1000L);
            }

            if (!transport.sessionConfig.areSessionsEnabled()) {
                // The rebuilt copy replaces metric, so only the session-free version is sent.
                metric = (NetworkMetric) metric.toBuilder().clearSessions().build();
                if (transport.logEnabled) {
                    String.format("Sessions are disabled. Dropping all sessions from Network Request - %s", metric.getUrl());
                }
            }

            // prepareForSend is called just before send.
            transport.prepareForSend();
            transport.send((PerfMetric) PerfMetric.newBuilder().setApplicationInfo(transport.appInfoFactory.create(state)).setNetworkMetric(metric).build());
        }
    }
}

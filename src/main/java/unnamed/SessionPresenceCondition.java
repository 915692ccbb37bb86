package unnamed;

/**
 * Condition that holds for a session record with an id and at least one counter, gauge or
 * metadata value.
 */
public final class SessionPresenceCondition extends MetricCondition {
    public final SessionRecord sessionInfo;

    public SessionPresenceCondition(SessionRecord sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    @Override
    public final boolean isMet() {
        // && binds tighter than ||, so metadata counts only when it is present and holds values. A
        // record without an id never qualifies.
        return this.sessionInfo.hasSessionId() && (this.sessionInfo.getCounterCount() > 0 || this.sessionInfo.getGaugeCount() > 0 || this.sessionInfo.hasMetadata() && this.sessionInfo.getMetadata().hasValues());
    }
}

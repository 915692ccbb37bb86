package unnamed;

import org.joda.time.LocalDateTime;

/**
 * A session as the order details describe it; BookingModel takes its show time from it.
 */
public class OrderDetailsSession {
    public LocalDateTime Date;

    public LocalDateTime getDate() {
        return Date;
    }
}

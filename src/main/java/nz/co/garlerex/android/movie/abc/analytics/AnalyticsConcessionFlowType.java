package nz.co.garlerex.android.movie.abc.analytics;

/**
 * How the food and drink of an order reach the customer; rawValue is the readable label.
 */
public enum AnalyticsConcessionFlowType {

    Pickup("Pickup"),
    Delivery("Delivery"),
    DeliveryWithBooking("Delivery With Booking"),
    DeliveryWithoutBooking("Delivery Without Booking");

    public final String rawValue;

    AnalyticsConcessionFlowType(String value) {
        this.rawValue = value;
    }
}

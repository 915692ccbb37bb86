/*
 * Lists the decisions that the TransitionFactory turns into guards. Each carries a readable
 * description, which toString returns and equalsName compares against.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

public enum Decision {
    USE_SEAT_SELECTION("Seat Selection"),
    HAS_CONCESSIONS("Has Concessions"),
    HAS_FILM_SELECTED("Has Film Selected"),
    IS_CONCESSION_LIST_OPTIONS_PICKUP_SELECTED("Is Pickup Selected"),
    IS_FOOD_AND_DRINK_MODE_PICKUP_ONLY("Is Pickup Only"),
    REQUIRES_PICKUP_OR_DELIVERY_SELECTION("Requires Pickup or Delivery"),
    IS_FOOD_AND_DRINK_MODE_WITH_DELIVERY_TO_EXISTING_BOOKING("Delivery to Existing Booking"),
    IS_CUSTOMER_DETAIL_EXISTS("Customer detail"),
    DISPLAY_PAY_WITH_POINTS("Checks if at least 1 item in the order can be paid with points, and if the customer has enough loyalty points to be able to pay for item in their order");

    public final String description;

    Decision(String description) {
        this.description = description;
    }

    /**
     * Matches the description, not the constant name, and is case-sensitive.
     * HAS_CONCESSIONS.equalsName("Has Concessions") is true, but equalsName("HAS_CONCESSIONS") is
     * false, and so is a null argument.
     */
    public boolean equalsName(String name) {
        return description.equals(name);
    }

    @Override
    public String toString() {
        return description;
    }

}

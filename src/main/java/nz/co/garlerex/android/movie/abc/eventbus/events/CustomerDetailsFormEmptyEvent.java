/*
 * Carries one flag giving whether the customer details form is empty.
 */
package nz.co.garlerex.android.movie.abc.eventbus.events;

public class CustomerDetailsFormEmptyEvent {
    public final boolean isEmpty;

    public CustomerDetailsFormEmptyEvent(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }
}

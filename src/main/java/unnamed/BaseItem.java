package unnamed;

/**
 * What every kind of menu item shares: how it can reach the member follows from its in-seat
 * delivery and pick-up flags, and only a menu item with alternates is a parent.
 */
public abstract class BaseItem implements Concession {

    @Override
    public int getAvailableDeliveryMode() {
        return (isAvailableForInSeatDelivery() ? 1 : 0) + (isAvailableForPickUp() ? 2 : 0);
    }

    @Override
    public boolean isAlternateParent() {
        return false;
    }
}

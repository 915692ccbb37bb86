/*
 * Partially resets the injected order state for the current ticket selection: the 3D-glasses
 * prompt flag, the order timeout, and the chosen tickets with their stored voucher pins.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import javax.inject.Inject;

public class BasketManager implements IBasketManager {

    public final OrderState orderState;

    @Inject
    public BasketManager(final OrderState orderState) {
        this.orderState = orderState;
    }

    @Override
    public void clearBasketPartial() {
        orderState.prompted3DGlassesAlready().setValue(false);
        orderState.getOrderTimeoutDateTime().setValue(null);
        // Assumes the selected-tickets holder already has a value.
        orderState.getSelectedTickets().getValue().removeAllTickets();
        orderState.getSelectedTickets().getValue().clearStoredVoucherPins();
    }

}

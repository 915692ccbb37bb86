package nz.co.garlerex.android.movie.abc.interfaces;

/**
 * A screen that handles the expiry of the current order itself.
 */
public interface IOrderTimeOutAction {

    void handleOrderTimeOut();
}

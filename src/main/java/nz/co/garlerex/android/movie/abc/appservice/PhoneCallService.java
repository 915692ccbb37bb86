package nz.co.garlerex.android.movie.abc.appservice;

/**
 * Starts a phone call; false when the device cannot.
 */
public interface PhoneCallService {

    boolean call(String number);
}

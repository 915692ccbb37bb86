package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.models.Cinema;

/**
 * Opens navigation to a cinema; false when the device cannot.
 */
public interface MapService {

    boolean openNavigation(Cinema cinema);
}

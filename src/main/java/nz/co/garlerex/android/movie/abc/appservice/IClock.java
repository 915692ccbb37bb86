package nz.co.garlerex.android.movie.abc.appservice;

import unnamed.DateTime;

/**
 * Source of the current time, so the time source can be replaced.
 */
public interface IClock {

    DateTime getNow();
}

/*
 * Contract for the cinema filter: whether ids can be used to filter, the effective id set, and a
 * predicate over cinemas.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import java.util.Set;

import nz.co.garlerex.android.movie.abc.models.Cinema;

import com.google.common.base.Predicate;

public interface ICinemaFilteringService {

    boolean canFilterByCinemaIds();

    /**
     * DefaultFilmService treats a null or empty result as no cinema restriction.
     */
    Set<String> getEffectiveCinemaIds();

    Predicate<Cinema> getCinemaFilterPredicate();
}

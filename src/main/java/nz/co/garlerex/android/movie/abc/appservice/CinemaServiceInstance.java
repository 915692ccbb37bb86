package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

// Static holder for the cinema service, resolved lazily from the injector unless set explicitly
public class CinemaServiceInstance {
    public static CinemaService mCinemaService;

    public static CinemaService get() {
        if (mCinemaService == null) {
            mCinemaService = Injection.getInjector().getInstance(CinemaService.class);
        }
        return mCinemaService;
    }
    /**
     * Passing null makes the next get() resolve from the injector again.
     */
    public static void set(CinemaService cinemaService) {
        mCinemaService = cinemaService;
    }
}

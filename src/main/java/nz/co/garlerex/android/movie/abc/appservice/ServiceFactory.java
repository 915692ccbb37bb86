/*
 * Hands out services, repositories and storage objects by asking a Guice injector for them on each
 * call. Every method resolves through Injection.getInjector() at call time, except
 * createCinemaService, which uses the injector stored by setInjector. setInjector must therefore
 * be called before createCinemaService is used. Whether repeated calls return the same object
 * depends on the injector's bindings, not on this class.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.google.inject.Injector;

import nz.co.garlerex.android.movie.abc.cache.CacheProvider;
import nz.co.garlerex.android.movie.abc.db.booking.BookingMigrator;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;

@Deprecated
public class ServiceFactory {

    public static Injector sInjector;
    /**
     * A single shared instance. Instances hold no state of their own, so every caller gets the
     * same lookups.
     */
    public static ServiceFactory INSTANCE = new ServiceFactory();

    public static void setInjector(Injector injector) {
        sInjector = injector;
    }

    public BookingMigrator createBookingMigrator() {
        return Injection.getInjector().getInstance(BookingMigrator.class);
    }

    public BookingsRepository createBookingRepository() {
        return Injection.getInjector().getInstance(BookingsRepository.class);
    }

    public BookingService createBookingService() {
        return Injection.getInjector().getInstance(BookingService.class);
    }

    public CinemaService createCinemaService() {
        return sInjector.getInstance((CinemaService.class));
    }

    public FilmService createFilmService() {
        return Injection.getInjector().getInstance(FilmService.class);
    }

    public LoyaltyService createLoyaltyService() {
        return Injection.getInjector().getInstance(LoyaltyService.class);
    }

    public SessionService createSessionService() {
        return Injection.getInjector().getInstance(SessionService.class);
    }

    public StorageService createStorageService() {
        return Injection.getInjector().getInstance(StorageService.class);
    }

    public CacheProvider getCacheProvider() {
        return Injection.getInjector().getInstance(CacheProvider.class);
    }

    public LoyaltyMemberStorage getMemberStorage() {
        return Injection.getInjector().getInstance(LoyaltyMemberStorage.class);
    }
}

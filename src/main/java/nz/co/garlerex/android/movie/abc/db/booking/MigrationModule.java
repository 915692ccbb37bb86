package nz.co.garlerex.android.movie.abc.db.booking;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

/**
 * Guice bindings for moving bookings kept by earlier versions of the app into the booking store.
 */
public class MigrationModule extends AbstractModule {

    @Override
    public void configure() {
        bind(BookingConverter.class).in(Singleton.class);
        bind(BookingMigrator.class).in(Singleton.class);
    }
}

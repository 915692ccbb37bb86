/*
 * Binds the message destination controller under its simple class name as a singleton, so every
 * @Named injection of it shares one instance.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.google.inject.name.Names;

public class TrackModule extends AbstractModule {

    @Override
    public void configure() {
        bind(TrackedDestinationController.class)
                .annotatedWith(Names.named(MessageDestinationController.class.getSimpleName()))
                .to(MessageDestinationController.class).in(Singleton.class);
    }
}

package nz.co.garlerex.android.movie.abc.states;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

/**
 * One list state holder for the whole app.
 */
public class ListStatesModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(ListStates.class).to(ListStatesImpl.class).in(Singleton.class);
    }
}

package nz.co.garlerex.android.movie.abc.binding;

import com.google.inject.AbstractModule;

/**
 * The module of the data binding layer. Its binding adapters are static and take what they need
 * from the injector (Picasso) when they run, so it binds nothing of its own.
 */
public class BindingModule extends AbstractModule {

    @Override
    protected void configure() {
    }
}

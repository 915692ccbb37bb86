/*
 * Binds both formatter classes in Guice singleton scope, so one injector hands every caller the
 * same instance of each.
 */
package nz.co.garlerex.android.movie.abc.formatting;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

public class FormattingModule extends AbstractModule {
    @Override public void configure() {
        bind(PricingStructureFormatter.class).in(Singleton.class);
        bind(CurrencyDisplayFormatting.class).in(Singleton.class);
    }
}

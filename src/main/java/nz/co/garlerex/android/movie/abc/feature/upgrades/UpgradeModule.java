/*
 * Registers UpgradeCheckController as a Guice singleton, so every injection point shares one
 * instance.
 */
package nz.co.garlerex.android.movie.abc.feature.upgrades;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

public class UpgradeModule extends AbstractModule {
	@Override
	public void configure() {
		bind(UpgradeCheckController.class).in(Singleton.class);
	}
}

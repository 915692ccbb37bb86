/*
 * Registers Guice bindings so that, within the injector, every injection of AlertManager or
 * DialogManager gets the same implementation instance. All callers therefore share one alert queue
 * and one bucket map.
 */
package nz.co.garlerex.android.movie.abc.alerts;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager;
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManagerImpl;

public class AlertModule extends AbstractModule {
	@Override
	public void configure() {
		bind(AlertManager.class).to(AlertManagerImpl.class).in(Singleton.class);
		bind(DialogManager.class).to(DialogManagerImpl.class).in(Singleton.class);
	}
}

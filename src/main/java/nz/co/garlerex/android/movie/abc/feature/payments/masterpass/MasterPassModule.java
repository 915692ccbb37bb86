/*
 * Guice bindings for MasterPass: storage, service, the MasterPass checks and the presenter each
 * map to one singleton implementation. The quick-pay presenter is bound under the name
 * MasterPassQuickPayPresenter, so it is injected with that qualifier rather than as a plain
 * IQuickPayPresenter.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.google.inject.name.Names;

import nz.co.garlerex.android.movie.abc.feature.payments.quickpay.IQuickPayPresenter;

public class MasterPassModule extends AbstractModule {
    @Override
    public void configure() {
       bind(IMasterPassStorage.class).to(MasterPassStorage.class).in(Singleton.class);
       bind(IMasterPassService.class).to(MasterPassService.class).in(Singleton.class);
       bind(IMasterPass.class).to(MasterPass.class).in(Singleton.class);
       bind(IMasterPassPresenter.class).to(MasterPassPresenter.class).in(Singleton.class);
       bind(IQuickPayPresenter.class)
               .annotatedWith(Names.named("MasterPassQuickPayPresenter"))
               .to(MasterPassQuickPayPresenter.class)
               .in(Singleton.class);
    }
}

/*
 * Guice bindings for the footer feature: IFooterActivityManager resolves to one shared
 * FooterActivityManager per injector. OrderTotalViewModel has no scope, so each injection gets a
 * new OrderTotalViewModelImpl.
 */
package nz.co.garlerex.android.movie.abc.feature.footer;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.abc.feature.concessions.selection.OrderTotalViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.OrderTotalViewModelImpl;

public class FooterModule extends AbstractModule
{
    @Override
    public void configure()
    {
        bind(IFooterActivityManager.class)
                .to(FooterActivityManager.class)
                .in(Singleton.class);
        bind(OrderTotalViewModel.class)
                .to(OrderTotalViewModelImpl.class);
    }
}

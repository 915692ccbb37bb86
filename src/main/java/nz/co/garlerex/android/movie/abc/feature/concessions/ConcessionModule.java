/*
 * Guice bindings for the concession feature. SelectedConcessions and the order mapping utility are
 * singletons, so every class that injects them shares one instance and sees the same selection
 * state. The view model bindings have no scope, so Guice creates a fresh instance for each
 * injection point and view models never share state through the injector. Changing a binding here
 * changes the implementation that all of its consumers receive.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeContract;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeSelectionViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.scanner.ConcessionScannerItemViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.scanner.ConcessionScannerItemViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.concessions.scanner.ConcessionScannerViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.scanner.ConcessionScannerViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ConcessionPagerViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ConcessionPagerViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemContract;
import nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemViewModel;


public class ConcessionModule extends AbstractModule {
    @Override
    public void configure() {
        // SelectedConcessions is bound to itself as a singleton, giving one shared selection for
        // the injector's lifetime.
        bind(SelectedConcessions.class).in(Singleton.class);
        bind(IConcessionOrderMappingUtility.class).to(ConcessionOrderMappingUtility.class).in(Singleton.class);
        // Unscoped, so each screen injecting BookingItemContract.ViewModel gets its own instance.
        bind(BookingItemContract.ViewModel.class).to(BookingItemViewModel.class);

        bind(ConcessionDeliveryModeContract.ViewModel.class).to(ConcessionDeliveryModeSelectionViewModel.class);
        bind(ConcessionPagerViewModel.class).to(ConcessionPagerViewModelImpl.class);

        bind(ConcessionScannerViewModel.class).to(ConcessionScannerViewModelImpl.class);
        bind(ConcessionScannerItemViewModel.class).to(ConcessionScannerItemViewModelImpl.class);
    }
}

package nz.co.garlerex.android.movie.abc.feature.filter;

import com.google.inject.Inject;
import com.google.inject.Injector;

import nz.co.garlerex.android.movie.abc.dataprovider.data.VistaData;

/**
 * Hands out the data store instances that the data module binds, so every caller sees the same data.
 */
public class VistaDataResolverImpl implements VistaDataResolver {
    private final Injector injector;

    @Inject
    public VistaDataResolverImpl(Injector injector) {
        this.injector = injector;
    }

    @Override
    public VistaData getVistaData(Class<? extends VistaData> vistaDataClass) {
        return injector.getInstance(vistaDataClass);
    }
}

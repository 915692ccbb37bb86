package nz.co.garlerex.android.movie.abc.feature.filter;

import nz.co.garlerex.android.movie.abc.dataprovider.data.VistaData;

/**
 * Finds the app's loaded data store of a given kind (cinemas, site groups...).
 */
public interface VistaDataResolver {
    VistaData getVistaData(Class<? extends VistaData> vistaDataClass);
}

package nz.co.garlerex.android.movie.abc.feature.settings;

import com.google.gson.JsonPrimitive;

import java.util.Map;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;

/**
 * Turns the string form of a setting's value into its typed JSON value: one mapper per value type,
 * and the mapper for each known setting key.
 */
public interface JsonElementMapper {
    VistaSettings.JsonElementMapper<JsonPrimitive> getBoolMapper();

    VistaSettings.JsonElementMapper<JsonPrimitive> getIntMapper();

    VistaSettings.JsonElementMapper<JsonPrimitive> getStringMapper();

    Map<String, VistaSettings.JsonElementMapper<JsonPrimitive>> getMappers();
}

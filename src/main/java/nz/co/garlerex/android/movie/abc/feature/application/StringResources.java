package nz.co.garlerex.android.movie.abc.feature.application;

/** Looks up the app's strings, string arrays and plurals by resource id. */
public interface StringResources {
    String getString(int stringId);

    String getString(int stringId, Object... params);

    String[] getStringArray(int arrayId);

    String getPluralString(int pluralString, int amount, Object... params);

    String getPluralString(int pluralString, int amount);
}

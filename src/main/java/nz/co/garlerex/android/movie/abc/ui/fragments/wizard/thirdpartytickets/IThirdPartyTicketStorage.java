package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

/**
 * Stores lists of strings by key.
 */
public interface IThirdPartyTicketStorage {
    void clear();

    String[] retrieve(String key);

    void store(String key, String[] data);
}

package nz.co.garlerex.android.movie.abc.appservice;

/**
 * Whether a film is sold in advance, and the message that says so.
 */
public interface IAdvanceSalesService {

    String getAdvanceSalesMessage(String filmId);

    boolean isAdvanceSale(String filmId);
}

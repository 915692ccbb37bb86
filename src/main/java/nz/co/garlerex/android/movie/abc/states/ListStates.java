package nz.co.garlerex.android.movie.abc.states;

/**
 * The last selected positions of the film and cinema lists, kept while the app runs so a list can
 * scroll back to them.
 */
public interface ListStates {

    int getCinemaListLastItemSelectedPosition();

    int getFilmListLastItemSelectedPosition();

    void setCinemaListLastItemSelectedPosition(int position);

    void setFilmListLastItemSelectedPosition(int position);
}

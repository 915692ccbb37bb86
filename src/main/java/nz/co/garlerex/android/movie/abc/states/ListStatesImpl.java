/*
 * Holds the last selected positions of the film list and the cinema list as two plain ints, read
 * and written through the ListStates getters and setters with no range checks.
 */
package nz.co.garlerex.android.movie.abc.states;

public class ListStatesImpl implements ListStates {
    /**
     * Both positions start at 0 until a setter runs, and any int, including a negative one, is
     * stored as given.
     */
    public int filmListLastItemSelectedPosition;
    public int cinemaListLastItemSelectedPosition;

    @Override
    public int getCinemaListLastItemSelectedPosition() {
        return cinemaListLastItemSelectedPosition;
    }

    @Override
    public int getFilmListLastItemSelectedPosition() {
        return filmListLastItemSelectedPosition;
    }

    @Override
    public void setCinemaListLastItemSelectedPosition(int position) {
        cinemaListLastItemSelectedPosition = position;
    }

    @Override
    public void setFilmListLastItemSelectedPosition(int position) {
        filmListLastItemSelectedPosition = position;
    }
}

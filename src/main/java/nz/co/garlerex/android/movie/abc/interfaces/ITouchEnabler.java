package nz.co.garlerex.android.movie.abc.interfaces;

/**
 * A screen that can block touches while work is under way.
 */
public interface ITouchEnabler {

    void setTouchEnabled(boolean enabled);
}

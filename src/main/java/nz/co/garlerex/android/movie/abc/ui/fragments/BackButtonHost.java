package nz.co.garlerex.android.movie.abc.ui.fragments;

/**
 * An activity that offers back presses to one registered listener before handling them itself.
 */
public interface BackButtonHost {
    void register(BackButtonListener listener);

    void unregister(BackButtonListener listener);
}

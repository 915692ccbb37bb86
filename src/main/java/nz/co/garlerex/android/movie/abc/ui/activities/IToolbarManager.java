package nz.co.garlerex.android.movie.abc.ui.activities;

/**
 * An activity whose toolbar shadow a screen can turn off while it shows, and on again.
 */
public interface IToolbarManager {
    void hideShadow();

    void showShadow();
}

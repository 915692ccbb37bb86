package nz.co.garlerex.android.movie.abc.appservice;

/**
 * Hides the soft keyboard.
 */
public interface IKeyboardService {

    void hideKeyboard();
}

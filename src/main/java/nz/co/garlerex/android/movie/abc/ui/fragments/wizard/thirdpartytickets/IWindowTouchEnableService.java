package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

/**
 * Turns touch on the current window off while a check runs, and on again.
 */
public interface IWindowTouchEnableService {
    void setWindowTouchEnabled(boolean isEnabled);

    void setWindowTouchEnabled(boolean isEnabled, boolean shouldAutoCancel);
}

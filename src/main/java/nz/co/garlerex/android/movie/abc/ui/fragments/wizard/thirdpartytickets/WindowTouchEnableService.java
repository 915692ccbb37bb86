/*
 * Blocks or restores touch input on the current activity's window by setting or clearing the
 * not-touchable window flag.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import android.view.WindowManager.LayoutParams;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;

import javax.inject.Inject;

public class WindowTouchEnableService implements IWindowTouchEnableService {

    public final IContextProvider contextProvider;

    @Inject
    public WindowTouchEnableService(IContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public void setWindowTouchEnabled(boolean isEnabled) {
        // The single-argument form passes isEnabled as the auto-cancel value too.
        setWindowTouchEnabled(isEnabled, isEnabled);
    }

    @Override
    public void setWindowTouchEnabled(boolean isEnabled, boolean shouldAutoCancel) {
        if(isEnabled){
            contextProvider.getCurrentActivity().getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        else {
            // Passing the flag as both value and mask turns on only the not-touchable bit and
            // leaves the other window flags unchanged.
            contextProvider.getCurrentActivity().getWindow().setFlags(LayoutParams.FLAG_NOT_TOUCHABLE, LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}

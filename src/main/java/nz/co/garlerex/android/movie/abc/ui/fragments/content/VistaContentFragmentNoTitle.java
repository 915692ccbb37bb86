/*
 * Base content fragment that inflates the shared content layout, without the
 * IBackNavigationFragment interface. On each resume it pushes a new login state to the controller,
 * but only when the concrete subclass implements ChangesLoginState.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.login.ChangesLoginState;
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateController;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaBusFragment;
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter;

import javax.inject.Inject;

public class VistaContentFragmentNoTitle extends VistaBusFragment {

    @Inject
    public ISnackbarPresenter mSnackbarPresenter;
    @Inject
    public LoginStateController mLoginStateController;

    public VistaContentFragmentNoTitle() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subclasses opt in by implementing ChangesLoginState; the rest leave the controller's
        // current state untouched.
        if (this instanceof ChangesLoginState) {
            mLoginStateController.setCurrent(((ChangesLoginState) this).getNewState());
        }
    }

    /**
     * This is not an override. It always returns false, and callers reach it only through this
     * class type.
     */
    public boolean onBackPressed() {
        return false;
    }
}

/*
 * Base content fragment that inflates the shared content layout, reports itself to the login state
 * controller each time it resumes, and dismisses all snackbars when it stops.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateController;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaBusFragment;
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter;

import javax.inject.Inject;

public class VistaContentFragment extends VistaBusFragment implements IBackNavigationFragment {

    @Inject
    public ISnackbarPresenter mSnackbarPresenter;
    @Inject
    public LoginStateController mLoginStateController;

    public VistaContentFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this fragment from another screen notifies the
        // controller again.
        mLoginStateController.onFragmentPushed(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mSnackbarPresenter.dismissAll();
    }

    /**
     * The default of false reports the back press as not handled here. Subclasses such as
     * PurchasesContentFragment override it.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}

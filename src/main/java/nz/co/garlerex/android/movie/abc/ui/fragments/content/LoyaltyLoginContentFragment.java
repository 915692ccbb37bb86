/*
 * Hosts the loyalty sign-in screen. On a fresh start it adds the login fragment to its content
 * container under TAG, and it shows the loyalty login title on resume. As a ChangesLoginState it
 * reports LOGIN_ATTEMPT. On back it resets the login state to NOT_LOGGED_IN if storage shows no
 * logged-in member, and it always returns false.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.feature.login.ChangesLoginState;
import nz.co.garlerex.android.movie.abc.feature.login.LoginState;
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateController;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginFragment;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;

import androidx.fragment.app.FragmentTransaction;
import javax.inject.Inject;

public class LoyaltyLoginContentFragment extends VistaContentFragment implements ChangesLoginState {
    public static final String TAG = "tag_Loyalty_Login_Content_Fragment";

    @Inject
    public ITitleManager titleManager;

    @Inject
    public LoyaltyMemberStorage mLoyaltyMemberStorage;

    @Inject
    public LoginStateController mLoginStateController;

    public LoyaltyLoginContentFragment() {
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume () {
        super.onResume();
        titleManager.displayTitle(R.string.menu_heading_loyalty_login);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On restore the fragment manager recreates the login child itself, so adding it again
        // would duplicate it.
        if (savedInstanceState != null)
            return;

        FragmentManager mgr = getChildFragmentManager();
        FragmentTransaction transaction = mgr.beginTransaction();
        Fragment loyaltyFragment = LoyaltyLoginFragment.Companion.newInstance();
        transaction.add(R.id.fragment_content_container, loyaltyFragment, TAG);
        transaction.commit();
    }

    @Override
    public LoginState getNewState() {
        return LoginState.LOGIN_ATTEMPT;
    }

    @Override
    public boolean onBackPressed() {

        // The reset applies only when storage has no logged-in member, so backing out after a
        // successful login keeps the logged-in state.
        if (!mLoyaltyMemberStorage.isMemberLoggedIn())
            mLoginStateController.setCurrent(LoginState.NOT_LOGGED_IN);

        return false;
    }
}

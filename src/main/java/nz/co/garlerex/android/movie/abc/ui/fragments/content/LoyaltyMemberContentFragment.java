/*
 * Hosts the loyalty member details component in its content container. The component is added once
 * on a fresh start and restored by the fragment manager afterwards, and the app name is shown as
 * the title on resume.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.LoyaltyMemberDetailsComponent;

import androidx.fragment.app.FragmentTransaction;
import javax.inject.Inject;

public class LoyaltyMemberContentFragment extends VistaContentFragment {
    public static final String TAG = "LoyaltyMemberContentFragment";

    @Inject
    public VistaApplication vistaApplication;

    @Inject
    public ITitleManager titleManager;

    public LoyaltyMemberContentFragment() {
    }

    /**
     * A no-argument factory that returns a plain new instance with no arguments bundle.
     */
    public static LoyaltyMemberContentFragment newInstance(){
        return new LoyaltyMemberContentFragment();
    }

    @Override
    public void onResume () {
        super.onResume();
        titleManager.displayTitle(R.string.app_name);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A saved state means the child is restored automatically, so it is added only on a fresh
        // start.
        if (savedInstanceState != null)
            return;

        FragmentManager mgr = getChildFragmentManager();
        FragmentTransaction transaction = mgr.beginTransaction();
        // The no-argument newInstance is used here, unlike the home screen, which passes a
        // boolean.
        Fragment loyaltyFragment = LoyaltyMemberDetailsComponent.newInstance();
        transaction.add(R.id.fragment_content_container, loyaltyFragment, TAG);
        transaction.commit();
    }
}

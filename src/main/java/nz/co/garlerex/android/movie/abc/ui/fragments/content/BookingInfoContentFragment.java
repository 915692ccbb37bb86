/*
 * Hosts a BookingInfoFragment in its content container and tells the collapsing toolbar to start
 * expanded, with no scroll state saved on pause or restored on resume.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingInfoFragment;

import androidx.fragment.app.FragmentTransaction;

public class BookingInfoContentFragment extends VistaContentFragment implements ICollapsingToolbarManager.ICollapsingToolbarFragment {
    public static final String TAG = BookingInfoContentFragment.class.getSimpleName();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs only on first creation; after recreation the child fragment manager brings back the
        // child it had, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            // Restore fragment.
            Fragment fragment = getChildFragmentManager().findFragmentByTag(TAG);
            // An existing child with the tag is reused rather than built anew; replace then swaps
            // whatever is in the container for it.
            if (fragment == null) {
                fragment = new BookingInfoFragment();
            }
            // Add target fragment to outer content view.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_content_container, fragment, TAG);
            transaction.commit();
        }
    }

    private String getPreviousFragmentName() {
        // Reads the parent manager's back stack and returns the name of the top entry, or an empty
        // string when the stack has no entries.
        int entryCount = getFragmentManager().getBackStackEntryCount();

        if (entryCount == 0) {
            return "";
        }

        return getFragmentManager().getBackStackEntryAt(entryCount - 1).getName();
    }

    @Override
    public ToolbarScrollMode getToolbarScrollMode() {
        return ToolbarScrollMode.Collapsing_Show_Expanded;
    }

    @Override
    public boolean saveScrollStateOnPause() {
        return false;
    }

    @Override
    public boolean restoreScrollStateOnResume() {
        return false;
    }
}

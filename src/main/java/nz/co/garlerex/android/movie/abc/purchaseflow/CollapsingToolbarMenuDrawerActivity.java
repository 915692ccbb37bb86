/*
 * Same collapsing-toolbar wiring as CollapsingToolbarActivity, but built on MenuDrawerActivity so
 * the screen also gets a navigation drawer. createCollapsingToolbarMenuDrawer sets up the drawer,
 * which itself creates the toolbar. Only then does the injected utils build the collapsing layout
 * around the toolbar's title view, and the manager it returns is stored. The fragment pause and
 * resume hooks forward to the utils with that stored manager, so they rely on the create call
 * having run first.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarUtils;

import com.google.inject.Inject;

/**
 * This base activity provides access to a collapsing toolbar with a menu drawer.
 */
public abstract class CollapsingToolbarMenuDrawerActivity extends MenuDrawerActivity implements
        ICollapsingToolbarManager.ICollapsingToolbarPresenter, ICollapsingToolbarManager.ICollapsingToolbarActivity {

    /**
     * Filled when MenuDrawerActivity.onCreate runs the injector on this instance, so it is set
     * once onCreate has returned.
     */
    @Inject public ICollapsingToolbarUtils collapsingToolbarUtils;
    public ICollapsingToolbarManager collapsingToolbarManager;

    /**
     * Must run after onCreate, because it needs injected fields, and before onPostCreate, which
     * calls syncState on the drawer toggle that createMenuDrawer creates.
     */
    public ICollapsingToolbarManager createCollapsingToolbarMenuDrawer(final Bundle savedInstanceState) {
        // Calling this before creating collapsing toolbar to ensure the toolbar views are added first
        createMenuDrawer(savedInstanceState);
        collapsingToolbarManager = collapsingToolbarUtils.createCollapsingToolbarLayout(this, getToolbarTextView(), savedInstanceState);
        return collapsingToolbarManager;
    }

    @Override
    public ICollapsingToolbarManager getCollapsingToolbarManager() {
        return collapsingToolbarManager;
    }

    @Override
    public boolean handlePauseOnFragment(Fragment fragment) {
        // Result and null handling both come from the utils; this class only supplies the stored
        // manager.
        return collapsingToolbarUtils.handlePauseOnFragment(collapsingToolbarManager, fragment);
    }

    @Override
    public boolean handleResumeOnFragment(Fragment fragment) {
        return collapsingToolbarUtils.handleResumeOnFragment(collapsingToolbarManager, fragment);
    }
}

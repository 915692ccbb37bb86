/*
 * Base activity that adds a collapsing toolbar on top of the plain toolbar that ToolbarActivity
 * sets up. A subclass calls createCollapsingToolbar, which builds the toolbar first and then has
 * the injected utils wrap the toolbar's title view in a collapsing layout. The resulting manager
 * is kept in a field. Fragment pause and resume callbacks pass that stored manager to the utils,
 * so they depend on createCollapsingToolbar having run and on injection having filled
 * collapsingToolbarUtils.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarUtils;

import com.google.inject.Inject;

/**
 * This base activity provides access to a collapsing toolbar.
 */
public abstract class CollapsingToolbarActivity extends ToolbarActivity implements
    ICollapsingToolbarManager.ICollapsingToolbarPresenter, ICollapsingToolbarManager.ICollapsingToolbarActivity {

    /**
     * Set by field injection, not by this class, so it must be filled before any method below
     * runs.
     */
    @Inject public ICollapsingToolbarUtils collapsingToolbarUtils;
    /**
     * Null until createCollapsingToolbar runs; the getter and both fragment handlers pass this
     * field on as it is.
     */
    public ICollapsingToolbarManager collapsingToolbarManager;

    public ICollapsingToolbarManager createCollapsingToolbar(final Bundle savedInstanceState) {
        // Calling this before creating collapsing toolbar to ensure the toolbar views are added first
        createToolBar(savedInstanceState);
        // Relies on getToolbarTextView returning the view that createToolBar has just built, and
        // passes the saved state on so the collapsing layout can restore itself.
        collapsingToolbarManager = collapsingToolbarUtils.createCollapsingToolbarLayout(this, getToolbarTextView(), savedInstanceState);
        return collapsingToolbarManager;
    }

    @Override
    public ICollapsingToolbarManager getCollapsingToolbarManager() {
        return collapsingToolbarManager;
    }

    @Override
    public boolean handlePauseOnFragment(Fragment fragment) {
        // The boolean comes straight from the utils; this class adds no logic of its own.
        return collapsingToolbarUtils.handlePauseOnFragment(collapsingToolbarManager, fragment);
    }

    @Override
    public boolean handleResumeOnFragment(Fragment fragment) {
        return collapsingToolbarUtils.handleResumeOnFragment(collapsingToolbarManager, fragment);
    }
}

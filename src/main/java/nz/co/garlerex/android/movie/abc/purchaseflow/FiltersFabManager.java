/*
 * Controls a floating action button that opens filters for whichever fragment is current.
 * initializeFilterableFragment checks whether the fragment supports filtering. If it does not, the
 * button is removed from the layout. If it does, this manager registers as the fragment's
 * filters-ready listener, takes the fragment's click listener and resets the scroll behaviour. The
 * button stays hidden until FilterActivity reports that filters are ready, and onFiltersReadyEvent
 * then makes it visible. hide and show use the button's own animated hide and show.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nz.co.garlerex.android.movie.abc.behaviors.ScrollAwareFABBehavior;
import nz.co.garlerex.android.movie.abc.feature.filter.FilterActivity;
import nz.co.garlerex.android.movie.abc.interfaces.IFilterableActions;

public class FiltersFabManager implements IFiltersFabManager, IFilterableActions.IFiltersReadyListener {
    public final FloatingActionButton floatingActionButton;

    public FiltersFabManager(FloatingActionButton floatingActionButton) {
        this.floatingActionButton = floatingActionButton;
    }

    @Override
    public void hide() {
        floatingActionButton.hide();
    }

    @Override
    public void show() {
        floatingActionButton.show();
    }

    @Override
    public boolean initializeFilterableFragment(Fragment currentFragment) {
        if (!(currentFragment instanceof IFilterableActions)) {
            // GONE also frees the button's space; returning false tells the caller the fragment
            // cannot be filtered.
            floatingActionButton.setVisibility(View.GONE);
            return false;
        }

        IFilterableActions filterableActions = (IFilterableActions) currentFragment;
        // Registering here lets the fragment call onFiltersReadyEvent later to reveal the button.
        filterableActions.setFiltersReadyListener(this);
        floatingActionButton.setVisibility(View.VISIBLE);
        floatingActionButton.setOnClickListener(filterableActions.getOnClickListenerForFab());
        resetScrolledFab();
        
        // The button is first made visible and then hidden again here when filters are not yet
        // ready. The method still returns true, because the fragment is filterable either way.
        if (!FilterActivity.isFilterReady()) {
            floatingActionButton.setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    public void onFiltersReadyEvent() {
        floatingActionButton.setVisibility(View.VISIBLE);
    }

    /**
     * The casts require the button to sit in a CoordinatorLayout with a ScrollAwareFABBehavior
     * attached; any other layout params or behaviour throw at runtime.
     */
    public void resetScrolledFab() {
        CoordinatorLayout.LayoutParams fabLayoutParams
                = (CoordinatorLayout.LayoutParams) floatingActionButton.getLayoutParams();
        ((ScrollAwareFABBehavior) fabLayoutParams.getBehavior()).resetFab(floatingActionButton);
    }
}

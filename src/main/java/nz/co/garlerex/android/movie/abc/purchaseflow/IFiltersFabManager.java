package nz.co.garlerex.android.movie.abc.purchaseflow;

import androidx.fragment.app.Fragment;

/**
 * The filter button of a screen: shown for filterable fragments once filters are ready.
 */
public interface IFiltersFabManager {

    void hide();

    void show();

    boolean initializeFilterableFragment(Fragment currentFragment);
}

/*
 * Lists the filter tabs, each pairing a title string resource with the fragment class shown for
 * it. FilterActivity's pager adapter uses getTitleId for the tab labels and getNewFragment for the
 * page content.
 */
package nz.co.garlerex.android.movie.abc.feature.filter;

import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.CinemaFilterFragment;
import nz.co.garlerex.android.movie.abc.feature.filter.experience.ExperienceFilterFragment;
import nz.co.garlerex.android.movie.abc.feature.filter.movies.MovieFilterFragment;

public enum FilterPage {
    REGION(R.string.filter_tab_cinemas, CinemaFilterFragment.class),
    EXPERIENCE(R.string.filter_tab_experience, ExperienceFilterFragment.class),
    SORT_FILMS(R.string.filter_tab_sorting, MovieFilterFragment.class);

    public Class<? extends Fragment> mFragmentClass;
    public int mTitleId;

    FilterPage(int titleId, Class<? extends Fragment> fragmentClass) {
        this.mTitleId = titleId;
        this.mFragmentClass = fragmentClass;
    }

    /**
     * Builds a new instance through the class's no-argument constructor on every call; any
     * exception, such as a missing public no-argument constructor, returns null instead of being
     * thrown.
     */
    public Fragment getNewFragment() {
        try {
            return mFragmentClass.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public int getTitleId() {
        return mTitleId;
    }
}

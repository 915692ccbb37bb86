/*
 * Supplies the two tabs of the movie screen: position 0 builds a now-showing film list and
 * position 1 a coming-soon list. Tab titles are read through injected StringResources. Pages are
 * created on the host fragment's child fragment manager, so they belong to the host rather than to
 * the activity.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.ComingSoonFilmListFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.NowShowingFilmListFragment;

import androidx.fragment.app.FragmentPagerAdapter;
import javax.inject.Inject;

public class FilmContentPagerAdapter extends FragmentPagerAdapter {
    public static final int REQUEST_FILM_PAGE = 100;
    public static final int PAGE_NOW_SHOWING = 0;
    public static final int PAGE_COMING_SOON = 1;

    public final FilmContentFragment host;

    @Inject
    public StringResources stringResources;

    public FilmContentPagerAdapter(FilmContentFragment host){
        super(host.getChildFragmentManager());
        this.host = host;
        // Injection runs in the constructor, so stringResources is set before the tab layout calls
        // getPageTitle.
        Injection.getInjector().injectMembers(this);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is returned on each call. Any position other than 0 or 1 throws, so the
        // cases must stay in step with getCount.
        switch (position) {
            case PAGE_NOW_SHOWING: {
                final NowShowingFilmListFragment page = new NowShowingFilmListFragment();
                return page;
            }
            case PAGE_COMING_SOON: {
                final ComingSoonFilmListFragment page = new ComingSoonFilmListFragment();
                return page;
            }
            default:
                throw new IllegalArgumentException("Unknown page position: " + position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case PAGE_NOW_SHOWING:
                return stringResources.getString(R.string.list_movie_header_now_showing);
            case PAGE_COMING_SOON:
                return stringResources.getString(R.string.list_movie_header_coming_soon);
            default:
                throw new IllegalArgumentException("Unknown page position: " + position);
        }
    }

    @Override
    public int getCount() {
        // Two pages means positions 0 and 1, which match the switch cases in getItem and
        // getPageTitle.
        return 2;
    }

}

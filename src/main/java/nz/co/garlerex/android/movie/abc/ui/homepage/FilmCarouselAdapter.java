/*
 * Adapts the home-page film list into pages for a view pager. populateAdapterFromDataProvider
 * loads films asynchronously, filters and sorts them, and turns them into CarouselItems, putting a
 * header before each run of coming-soon films; it then notifies the pager. getItem builds a
 * fragment for each item, and getPageWidth sizes each page as a fraction of the screen width.
 * mItems stays null until the first load finishes, so getCount reports 0 until then.
 */
package nz.co.garlerex.android.movie.abc.ui.homepage;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.LocationService;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.comparators.ComparatorFactory;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LocationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.predicates.CarouselFilterRegionPredicate;
import nz.co.garlerex.android.movie.abc.predicates.FilmAttributesPredicate;
import nz.co.garlerex.android.movie.abc.predicates.FilmCarouselPredicate;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;

import org.jdeferred.DoneCallback;

import androidx.fragment.app.FragmentStatePagerAdapter;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.inject.Inject;
import androidx.fragment.app.FragmentManager;
import com.google.common.base.Predicates;

public class FilmCarouselAdapter extends FragmentStatePagerAdapter {
    public Activity mActivity;
    /**
     * Replaced as a whole on each load rather than edited in place.
     */
    public List<CarouselItem> mItems;
    public FilmCategorizer mFilmCategorizer;
    /**
     * Pixel widths read once in the constructor; getPageWidth divides item and header widths by
     * this value.
     */
    public int mScreenWidth;
    public int mItemWidth;
    public int mHeaderWidth;

    @Inject
    public FilmService mFilmService;
    @Inject
    public LocationService mLocationService;
    @Inject
    public LocationSettings mLocationSettings;
    @Inject
    public FilterData mFilterData;
    @Inject
    public CinemaData mCinemaData;
    @Inject
    public ComparatorFactory mComparatorFactory;
    @Inject
    public UiFlowSettings mUiFlowSettings;

    public FilmCarouselAdapter(FragmentManager fm, FilmCategorizer filmCategorizer, Activity activity) {
        super(fm);
        mFilmCategorizer = filmCategorizer;
        mActivity = activity;
        Resources resources = mActivity.getResources();

        mItemWidth = resources.getDimensionPixelSize(R.dimen.film_carousel_item_width);
        mHeaderWidth = resources.getDimensionPixelSize(R.dimen.film_carousel_header_item_width);

        // Get screen width
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        mScreenWidth = size.x;

        // Inject fields stay null until this call, so nothing above it may use them.
        Injection.getInjector().injectMembers(this);
    }

    /**
     * An item can be a Now Showing Film, a Coming Soon Film or a Coming Soon Header.
     */
    enum ItemType {
        NOW_SHOWING_FILM,
        COMING_SOON_FILM,
        COMING_SOON_SECTION_HEADER
    }

    /**
     * Header items carry no film.
     */
    private class CarouselItem {
        public Film film;
        public ItemType type;

        public CarouselItem(ItemType type) {
            this(type, null);
        }

        public CarouselItem(ItemType type, Film film) {
            this.type = type;
            this.film = film;
        }
    }

    /**
     * A header is inserted whenever a coming-soon film follows anything other than another
     * coming-soon film. For example, [NS, CS, CS] gives [NS, header, CS, CS], and [CS, NS, CS]
     * gives [header, CS, NS, header, CS]. The +1 only sets the initial capacity; the list grows if
     * several headers are needed.
     */
    private List<CarouselItem> filmsToCarouselItems(List<Film> films) {
        ItemType prevType;
        ItemType currType;
        CarouselItem currItem = null;
        List<CarouselItem> items = new ArrayList<>(films.size() + 1);  // +1 for potential extra Coming Soon header

        for (Film film : films) {
            switch (mFilmCategorizer.getCarouselCategory(film)) {
                case NOW_SHOWING:
                    currItem = new CarouselItem(ItemType.NOW_SHOWING_FILM, film);
                    items.add(currItem);
                    break;
                case COMING_SOON:
                    // When coming-soon films are hidden, they are dropped without changing
                    // currItem, so they never cause a header.
                    if (!mUiFlowSettings.isHomePageIncludingComingSoon()) {
                        continue;
                    }
                    // Before the first item there is no previous type, so a leading coming-soon
                    // film always gets a header.
                    prevType = (currItem != null) ? currItem.type : null;
                    currType = ItemType.COMING_SOON_FILM;
                    if (prevType != currType) {
                        currItem = new CarouselItem(ItemType.COMING_SOON_SECTION_HEADER);
                        items.add(currItem);
                    }
                    currItem = new CarouselItem(currType, film);
                    items.add(currItem);
                    break;
                default:
                    // Films without a carousel category are skipped
            }
        }

        return items;
    }

    /**
     * Sorts in place. A sort order set in the current filter wins; otherwise the home-page setting
     * is used.
     */
    private void sortFilmsForCarousel(List<Film> films) {
        boolean haveFilterContext = mFilterData != null;
        FilmSortOrder sortOrder;

        if (haveFilterContext && mFilterData.getCurrent().getFilmSortOrder() != null) {
            sortOrder = mFilterData.getCurrent().getFilmSortOrder();
        } else {
            sortOrder = mUiFlowSettings.getHomePageFilmSortOrder();
        }

        Collections.sort(films, mComparatorFactory.getFilmComparatorForCarousel(sortOrder));
    }

    @Override
    public int getCount() {
        if (mItems == null) {
            return 0;
        }
        return mItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie within mItems; the pager only asks for positions below getCount.
        CarouselItem item = mItems.get(position);
        Fragment fragment;

        switch (item.type) {
            case COMING_SOON_FILM:
                // fall through
            case NOW_SHOWING_FILM:
                // Film pages are built from the film id; header pages receive their own position
                // instead.
                fragment = FilmCarouselItem.newInstance(mActivity, item.film.getId());
                break;
            case COMING_SOON_SECTION_HEADER:
                fragment = FilmCarouselHeaderItem.newInstance(mActivity, position);
                break;
            default:
                fragment = null;
        }

        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 (POSITION_NONE) forces the pager to re-create all child views
        // when the underlying dataset changes.
        return -2;
    }

    @Override
    public float getPageWidth(int position) {
        // Float division gives the page's share of the screen: for example, a 300 px item on a
        // 1080 px screen gives about 0.28, so roughly 3.6 film pages fit on screen. Integer
        // division would give 0.
        float width = 0.0f;

        switch (mItems.get(position).type) {
            case NOW_SHOWING_FILM:
                // fall through
            case COMING_SOON_FILM:
                width = (mItemWidth * 1.0f) / (mScreenWidth * 1.0f);
                break;
            case COMING_SOON_SECTION_HEADER:
                width = (mHeaderWidth * 1.0f) / (mScreenWidth * 1.0f);
                break;
            default:
                // Do nothing
        }

        return width;
    }

    /**
     * Returns immediately; mItems is set and the pager notified only when the films promise
     * resolves.
     */
    public void populateAdapterFromDataProvider() {
        mFilmService
                .getFilms()
                .then(new DoneCallback<List<Film>>() {
                    @Override
                    public void onDone(List<Film> films) {
                        // The carousel predicate runs first, and sorting is done once afterwards.
                        // Collections2.filter keeps iteration order, so both later filters return
                        // films in the sorted order.
                        List<Film> filteredFilms = new ArrayList<>(Collections2.filter(films, new FilmCarouselPredicate(mFilmCategorizer)));

                        // Sort films in order appropriate for displaying in carousel
                        sortFilmsForCarousel(filteredFilms);

                        // And the following filters by Region (only)
                        Predicate predicateRegionOnly = new CarouselFilterRegionPredicate(mCinemaData, mFilterData);

                        // This one is just like the one above, but also filters by the current film attributes
                        Predicate predicateRegionAndOtherStuff = Predicates.and(new FilmAttributesPredicate(mFilterData.getCurrent().getAttributes(), null), predicateRegionOnly);

                        List<Film> fullyFilteredFilms = new ArrayList<>(Collections2.filter(filteredFilms, predicateRegionAndOtherStuff));
                        mItems = filmsToCarouselItems(fullyFilteredFilms);

                        // If the combined filters leave nothing, fall back to filtering by region only
                        // so that the carousel is not empty.
                        if (mItems.isEmpty()) {
                            List<Film> regionFilms = new ArrayList<>(Collections2.filter(filteredFilms, predicateRegionOnly));
                            mItems = filmsToCarouselItems(regionFilms);
                        }
                        // This runs for either result. With getItemPosition returning
                        // POSITION_NONE, the pager rebuilds every page from the new list.
                        notifyDataSetChanged();
                    }
                });
    }
}

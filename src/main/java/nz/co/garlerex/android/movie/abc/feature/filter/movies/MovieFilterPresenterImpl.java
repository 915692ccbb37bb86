package nz.co.garlerex.android.movie.abc.feature.filter.movies;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserFilterSettings;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterReadyEvent;

import javax.inject.Inject;

public class MovieFilterPresenterImpl implements MovieFilterPresenter
{
    public MovieFilterView mMovieFilterView;
    public final BusInterface mBus;
    public final AppSettings mUATSettings;
    public final UserFilterSettings mUserFilterSettings;

    @Inject
    public MovieFilterPresenterImpl(final BusInterface bus, final AppSettings uatSettings, final UserFilterSettings userFilterSettings)
    {
        mBus = bus;
        mUATSettings = uatSettings;
        mUserFilterSettings = userFilterSettings;
    }

    /**
     * Determines the look of the list view text
     *
     * @param filmSortOrder the sort order that applies during movie's sorting
     * @return the display text for the given sort order
     */
    @Override
    public String determineDisplayTextForSortType(final FilmSortOrder filmSortOrder)
    {
        // filmSortOrder must not be null, because a switch on a null enum throws
        // NullPointerException.
        switch(filmSortOrder)
        {
            case ALPHA_A_Z:
                return mMovieFilterView.getStringResource(R.string.filter_sorting_az);
            case ALPHA_Z_A:
                return mMovieFilterView.getStringResource(R.string.filter_sorting_za);
            case RELEASE_DATE_NEWEST_FIRST:
                return mMovieFilterView.getStringResource(R.string.filter_sorting_release_date_descending);
            // Any order not listed above shows the sequence text.
            default:
            case SEQUENCE:
                return mMovieFilterView.getStringResource(R.string.filter_sorting_sequence_then_az);
        }
    }

    /**
     * Current sort order of the movies
     * @return the sort order that applies during movie's sorting
     */
    @Override
    public FilmSortOrder getSortOrder()
    {
        // A sort order the user saved wins over the app-wide home page default.
        if (mUserFilterSettings.hasSavedFilmSortOrderSetting())
        {
            return mUserFilterSettings.getFilmSortOrder();
        }
        else
        {
            return mUATSettings.getHomePageFilmSortOrder();
        }
    }

    /**
     * Defines the array of sort types for the list view
     * @return an array consisting of FilmSortOrder values, shown by the ListView
     */
    @Override
    public FilmSortOrder[] getSupportedFilmSortTypes()
    {
        // The order of this array is the order of the rows. A new array is returned on each call.
        return new FilmSortOrder[]{
                FilmSortOrder.ALPHA_A_Z,
                FilmSortOrder.ALPHA_Z_A,
                FilmSortOrder.RELEASE_DATE_NEWEST_FIRST,
                FilmSortOrder.SEQUENCE};
    }

    /**
     * Stores the sort order in the user filter settings,
     * then posts a FilterReadyEvent to the bus.
     *
     * @param filmSortOrder the sort order that applies during movie's sorting
     */
    @Override
    public void setSortOrder(final FilmSortOrder filmSortOrder)
    {
        mUserFilterSettings.setFilmSortOrder(filmSortOrder);

        // Posted after saving, so listeners that read the sort order see the new value.
        mBus.post( new FilterReadyEvent());
    }

    /**
     * Sets the view of current presenter.
     * @param view this view
     */
    @Override
    public void setView(MovieFilterView view)
    {
        mMovieFilterView = view;
    }
}

/*
 * Declares a factory that hands out comparators. For films it gives a comparator chosen by a
 * FilmSortOrder for the general film list (which also takes whether the list is filtered), the
 * now-showing and coming-soon lists, the wizard list and the carousel. It also supplies
 * comparators for cinemas given a FilterState, for booking list purchase items per
 * BookingListComponent section, for booking concessions and for purchasable concessions.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListPurchaseItem;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.FilterState;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;

import nz.co.garlerex.android.framework.model.Concession;

public interface IComparatorFactory {

    Comparator<Film> getFilmComparatorForFilmList(FilmSortOrder filmSortOrder, boolean isFiltered);

    Comparator<Film> getFilmComparatorForFilmListNowShowing(FilmSortOrder filmSortOrder);

    Comparator<Film> getFilmComparatorForFilmListComingSoon(FilmSortOrder filmSortOrder);

    Comparator<Film> getFilmComparatorForWizardFilmList(FilmSortOrder filmSortOrder);

    Comparator<Film> getFilmComparatorForCarousel(FilmSortOrder filmSortOrder);

    Comparator<Cinema> getCinemaFavoriteComparator(FilterState filterState);

    Comparator<BookingListPurchaseItem> getBookingListItemComparator(BookingListComponent.Section section);

    Comparator<BookingConcession> getBookingConcessionComparator();

    Comparator<Concession> getPurchasableConcessionComparator();
}

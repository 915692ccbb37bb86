/*
 * Builds the sorting comparators the app uses for booking concessions, cinemas, films on several
 * screens, booking list items, purchasable concessions and seat groups. Most methods create a
 * fresh CompositeComparator on each call and add comparators from this package in a fixed order.
 * The injected user settings, location service and film categorizer are handed to the comparators
 * that need them. The film methods choose their chain from a FilmSortOrder switch, and each
 * non-empty film chain ends with FilmTitleAZComparator or FilmTitleZAComparator. Seat groups
 * instead get an anonymous comparator built on AlphanumComparator.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.LocationService;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListPurchaseItem;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.FilterState;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;

import com.google.inject.Inject;
import nz.co.garlerex.android.framework.model.Concession;

public class ComparatorFactory implements IComparatorFactory {
    /**
     * The constructor sets these references once, and every comparator the factory builds shares
     * them, so two comparators from one factory see the same settings and location service.
     */
    public final UserSettings userSettings;
    public final LocationService locationService;
    public final FilmCategorizer filmCategorizer;

    @Inject
    public ComparatorFactory(UserSettings userSettings, LocationService locationService, FilmCategorizer filmCategorizer) {
        this.userSettings = userSettings;
        this.locationService = locationService;
        this.filmCategorizer = filmCategorizer;
    }

    /**
     * Each call builds a new composite that holds only BookingConcessionDescriptionComparator.
     */
    @Override
    public Comparator<BookingConcession> getBookingConcessionComparator() {
        CompositeComparator<BookingConcession> compositeComparator = new CompositeComparator<>();
        compositeComparator.add(new BookingConcessionDescriptionComparator());

        return compositeComparator;
    }

    /**
     * Favourite status comes first, then distance, then lowercased name. If filterState is null or
     * its shouldFilterByDistance() returns false, CinemaDistanceComparator ties every pair, so two
     * non-favourite cinemas are ordered by name alone, with null names first.
     */
    @Override
    public Comparator<Cinema> getCinemaFavoriteComparator(FilterState filterState) {
        CompositeComparator<Cinema> compositeComparator = new CompositeComparator<>();
        compositeComparator.add(new CinemaFavoriteComparator(userSettings));
        // The two-argument constructor reads the last known location at this point, so a
        // comparator from an earlier call keeps the location it saw then.
        compositeComparator.add(new CinemaDistanceComparator(locationService, filterState));
        compositeComparator.add(new CinemaNameComparator());

        return compositeComparator;
    }

    /**
     * Switching on a null filmSortOrder throws NullPointerException, as it does in every film
     * method here.
     */
    @Override
    public Comparator<Film> getFilmComparatorForCarousel(FilmSortOrder filmSortOrder) {
        CompositeComparator<Film> compositeComparator = new CompositeComparator<>();

        // A sort order with no case returns a composite with nothing added.
        switch (filmSortOrder) {
            case NONE:
            case SEQUENCE:
                compositeComparator.add(new FilmCarouselStatusComparator(filmCategorizer));
                compositeComparator.add(new FilmSequenceComparator());
                compositeComparator.add(new FilmTitleAZComparator());
                break;
            case ALPHA_A_Z:
                compositeComparator.add(new FilmCarouselStatusComparator(filmCategorizer));
                compositeComparator.add(new FilmTitleAZComparator());
                break;
            // Both title orders still begin with FilmCarouselStatusComparator, so now showing
            // films come before coming soon films whatever their titles.
            case ALPHA_Z_A:
                compositeComparator.add(new FilmCarouselStatusComparator(filmCategorizer));
                compositeComparator.add(new FilmTitleZAComparator());
                break;
            // No FilmCarouselStatusComparator is added here; this chain uses
            // FilmReleaseDateDescComparatorRespectingStatus, which takes the film categorizer, in
            // its place.
            case RELEASE_DATE_NEWEST_FIRST:
                compositeComparator.add(new FilmReleaseDateDescComparatorRespectingStatus(filmCategorizer));
                compositeComparator.add(new FilmTitleAZComparator());
                break;
        }

        return compositeComparator;
    }

    @Override
    public Comparator<Film> getFilmComparatorForFilmList(FilmSortOrder filmSortOrder, boolean includeUnreleasedFilms) {
        CompositeComparator<Film> compositeComparator = new CompositeComparator<>();

        // Here the title orders ignore status, unlike the carousel. The release-date orders
        // respect status only when unreleased films are included.
        switch (filmSortOrder) {
            case NONE:
            case SEQUENCE:
                compositeComparator.add(new FilmListStatusComparator(filmCategorizer));
                compositeComparator.add(new FilmSequenceComparator());
                compositeComparator.add(new FilmTitleAZComparator());
                break;
            case ALPHA_A_Z:
                compositeComparator.add(new FilmTitleAZComparator());
                break;
            case ALPHA_Z_A:
                compositeComparator.add(new FilmTitleZAComparator());
                break;
            case RELEASE_DATE_NEWEST_FIRST:
                // For example, RELEASE_DATE_NEWEST_FIRST with includeUnreleasedFilms false yields
                // FilmReleaseDateDescComparator then FilmTitleAZComparator, the same chain the now
                // showing list builds.
                compositeComparator.add(includeUnreleasedFilms
                    ? new FilmReleaseDateDescComparatorRespectingStatus(filmCategorizer)
                    : new FilmReleaseDateDescComparator());
                compositeComparator.add(new FilmTitleAZComparator());
                break;
            case RELEASE_DATE_NEWEST_FIRST_Z_A:
                compositeComparator.add(includeUnreleasedFilms
                    ? new FilmReleaseDateDescComparatorRespectingStatus(filmCategorizer)
                    : new FilmReleaseDateDescComparator());
                compositeComparator.add(new FilmTitleZAComparator());
                break;
        }

        return compositeComparator;
    }

    @Override
    public Comparator<Film> getFilmComparatorForFilmListComingSoon(FilmSortOrder filmSortOrder) {
        CompositeComparator<Film> compositeComparator = new CompositeComparator<>();

        // Coming soon sorts release dates ascending for both release-date orders, the reverse of
        // the now showing and film list orders.
        switch (filmSortOrder) {
            case NONE:
            case SEQUENCE:
                compositeComparator.add(new FilmListStatusComparator(filmCategorizer));
                compositeComparator.add(new FilmSequenceComparator());
                compositeComparator.add(new FilmTitleAZComparator());
                break;
            case ALPHA_A_Z:
                compositeComparator.add(new FilmTitleAZComparator());
                break;
            case ALPHA_Z_A:
                compositeComparator.add(new FilmTitleZAComparator());
                break;
            case RELEASE_DATE_NEWEST_FIRST:
                compositeComparator.add(new FilmReleaseDateAscComparator());
                compositeComparator.add(new FilmTitleAZComparator());
                break;
            // The two release-date orders here differ only in their title tiebreak.
            case RELEASE_DATE_NEWEST_FIRST_Z_A:
                compositeComparator.add(new FilmReleaseDateAscComparator());
                compositeComparator.add(new FilmTitleZAComparator());
                break;
        }

        return compositeComparator;
    }

    /**
     * Every case here builds the same chain as getFilmComparatorForFilmList with
     * includeUnreleasedFilms false.
     */
    @Override
    public Comparator<Film> getFilmComparatorForFilmListNowShowing(FilmSortOrder filmSortOrder) {
        CompositeComparator<Film> compositeComparator = new CompositeComparator<>();

        switch (filmSortOrder) {
            case NONE:
            case SEQUENCE:
                compositeComparator.add(new FilmListStatusComparator(filmCategorizer));
                compositeComparator.add(new FilmSequenceComparator());
                compositeComparator.add(new FilmTitleAZComparator());
                break;
            case ALPHA_A_Z:
                compositeComparator.add(new FilmTitleAZComparator());
                break;
            case ALPHA_Z_A:
                compositeComparator.add(new FilmTitleZAComparator());
                break;
            case RELEASE_DATE_NEWEST_FIRST:
                compositeComparator.add(new FilmReleaseDateDescComparator());
                compositeComparator.add(new FilmTitleAZComparator());
                break;
            case RELEASE_DATE_NEWEST_FIRST_Z_A:
                compositeComparator.add(new FilmReleaseDateDescComparator());
                compositeComparator.add(new FilmTitleZAComparator());
                break;
        }

        return compositeComparator;
    }

    /**
     * Apart from the missing case, each chain matches getFilmComparatorForFilmListNowShowing.
     */
    @Override
    public Comparator<Film> getFilmComparatorForWizardFilmList(FilmSortOrder filmSortOrder) {
        CompositeComparator<Film> compositeComparator = new CompositeComparator<>();

        // The wizard has no case for RELEASE_DATE_NEWEST_FIRST_Z_A, so that sort order yields a
        // composite with no comparators.
        switch (filmSortOrder) {
            case NONE:
            case SEQUENCE:
                compositeComparator.add(new FilmListStatusComparator(filmCategorizer));
                compositeComparator.add(new FilmSequenceComparator());
                compositeComparator.add(new FilmTitleAZComparator());
                break;
            case ALPHA_A_Z:
                compositeComparator.add(new FilmTitleAZComparator());
                break;
            case ALPHA_Z_A:
                compositeComparator.add(new FilmTitleZAComparator());
                break;
            case RELEASE_DATE_NEWEST_FIRST:
                compositeComparator.add(new FilmReleaseDateDescComparator());
                compositeComparator.add(new FilmTitleAZComparator());
                break;
        }

        return compositeComparator;
    }

    /**
     * The same section goes to both the date comparator and the transaction id comparator, so they
     * agree on direction, and the title comparator sits between them. Items without a date sort
     * after dated ones in every section.
     */
    @Override
    public Comparator<BookingListPurchaseItem> getBookingListItemComparator(BookingListComponent.Section section) {
        CompositeComparator<BookingListPurchaseItem> compositeComparator = new CompositeComparator<>();
        compositeComparator.add(new BookingListItemDateComparator(section));
        compositeComparator.add(new BookingListItemTitleComparator());
        // For example, in BOOKINGS, two items with equal dates and titles and ids 7 and 3 give 7 -
        // 3 = 4 here, which places id 3 first.
        compositeComparator.add(new BookingListItemTransactionIdComparator(section));

        return compositeComparator;
    }

    /**
     * Same single-comparator shape as getBookingConcessionComparator, but for framework Concession
     * objects.
     */
    @Override
    public Comparator<Concession> getPurchasableConcessionComparator() {
        CompositeComparator<Concession> compositeComparator = new CompositeComparator<>();
        compositeComparator.add(new PurchasableConcessionDescriptionComparator());

        return compositeComparator;
    }

    /**
     * Returns a plain anonymous comparator rather than a composite: rowLabel decides, and
     * fromNumber breaks the tie only when the row labels compare equal.
     */
    public Comparator<Seat.Group> getSeatGroupsComparator() {
        return new Comparator<Seat.Group>() {
            @Override
            public int compare(Seat.Group lhs, Seat.Group rhs) {
                // A new AlphanumComparator is created on every comparison, so no state carries
                // over between calls.
                Comparator<String> comparator = new AlphanumComparator();

                int rowLabelComparison = comparator.compare(lhs.rowLabel, rhs.rowLabel);
                if (rowLabelComparison == 0) {
                    return comparator.compare(lhs.fromNumber, rhs.fromNumber);
                } else {
                    return rowLabelComparison;
                }
            }
        };
    }
}

/*
 * Picks the FilmDetailProvider that matches the type tag in a DetailProviderArguments. Most types
 * map to one injected instance that the factory keeps and returns on every call. The booking type
 * instead builds a new provider on each call, from the arguments' booking and formatter plus the
 * factory's own context provider and string resources.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

import com.google.inject.Inject;

public class FilmDetailProviderFactory {

    /**
     * Type tags carried by DetailProviderArguments; each one names the provider the factory
     * returns for it.
     */
    public static enum FilmDetailProviderType {
        TicketSessionDetailProvider,
        BookingInfoDetailProvider,
        CinemaDetailProvider,
        DateDetailProvider,
        DefaultDetailProvider,
        GenreDetailProvider,
        SessionTimeDetailProvider,
        SynopsisDetailProvider,
    }

    public final CinemaDetailProvider cinemaDetailProvider;
    public final DateDetailProvider dateDetailProvider;
    public final SessionTimeDetailProvider sessionTimeDetailProvider;
    public final GenreDetailProvider genreDetailProvider;
    public final TicketSessionDetailProvider ticketSessionDetailProvider;
    public final SynopsisDetailProvider synopsisDetailProvider;
    public final DefaultDetailProvider defaultDetailProvider;
    public final IContextProvider contextProvider;
    public final StringResources stringResources;

    @Inject
    public FilmDetailProviderFactory(TicketSessionDetailProvider ticketSessionDetailProvider, CinemaDetailProvider cinemaDetailProvider,
                                     DateDetailProvider dateDetailProvider, GenreDetailProvider genreDetailProvider,
                                     SessionTimeDetailProvider sessionTimeDetailProvider,
                                     SynopsisDetailProvider synopsisDetailProvider,
                                     DefaultDetailProvider defaultDetailProvider,
                                     IContextProvider contextProvider, StringResources stringResources) {

        this.ticketSessionDetailProvider = ticketSessionDetailProvider;
        this.cinemaDetailProvider = cinemaDetailProvider;
        this.dateDetailProvider = dateDetailProvider;
        this.genreDetailProvider = genreDetailProvider;
        this.sessionTimeDetailProvider = sessionTimeDetailProvider;
        this.synopsisDetailProvider = synopsisDetailProvider;
        this.defaultDetailProvider = defaultDetailProvider;
        this.contextProvider = contextProvider;
        this.stringResources = stringResources;
    }

    public FilmDetailProvider getFilmDetailProvider(DetailProviderArguments arguments) {

        FilmDetailProvider detailProvider = null;

        // A null type tag makes this switch throw a NullPointerException.
        switch (arguments.filmDetailProviderType) {
            case TicketSessionDetailProvider:
                // Returns at once instead of breaking, with the same result as assigning and
                // breaking.
                return ticketSessionDetailProvider;
            case BookingInfoDetailProvider:
                // Only the subclass carries a booking, so arguments tagged
                // BookingInfoDetailProvider but built as plain DetailProviderArguments reach the
                // throw below.
                if (arguments instanceof BookingInfoDetailProviderArguments) {
                    BookingInfoDetailProviderArguments bookingInfoDetailProviderArguments = (BookingInfoDetailProviderArguments) arguments;
                    // Each call creates a new instance, so two calls with different bookings get
                    // separate providers, unlike the shared instances in the other branches.
                    detailProvider = new BookingInfoDetailProvider(bookingInfoDetailProviderArguments.Booking, contextProvider,
                            bookingInfoDetailProviderArguments.CurrencyDisplayFormatting, stringResources);
                    break;
                }
                throw new IllegalStateException("Must use BookingInfoDetailProviderArguments to get instance of BookingInfoDetailProvider");
            case GenreDetailProvider:
                detailProvider = genreDetailProvider;
                break;
            case CinemaDetailProvider:
                detailProvider = cinemaDetailProvider;
                break;
            case DateDetailProvider:
                detailProvider = dateDetailProvider;
                break;
            case SessionTimeDetailProvider:
                detailProvider = sessionTimeDetailProvider;
                break;
            case SynopsisDetailProvider:
                detailProvider = synopsisDetailProvider;
                break;
            // The default label shares the DefaultDetailProvider branch, so any constant without
            // its own case gets the default provider; every current constant has a case.
            default:
            case DefaultDetailProvider:
                detailProvider = defaultDetailProvider;
                break;
        }

        // Every branch that reaches this line has assigned detailProvider, so the result is
        // non-null whenever the injected providers are.
        return detailProvider;
    }

}

/*
 * Builds the detail text for the ticket flow: the showtime of the order's current session goes on
 * the first line, and the parent CinemaDetailProvider's detail goes below it. The session is
 * looked up again on every call from the shared OrderState and DataProvider. The text therefore
 * follows whatever session the order points at when it is drawn.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import nz.co.garlerex.android.movie.abc.appservice.DateFormatProvider;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;

import org.joda.time.DateTime;
import javax.inject.Inject;
import unnamed.NullSafeStringUtils;

public class TicketSessionDetailProvider extends CinemaDetailProvider {

    public final OrderState orderState;
    public final IContextProvider contextProvider;
    public final DataProvider dataProvider;
    public final StringResources stringResources;

    @Inject
    public TicketSessionDetailProvider(OrderState orderState,
                                       IContextProvider context,
                        DataProvider dataProvider, StringResources stringResources) {
        super(orderState, dataProvider);
        this.orderState = orderState;
        this.contextProvider = context;
        this.dataProvider = dataProvider;
        this.stringResources = stringResources;
    }

    @Override
    public String getFilmDetail(Film film) {

        StringBuilder builder = new StringBuilder();

        // When no session matches the order's session id, the date line is left out and only the
        // parent detail is returned.
        Session session = dataProvider.getSessionData().getSessionForId(orderState.getIndexingSessionId().getValue());
        if (session != null) {
            DateFormatProvider dateFormatProvider = new DateFormatProvider(contextProvider, stringResources);
            DateTime showtime = session.getShowtime();
            builder.append(dateFormatProvider.EEEE_comma_d_MMMM(showtime)).append(", ").append(dateFormatProvider.shortTime(showtime));
        }

        // The newline is added only after a date line. With date text S and parent text D the
        // result is "S\nD", and with no session it is just D. With S but an empty D, the result
        // ends with the newline.
        if (!NullSafeStringUtils.isEmpty(builder.toString())) {
            builder.append("\n");
        }

        String filmDetail = super.getFilmDetail(film);
        if (!NullSafeStringUtils.isEmpty(filmDetail)) {
            builder.append(filmDetail);
        }

        return builder.toString();
    }
}

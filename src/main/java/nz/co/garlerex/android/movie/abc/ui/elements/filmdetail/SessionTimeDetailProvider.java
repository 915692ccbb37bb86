/*
 * Extends the cinema detail with the showtime of the session selected in the order state: cinema
 * name, newline, then the formatted time. It derives from CinemaDetailProvider directly, so no
 * date line appears.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;

import unnamed.DateTimeFormatting;
import unnamed.StringBuilders;
import com.google.inject.Inject;
import unnamed.NullSafeStringUtils;

public class SessionTimeDetailProvider extends CinemaDetailProvider {

    /**
     * This field and orderState hold the same objects as the superclass fields with those names.
     */
    public final DataProvider dataProvider;
    public final OrderState orderState;
    public final IContextProvider contextProvider;

    @Inject
    public SessionTimeDetailProvider(OrderState orderState, DataProvider dataProvider, IContextProvider contextProvider) {
        super(orderState, dataProvider);

        this.orderState = orderState;
        this.dataProvider = dataProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public String getFilmDetail(Film film) {
        String cinemaDateText = super.getFilmDetail(film);
        if (NullSafeStringUtils.isEmpty(cinemaDateText)) {
            cinemaDateText = "";
        } else {
            cinemaDateText = StringBuilders.concat(cinemaDateText, "\n");
        }

        // The session is looked up by the order state's indexing session id. When none is found,
        // the cinema text is returned as it is, and it ends with a newline if a cinema is set.
        Session selectedSession = dataProvider.getSessionData().getSessionForId(orderState.getIndexingSessionId().getValue());
        if (selectedSession != null) {
            return StringBuilders.of(cinemaDateText).append(DateTimeFormatting.formatTime(contextProvider.getApplicationContext(), selectedSession.getShowtime())).toString();
        } else {
            return cinemaDateText;
        }
    }
}

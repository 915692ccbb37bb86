/*
 * Extends the cinema detail with the date selected in the order state. The result is the cinema
 * name, a newline, then the formatted date, or only the date when no cinema is chosen.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.models.Film;

import unnamed.DateTimeFormatting;
import unnamed.StringBuilders;
import com.google.inject.Inject;
import org.joda.time.DateTime;
import unnamed.NullSafeStringUtils;

public class DateDetailProvider extends CinemaDetailProvider {

    public final IContextProvider contextProvider;
    /**
     * Holds the same OrderState object that the superclass stores in its own field of this name.
     */
    public final OrderState orderState;

    @Inject
    public DateDetailProvider(OrderState orderState, DataProvider dataProvider, IContextProvider contextProvider) {
        super(orderState, dataProvider);

        this.orderState = orderState;
        this.contextProvider = contextProvider;
    }

    @Override
    public String getFilmDetail(Film film) {
        String cinemaText = super.getFilmDetail(film);
        // The newline is added only when a cinema line exists, so the date never follows a blank
        // line.
        if (NullSafeStringUtils.isEmpty(cinemaText)) {
            cinemaText = "";
        } else {
            cinemaText = StringBuilders.concat(cinemaText, "\n");
        }

        DateTime selectedDate = orderState.getCurrentlySelectedDate().getValue();
        return StringBuilders.of(cinemaText).append(DateTimeFormatting.formatDate(contextProvider.getApplicationContext(), selectedDate)).toString();
    }
}

/*
 * Groups one instance of each in-memory data cache (cinemas, films, tickets, seating, site groups,
 * wallet cards, sessions, people, genres, clubs, preferences, concessions and customer rating
 * types) in one object. Each cache is created along with the provider, so no field starts out
 * null. The getters return the field itself, so all callers that read through one provider share
 * and mutate the same cache objects.
 */
package nz.co.garlerex.android.movie.abc.dataprovider;

import nz.co.garlerex.android.movie.abc.dataprovider.data.CardWalletData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.ClubData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.ConcessionData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CustomerRatingTypeData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilmData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.GenreData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.PersonData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.PreferenceData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SiteGroupData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.TicketData;

public class DataProvider {

    /**
     * Cinema list plus lookup maps by id, name and loyalty code, rebuilt on each setData call.
     */
    public CinemaData mCinemas = new CinemaData();

    /**
     * Film list plus id, HO code and per-cinema indexes; its clear() drops only the list, not the
     * indexes.
     */
    public FilmData mFilms = new FilmData();

    public TicketData mTickets = new TicketData();

    public SeatingData mSeatingData = new SeatingData();

    public SiteGroupData mSiteGroupData = new SiteGroupData();

    public CardWalletData mCardWalletData = new CardWalletData();

    public SessionData mSessionData = new SessionData();

    public PersonData mPersonData = new PersonData();

    public GenreData mGenreData = new GenreData();

    public ClubData mClubData = new ClubData();

    public PreferenceData mPreferenceData = new PreferenceData();

    public ConcessionData mConcessionData = new ConcessionData();

    public CustomerRatingTypeData mCustomRatingTypeData = new CustomerRatingTypeData();

    /**
     * Each getter hands back the live field, not a copy. Because the fields are public, a caller
     * that reassigns one changes what later getter calls return.
     */
    public CardWalletData getCardWalletData() {
        return mCardWalletData;
    }

    public CinemaData getCinemaData() {
        return mCinemas;
    }

    public ClubData getClubData() {
        return mClubData;
    }

    public ConcessionData getConcessionData() {
        return mConcessionData;
    }

    public CustomerRatingTypeData getCustomerRatingTypeData() {
        return mCustomRatingTypeData;
    }

    public FilmData getFilmData() {
        return mFilms;
    }

    public GenreData getGenreData() {
        return mGenreData;
    }

    public PersonData getPersonData() {
        return mPersonData;
    }

    public PreferenceData getPreferenceData() {
        return mPreferenceData;
    }

    public SeatingData getSeatingData() {
        return mSeatingData;
    }

    public SessionData getSessionData() {
        return mSessionData;
    }

    public SiteGroupData getSiteGroupData() {
        return mSiteGroupData;
    }

    public TicketData getTicketData() {
        return mTickets;
    }
}

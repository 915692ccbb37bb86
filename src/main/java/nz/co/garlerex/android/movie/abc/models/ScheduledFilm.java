/*
 * Data holder for one film entry tied to a single CinemaId, carrying identifiers, titles, ratings,
 * synopsis, run time, dates, flags and a sessions array. Every field is public and also has a
 * getter and setter pair that returns or assigns the value as is, with no validation, parsing or
 * null handling. Unset fields keep Java defaults: null for strings and the array, 0 for ints and
 * false for booleans.
 */
package nz.co.garlerex.android.movie.abc.models;

public class ScheduledFilm {
    /**
     * ID and ScheduledFilmId are separate fields with their own accessors; nothing here keeps them
     * in step.
     */
    public String ID;
    public String CinemaId;
    /**
     * Dates such as this and OpeningDate stay as raw strings; any parsing or formatting happens
     * outside this class.
     */
    public String AdvanceBookingDate;
    public String CinemaName;
    /**
     * Each field ending in Alt is a second string paired with the field of the same name without
     * the suffix, stored and returned independently of it.
     */
    public String CinemaNameAlt;
    /**
     * DisplaySequence and RunTime are plain ints with no unit or range checked here, and both are
     * 0 when not set.
     */
    public int DisplaySequence;
    public String FilmHOCode;
    public String FilmHOPK;
    public boolean HasFutureSessions;
    public boolean HasSessionsAvailable;

    public String OpeningDate;
    public String Rating;
    public String RatingAlt;
    public String RatingDescription;
    public String RatingDescriptionAlt;
    public int RunTime;
    public String ScheduledFilmId;
    /**
     * getSessions returns this array itself and setSessions stores the caller's array, so element
     * changes made through either side are seen by both.
     */
    public Session[] Sessions;
    public String Synopsis;
    public String SynopsisAlt;
    public String Title;
    public String TitleAlt;
    public String TrailerUrl;
    public String TwitterTag;
    /**
     * The boolean flags are independent; nothing here ties AllowTicketSales to
     * HasSessionsAvailable or to the sessions array.
     */
    public boolean AllowTicketSales;
    public boolean AdvertiseAdvanceBookingDate;

    public String getID() {
        return ID;
    }

    public void setID(String id) {
        this.ID = id;
    }

    public String getCinemaId() {
        return CinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.CinemaId = cinemaId;
    }

    public String getCinemaName() {
        return CinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.CinemaName = cinemaName;
    }

    public String getCinemaNameAlt() {
        return CinemaNameAlt;
    }

    public void setCinemaNameAlt(String cinemaNameAlt) {
        this.CinemaNameAlt = cinemaNameAlt;
    }

    public int getDisplaySequence() {
        return DisplaySequence;
    }

    public void setDisplaySequence(int displaySequence) {
        this.DisplaySequence = displaySequence;
    }

    public String getFilmHOCode() {
        return FilmHOCode;
    }

    public void setFilmHOCode(String filmHOCode) {
        this.FilmHOCode = filmHOCode;
    }

    public String getFilmHOPK() {
        return FilmHOPK;
    }

    public void setFilmHOPK(String filmHOPK) {
        this.FilmHOPK = filmHOPK;
    }

    /**
     * Boolean getters prefix the field name with "is", giving names like isHasFutureSessions.
     */
    public boolean isHasFutureSessions() {
        return HasFutureSessions;
    }

    public void setHasFutureSessions(boolean hasFutureSessions) {
        this.HasFutureSessions = hasFutureSessions;
    }

    public boolean isHasSessionsAvailable() {
        return HasSessionsAvailable;
    }

    public void setHasSessionsAvailable(boolean hasSessionsAvailable) {
        this.HasSessionsAvailable = hasSessionsAvailable;
    }

    public String getOpeningDate() {
        return OpeningDate;
    }

    public void setOpeningDate(String openingDate) {
        this.OpeningDate = openingDate;
    }

    public String getRating() {
        return Rating;
    }

    public void setRating(String rating) {
        this.Rating = rating;
    }

    public String getRatingAlt() {
        return RatingAlt;
    }

    public void setRatingAlt(String ratingAlt) {
        this.RatingAlt = ratingAlt;
    }

    public String getRatingDescription() {
        return RatingDescription;
    }

    public void setRatingDescription(String ratingDescription) {
        this.RatingDescription = ratingDescription;
    }

    public String getRatingDescriptionAlt() {
        return RatingDescriptionAlt;
    }

    public void setRatingDescriptionAlt(String ratingDescriptionAlt) {
        this.RatingDescriptionAlt = ratingDescriptionAlt;
    }

    public int getRunTime() {
        return RunTime;
    }

    public void setRunTime(int runTime) {
        this.RunTime = runTime;
    }

    public String getScheduledFilmId() {
        return ScheduledFilmId;
    }

    public void setScheduledFilmId(String scheduledFilmId) {
        this.ScheduledFilmId = scheduledFilmId;
    }

    public Session[] getSessions() {
        return Sessions;
    }

    public void setSessions(Session[] sessions) {
        this.Sessions = sessions;
    }

    public String getSynopsis() {
        return Synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.Synopsis = synopsis;
    }

    public String getSynopsisAlt() {
        return SynopsisAlt;
    }

    public void setSynopsisAlt(String synopsisAlt) {
        this.SynopsisAlt = synopsisAlt;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getTitleAlt() {
        return TitleAlt;
    }

    public void setTitleAlt(String titleAlt) {
        this.TitleAlt = titleAlt;
    }

    public String getTrailerUrl() {
        return TrailerUrl;
    }

    public void setTrailerUrl(String trailerUrl) {
        this.TrailerUrl = trailerUrl;
    }

    public String getTwitterTag() {
        return TwitterTag;
    }

    public void setTwitterTag(String twitterTag) {
        this.TwitterTag = twitterTag;
    }

    public boolean isAllowTicketSales() {
        return AllowTicketSales;
    }

    public void setAllowTicketSales(boolean allowTicketSales) {
        this.AllowTicketSales = allowTicketSales;
    }

    public String getAdvanceBookingDate() {
        return AdvanceBookingDate;
    }

    public void setAdvanceBookingDate(String advanceBookingDate) {
        this.AdvanceBookingDate = advanceBookingDate;
    }

    public boolean isAdvertiseAdvanceBookingDate() {
        return AdvertiseAdvanceBookingDate;
    }

    public void setAdvertiseAdvanceBookingDate(boolean advertiseAdvanceBookingDate) {
        this.AdvertiseAdvanceBookingDate = advertiseAdvanceBookingDate;
    }
}

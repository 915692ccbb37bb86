/*
 * Models one screening of a film at a cinema, filled in by Gson from JSON and then linked to its
 * Cinema, Film, Seat and Ticket objects. Each annotated field takes its camelCase key first, and
 * also accepts the PascalCase alternate when reading. The cinema and film setters keep each object
 * and its id in step. Sessions sort by showtime alone. Equality compares ten identity and time
 * fields, and the hash uses eight of those same fields.
 */
package nz.co.garlerex.android.movie.abc.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import nz.co.garlerex.android.movie.abc.utils.EqualsUtil;

import org.joda.time.DateTime;

public class Session implements Comparable<Session> {
    /**
     * Neither default is read anywhere in this class.
     */
    public static final int DefaultFilmDuration = 120;
    public static final int DefaultTrailerDuration = 15;

    /**
     * Gson writes the value key, but when reading it also accepts the alternate, so both key
     * casings fill the same field.
     */
    @SerializedName(value="id", alternate={"ID"})
    public String id;

    @SerializedName(value="cinemaId", alternate={"CinemaId"})
    public String cinemaId;

    @SerializedName(value="filmId", alternate={"FilmId"})
    public String filmId;

    @SerializedName(value="sessionId", alternate={"SessionId"})
    public String sessionId;

    @SerializedName(value="showtime", alternate={"Showtime"})
    public DateTime showtime;

    @SerializedName(value="endTime", alternate={"EndTime"})
    public DateTime endTime;

    @SerializedName(value="screenName", alternate={"ScreenName"})
    public String screenName;

    @SerializedName(value="screenNumber", alternate={"ScreenNumber"})
    public int screenNumber;

    @SerializedName(value="deliveryEndTime", alternate={"DeliveryEndTime"})
    public DateTime deliveryEndTime;

    /**
     * The alternate key here is not just the field name in PascalCase, so JSON sending
     * "SessionAttributesNames" still lands in this array.
     */
    @SerializedName(value="attributeShortNames", alternate={"SessionAttributesNames"})
    public String[] attributeShortNames;

    /** Flag to indicate that children are allowed to attend this session.
     */
    @SerializedName(value="allowChildAdmits", alternate={"AllowChildAdmits"})
    public boolean allowChildAdmits;

    /**
     * Flag to indicate that ticket sales are allowed for this session.
     */
    @SerializedName(value="allowTicketSales", alternate={"AllowTicketSales"})
    public boolean allowTicketSales;

    /**
     * This is boxed so that an absent key stays null and can be told apart from a duration of
     * zero.
     */
    @SerializedName(value="trailerDuration", alternate={"TrailerDuration"})
    public Integer trailerDuration;

    @SerializedName(value="hasDeliverableArea", alternate={"HasDeliverableArea"})
    public boolean hasDeliverableArea;

    @SerializedName(value="isAllocatedSeating", alternate={"IsAllocatedSeating"})
    public boolean isAllocatedSeating;

    /**
     * This field and the status below carry no annotation, so Gson matches them only by their
     * exact field names.
     */
    public Integer seatsAvailable;

    public SoldOutStatus soldOutStatus;

    // Modelled fields
    public Cinema cinema;
    public Film film;
    /**
     * These list fields are capitalised, so any JSON key that maps to them must use the same
     * capitalisation.
     */
    public List<Seat> Seats;
    public List<Ticket> Tickets;

    public boolean isAllowChildAdmits() {
        return allowChildAdmits;
    }

    public void setAllowChildAdmits(boolean allowChildAdmits) {
        this.allowChildAdmits = allowChildAdmits;
    }

    public boolean isAllowTicketSales() {
        return allowTicketSales;
    }

    public void setAllowTicketSales(boolean allowTicketSales) {
        this.allowTicketSales = allowTicketSales;
    }

    /**
     * Joda's isBeforeNow is strictly before the current instant, so an end time equal to now still
     * counts as not passed. A null end time gives false.
     */
    public boolean hasDeliverableTimeAndNotPassed() {
        return this.deliveryEndTime != null && !this.deliveryEndTime.isBeforeNow();
    }

    /**
     * All four conditions must hold. For example, a session with a deliverable area but no
     * allocated seating returns false whatever its delivery end time is.
     */
    public boolean isDeliverable() {
        if (!hasDeliverableArea || !isAllocatedSeating || deliveryEndTime == null || this.deliveryEndTime.isBeforeNow()) {
            return false;
        }

        return true;
    }

    /**
     * Sums cost times count over every ticket. For example, a cost of 100 with count 2 plus a cost
     * of 50 with count 1 gives 250. An empty list gives 0. Tickets must be non-null here, unlike
     * in isConcessionOnly.
     */
    public double getTicketLoyaltyPoints() {
        double totalPoints = 0;
        for (Ticket t : this.Tickets) {
            totalPoints += t.loyaltyPointsCost * t.ticketCount;
        }

        return totalPoints;
    }

    /**
     * A null or empty ticket list both mean no tickets, so the session holds concessions only.
     */
    public boolean isConcessionOnly() {
        return (Tickets == null || Tickets.isEmpty());
    }

    public Integer getTrailerDuration() {
        return trailerDuration;
    }

    public void setTrailerDuration(Integer trailerDuration) {
        this.trailerDuration = trailerDuration;
    }

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public Cinema getCinema() {
        return this.cinema;
    }

    /**
     * Copies the cinema's id so that cinemaId matches the object, and null clears both.
     * setCinemaId alone changes only the id and leaves the object as it was.
     */
    public void setCinema(Cinema cinema) {
        if (null != cinema) {
            this.cinema = cinema;
            this.cinemaId = cinema.getId();
        } else {
            this.cinema = null;
            this.cinemaId = null;
        }
    }

    public String getFilmId() {
        return filmId;
    }

    public void setFilmId(String filmId) {
        this.filmId = filmId;
    }

    public Film getFilm() {
        return this.film;
    }

    /**
     * Works the same way as setCinema, keeping filmId equal to film.getId(), or clearing both when
     * given null.
     */
    public void setFilm(Film film) {
        if (null != film) {
            this.film = film;
            this.filmId = film.getId();
        } else {
            this.film = null;
            this.filmId = null;
        }
    }

    public DateTime getShowtime() {
        return showtime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShowtime(DateTime showtime) {
        this.showtime = showtime;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public void setEndTime(DateTime endTime) {
        this.endTime = endTime;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public int getScreenNumber() {
        return screenNumber;
    }

    public void setScreenNumber(int screenNumber) {
        this.screenNumber = screenNumber;
    }

    public DateTime getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public void setDeliveryEndTime(DateTime deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }

    public boolean getHasDeliverableArea() {
        return hasDeliverableArea;
    }

    public void setHasDeliverableArea(boolean hasDeliverableArea) {
        this.hasDeliverableArea = hasDeliverableArea;
    }

    public boolean getIsAllocatedSeating() {
        return isAllocatedSeating;
    }

    public void setIsAllocatedSeating(boolean isAllocatedSeating) {
        this.isAllocatedSeating = isAllocatedSeating;
    }

    public String[] getAttributeShortNames() {
        return attributeShortNames;
    }

    public void setAttributeShortNames(String[] attributeShortNames) {
        this.attributeShortNames = attributeShortNames;
    }

    /**
     * The match is exact and case-sensitive. A null attribute array returns false.
     */
    public boolean hasAttributeName(String attrShortName) {
        if (this.attributeShortNames != null) {
            for (String name : this.attributeShortNames) {
                if (name.equals(attrShortName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Treats the list as a filter: a null or empty list passes every session, and so does a null
     * session. Otherwise one shared name is enough. For example, a filter of ["3D","VIP"] with
     * session attributes ["3D"] gives true.
     */
    public static boolean hasAnyAttributes(List<String> attrShortNames, Session session) {
        if (attrShortNames != null && !attrShortNames.isEmpty()) {
            if (session == null) {
                return true;
            }

            for (String attr : attrShortNames) {
                if (session.hasAttributeName(attr)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public List<Ticket> getTickets() {
        return this.Tickets;
    }

    public void setTickets(List<Ticket> tickets) {
        this.Tickets = tickets;
    }

    public List<Seat> getSeats() {
		return this.Seats;
	}

	public void setSeats(List<Seat> seats) {
		this.Seats = seats;
	}

    public Integer getSeatsAvailable() {
        return seatsAvailable;
    }

    public void setSeatsAvailable(Integer seatsAvailable) {
        this.seatsAvailable = seatsAvailable;
    }

    public SoldOutStatus getSoldOutStatus() {
        return soldOutStatus;
    }

    public void setSoldOutStatus(SoldOutStatus soldOutStatus) {
        this.soldOutStatus = soldOutStatus;
    }

    @Override
	public int compareTo(Session o) {
        if (o == null) {
            return 1;
        }

        return this.showtime.compareTo(o.showtime);
	}

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Because this uses instanceof, a subclass instance can be equal to a plain Session.
        if (!(obj instanceof Session)) {
            return false;
        }

        Session rhs = (Session) obj;
        // Attributes, flags, seat and ticket lists, linked objects, seatsAvailable and
        // soldOutStatus are all left out of equality.
        if (!EqualsUtil.areEqual(this.getID(), rhs.getID())
                || !EqualsUtil.areEqual(this.getCinemaId(), rhs.getCinemaId())
                || !EqualsUtil.areEqual(this.getFilmId(), rhs.getFilmId())
                || !EqualsUtil.areEqual(this.getSessionId(), rhs.getSessionId())
                || !EqualsUtil.areEqual(this.getShowtime(), rhs.getShowtime())
                || !EqualsUtil.areEqual(this.getEndTime(), rhs.getEndTime())
                || !EqualsUtil.areEqual(this.getScreenName(), rhs.getScreenName())
                || !EqualsUtil.areEqual(this.getScreenNumber(), rhs.getScreenNumber())
                || !EqualsUtil.areEqual(this.getDeliveryEndTime(), rhs.getDeliveryEndTime())
                || !EqualsUtil.areEqual(this.getTrailerDuration(), rhs.getTrailerDuration())
                ) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
       // Combines eight of the fields compared in equals, each multiplied by 31, with null counted
       // as 0. id and endTime are compared in equals but not hashed here.
       int result = 1;
       result = 31 * result + ((cinemaId == null) ? 0 : cinemaId.hashCode());
       result = 31 * result + ((filmId == null) ? 0 : filmId.hashCode());
       result = 31 * result + ((sessionId == null) ? 0 : sessionId.hashCode());
       result = 31 * result + ((showtime == null) ? 0 : showtime.hashCode());
       result = 31 * result + ((screenName == null) ? 0 : screenName.hashCode());
       result = 31 * result + screenNumber;
       result = 31 * result + ((deliveryEndTime == null) ? 0 : deliveryEndTime.hashCode());
       result = 31 * result + ((trailerDuration == null) ? 0 : trailerDuration.hashCode());

       return result;
    }
}

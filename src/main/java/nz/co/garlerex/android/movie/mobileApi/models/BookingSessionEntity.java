/*
 * Describes one booked screening: show and end times, film, screen name, ticket and seat arrays,
 * and two seating flags. equals and hashCode handle showtime and endTime by their local date-time,
 * ignoring the zone, but deliveryEndTime by DateTime's own equals. The film, ticket and seat
 * records are compared through their own equals, so those types decide nested matches.
 * BookingEntity compares its sessions array with these methods, so any change here also changes
 * when two bookings are equal.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

import java.util.Arrays;

import org.joda.time.DateTime;

public class BookingSessionEntity
{
    public String sessionId;
    public DateTime showtime;
    public BookingFilmEntity film;
    public String screenName;
    public BookingTicketEntity[] tickets;
    public BookingSeatEntity[] seats;
    public DateTime deliveryEndTime;
    public DateTime endTime;
    public boolean hasDeliverableSeats;
    public boolean isAllocatedSeating;

    public DateTime getDeliveryEndTime()
    {
        return deliveryEndTime;
    }

    public DateTime getEndTime()
    {
        return endTime;
    }

    public BookingFilmEntity getFilm()
    {
        return film;
    }

    public boolean getHasDeliverableSeats()
    {
        return hasDeliverableSeats;
    }

    public boolean getIsAllocatedSeating()
    {
        return isAllocatedSeating;
    }

    public String getScreenName()
    {
        return screenName;
    }

    public BookingSeatEntity[] getSeats()
    {
        return seats;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public DateTime getShowtime()
    {
        return showtime;
    }

    public BookingTicketEntity[] getTickets()
    {
        return tickets;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (o == null)
        {
            return false;
        }

        // instanceof is used, so a subclass instance can match. sessionId is checked first, and
        // the first mismatching field returns false.
        if (!(o instanceof BookingSessionEntity))
        {
            return false;
        }
        BookingSessionEntity other = (BookingSessionEntity) o;

        if (sessionId == null)
        {
            if (other.sessionId != null)
            {
                return false;
            }
        }
        else if (!sessionId.equals(other.sessionId))
        {
            return false;
        }

        // Times are compared by their local date-time
        if (showtime == null)
        {
            // The other.showtime null check in the else branch stops toLocalDateTime from being
            // called on null. Under this rule, 19:00 at +12:00 and 19:00 UTC match although they
            // are twelve hours apart, while 19:00 UTC and 07:00 at -12:00 do not match although
            // they are the same instant.
            if (other.showtime != null)
            {
                return false;
            }
        }
        else if (other.showtime == null || !showtime.toLocalDateTime().equals(other.showtime.toLocalDateTime()))
        {
            return false;
        }

        if (endTime == null)
        {
            if (other.endTime != null)
            {
                return false;
            }
        }
        else if (other.endTime == null || !endTime.toLocalDateTime().equals(other.endTime.toLocalDateTime()))
        {
            return false;
        }

        if (film == null)
        {
            if (other.film != null)
            {
                return false;
            }
        }
        else if (!film.equals(other.film))
        {
            return false;
        }

        if (screenName == null)
        {
            if (other.screenName != null)
            {
                return false;
            }
        }
        else if (!screenName.equals(other.screenName))
        {
            return false;
        }

        if (tickets == null)
        {
            // Arrays.equals already treats two nulls as equal and a null and a non-null as
            // unequal, so these outer null checks give the same outcome as calling it directly.
            if (other.tickets != null)
            {
                return false;
            }
        }
        else if (!Arrays.equals(tickets, other.tickets))
        {
            return false;
        }

        if (seats == null)
        {
            if (other.seats != null)
            {
                return false;
            }
        }
        else if (!Arrays.equals(seats, other.seats))
        {
            return false;
        }

        // Unlike showtime and endTime, deliveryEndTime is compared with DateTime's own equals, not by
        // local date-time.
        if (deliveryEndTime != null ? !deliveryEndTime.equals(other.deliveryEndTime) : other.deliveryEndTime != null)
        {
            return false;
        }

        if (isAllocatedSeating != other.isAllocatedSeating ) {
            return false;
        }

        if (hasDeliverableSeats != other.hasDeliverableSeats ) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same fields that equals compares, in a different order; only equal inputs
        // need equal hashes. showtime and endTime hash their local date-time so that values equal
        // under the wall-clock rule hash alike. deliveryEndTime hashes the DateTime itself, in
        // step with its equals.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((showtime == null) ? 0 : showtime.toLocalDateTime().hashCode());
        result = prime * result + ((film == null) ? 0 : film.hashCode());
        result = prime * result + ((screenName == null) ? 0 : screenName.hashCode());
        result = prime * result + Arrays.hashCode(tickets);
        result = prime * result + Arrays.hashCode(seats);
        result = prime * result + (deliveryEndTime != null ? deliveryEndTime.hashCode() : 0);
        result = prime * result + (endTime != null ? endTime.toLocalDateTime().hashCode() : 0);
        // Boolean.hashCode adds 1231 for true and 1237 for false, so a false flag still changes
        // the hash.
        result = prime * result + Boolean.valueOf(hasDeliverableSeats).hashCode();
        result = prime * result + Boolean.valueOf(isAllocatedSeating).hashCode();
        result = prime * result + (sessionId != null ? sessionId.hashCode() : 0);
        return result;
    }

    /**
     * Setters store values, and arrays by reference, exactly as given. Changing a session after it
     * has gone into a hash-based collection, directly or inside a BookingEntity, shifts its hash
     * and hides it from lookups.
     */
    public void setDeliveryEndTime(final DateTime deliveryEndTime)
    {
        this.deliveryEndTime = deliveryEndTime;
    }

    public void setEndTime(final DateTime endTime)
    {
        this.endTime = endTime;
    }

    public void setFilm(final BookingFilmEntity film)
    {
        this.film = film;
    }

    public void setHasDeliverableSeats(final boolean hasDeliverableSeats)
    {
        this.hasDeliverableSeats = hasDeliverableSeats;
    }

    public void setIsAllocatedSeating(final boolean isAllocatedSeating)
    {
        this.isAllocatedSeating = isAllocatedSeating;
    }

    public void setScreenName(final String screenName)
    {
        this.screenName = screenName;
    }

    public void setSeats(final BookingSeatEntity[] seats)
    {
        this.seats = seats;
    }

    public void setSessionId(final String sessionId)
    {
        this.sessionId = sessionId;
    }

    public void setShowtime(final DateTime showtime)
    {
        this.showtime = showtime;
    }

    public void setTickets(final BookingTicketEntity[] tickets)
    {
        this.tickets = tickets;
    }
}

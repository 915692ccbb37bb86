/*
 * Describes the film of a booked session as seven nullable fields with plain getters and setters.
 * It gives the film value equality: two instances match when every field is equal or both are
 * null. BookingSessionEntity compares and hashes its film through these two methods.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

public class BookingFilmEntity
{
    public String filmId;
    public String filmHoCode;
    public String filmHopk;
    public String title;
    public String rating;
    public String genreName;
    /**
     * Boxed so it can be null. equals compares it by value with Integer.equals, so two separate
     * Integer objects that both hold 120 match.
     */
    public Integer runTime;

    public String getFilmHoCode()
    {
        return filmHoCode;
    }

    public String getFilmHopk()
    {
        return filmHopk;
    }

    public String getFilmId()
    {
        return filmId;
    }

    public String getGenreName()
    {
        return genreName;
    }

    public String getRating()
    {
        return rating;
    }

    public Integer getRunTime()
    {
        return runTime;
    }

    public String getTitle()
    {
        return title;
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
        // instanceof is used, so a subclass instance can equal a BookingFilmEntity. Fields are
        // checked in declaration order, and the first mismatch returns false.
        if (!(o instanceof BookingFilmEntity))
        {
            return false;
        }
        BookingFilmEntity other = (BookingFilmEntity) o;
        // When this field is null the other must also be null; otherwise the field's own equals
        // decides. The same shape repeats for every field below.
        if (filmId == null)
        {
            if (other.filmId != null)
            {
                return false;
            }
        }
        else if (!filmId.equals(other.filmId))
        {
            return false;
        }
        if (filmHoCode == null)
        {
            if (other.filmHoCode != null)
            {
                return false;
            }
        }
        else if (!filmHoCode.equals(other.filmHoCode))
        {
            return false;
        }
        if (filmHopk == null)
        {
            if (other.filmHopk != null)
            {
                return false;
            }
        }
        else if (!filmHopk.equals(other.filmHopk))
        {
            return false;
        }
        if (title == null)
        {
            if (other.title != null)
            {
                return false;
            }
        }
        else if (!title.equals(other.title))
        {
            return false;
        }
        if (rating == null)
        {
            if (other.rating != null)
            {
                return false;
            }
        }
        else if (!rating.equals(other.rating))
        {
            return false;
        }
        if (genreName == null)
        {
            if (other.genreName != null)
            {
                return false;
            }
        }
        else if (!genreName.equals(other.genreName))
        {
            return false;
        }
        if (runTime == null)
        {
            if (other.runTime != null)
            {
                return false;
            }
        }
        else if (!runTime.equals(other.runTime))
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // Starts from 1 and folds in each field as result times 31 plus its hash, with 0 for null.
        // It covers exactly the fields equals compares, so equal films hash alike, and swapping
        // the values of two fields changes the hash.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((filmId == null) ? 0 : filmId.hashCode());
        result = prime * result + ((filmHoCode == null) ? 0 : filmHoCode.hashCode());
        result = prime * result + ((filmHopk == null) ? 0 : filmHopk.hashCode());
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        result = prime * result + ((rating == null) ? 0 : rating.hashCode());
        result = prime * result + ((genreName == null) ? 0 : genreName.hashCode());
        result = prime * result + ((runTime == null) ? 0 : runTime.hashCode());
        return result;
    }

    public void setFilmHoCode(final String filmHoCode)
    {
        this.filmHoCode = filmHoCode;
    }

    public void setFilmHopk(final String filmHopk)
    {
        this.filmHopk = filmHopk;
    }

    public void setFilmId(final String filmId)
    {
        this.filmId = filmId;
    }

    public void setGenreName(final String genreName)
    {
        this.genreName = genreName;
    }

    public void setRating(final String rating)
    {
        this.rating = rating;
    }

    public void setRunTime(final Integer runTime)
    {
        this.runTime = runTime;
    }

    public void setTitle(final String title)
    {
        this.title = title;
    }

}

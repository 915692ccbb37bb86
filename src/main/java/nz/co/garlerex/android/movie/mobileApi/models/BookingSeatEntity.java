/*
 * Records one booked seat by row, number and a nullable deliverable flag, with plain accessors and
 * with equals and hashCode over all three fields.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

public class BookingSeatEntity
{
    public String row;
    /**
     * Row and number are compared as exact text, so "5" and "05" count as different seats.
     */
    public String number;
    /**
     * Boxed, so the flag has three states, true, false and null, and null equals only null.
     */
    public Boolean isDeliverable;

    public Boolean getIsDeliverable()
    {
        return isDeliverable;
    }

    public String getNumber()
    {
        return number;
    }

    public String getRow()
    {
        return row;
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

        if (!(o instanceof BookingSeatEntity))
        {
            return false;
        }

        BookingSeatEntity other = (BookingSeatEntity) o;
        if (row == null)
        {
            if (other.row != null)
            {
                return false;
            }
        }
        else if (!row.equals(other.row))
        {
            return false;
        }

        if (number == null)
        {
            if (other.number != null)
            {
                return false;
            }
        }
        else if (!number.equals(other.number))
        {
            return false;
        }

        if (isDeliverable == null)
        {
            if (other.isDeliverable != null)
            {
                return false;
            }
        }
        else if (!isDeliverable.equals(other.isDeliverable))
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // For a seat with all three fields null, the result goes 1, 31, 961, 29791. A set field
        // adds its hash at its own step, and a Boolean adds 1231 for true or 1237 for false.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((row == null) ? 0 : row.hashCode());
        result = prime * result + ((number == null) ? 0 : number.hashCode());
        result = prime * result + ((isDeliverable == null) ? 0 : isDeliverable.hashCode());
        return result;
    }

    public void setIsDeliverable(final Boolean isDeliverable)
    {
        this.isDeliverable = isDeliverable;
    }

    public void setNumber(String number)
    {
        this.number = number;
    }

    public void setRow(String row)
    {
        this.row = row;
    }

}

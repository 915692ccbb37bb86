/*
 * Holds where and when a booking is delivered: session, film, start and end show times, screen,
 * area and seat position. Every field is public, with its own getter and setter. The numeric
 * fields are boxed Integers, so they can be null. equals and hashCode cover all eleven fields in
 * the same order and treat two nulls as a match. Because everything is mutable, an instance stored
 * in a hash-based collection must not be changed while it is there.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

import org.joda.time.DateTime;

public class BookingDeliveryInfoEntity {

    /**
     * Integer rather than int, so an unset id stays null instead of 0, and equals tells null apart
     * from 0.
     */
    public Integer sessionId;

    public String filmTitle;

    public DateTime showtime;

    public DateTime endShowtime;

    public String screen;

    public String area;

    /**
     * row is text while rowIndex is a separate Integer; equality checks both independently, so the
     * same row label with different indexes is unequal.
     */
    public String row;

    public String seatNumber;

    public Integer areaNumber;

    public Integer columnIndex;

    public Integer rowIndex;

    public Integer getSessionId() {
        return this.sessionId;
    }

    public String getFilmTitle() {
        return this.filmTitle;
    }

    public DateTime getShowtime() {
        return this.showtime;
    }

    public DateTime getEndShowtime() {
        return this.endShowtime;
    }

    public String getScreen() {
        return this.screen;
    }

    public String getArea() {
        return this.area;
    }

    public String getRow() {
        return this.row;
    }

    public String getSeatNumber() {
        return this.seatNumber;
    }

    public Integer getAreaNumber() {
        return this.areaNumber;
    }

    public Integer getColumnIndex() {
        return this.columnIndex;
    }

    public Integer getRowIndex() {
        return this.rowIndex;
    }

    public void setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }

    public void setFilmTitle(String filmTitle) {
        this.filmTitle = filmTitle;
    }

    public void setShowtime(DateTime showtime) {
        this.showtime = showtime;
    }

    public void setEndShowtime(DateTime endShowtime) {
        this.endShowtime = endShowtime;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setAreaNumber(Integer areaNumber) {
        this.areaNumber = areaNumber;
    }

    public void setColumnIndex(Integer columnIndex) {
        this.columnIndex = columnIndex;
    }

    public void setRowIndex(Integer rowIndex) {
        this.rowIndex = rowIndex;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Comparing getClass instead of using instanceof keeps equals symmetric, since a subclass
        // instance never matches.
        if (object == null || BookingDeliveryInfoEntity.class != object.getClass()) {
            return false;
        }

        BookingDeliveryInfoEntity that = (BookingDeliveryInfoEntity) object;

        // Every field check follows this pattern: if this side is non-null, use its equals;
        // otherwise require the other side to be null too.
        if (
            this.sessionId != null ?
                !this.sessionId.equals(that.sessionId) :
                that.sessionId != null) {
            return false;
        }
        if (
            this.filmTitle != null ?
                !this.filmTitle.equals(that.filmTitle) :
                that.filmTitle != null) {
            return false;
        }
        // Joda DateTime equality also compares chronology and zone, so the same instant expressed
        // in two time zones fails here.
        if (
            this.showtime != null ?
                !this.showtime.equals(that.showtime) :
                that.showtime != null) {
            return false;
        }
        if (
            this.endShowtime != null ?
                !this.endShowtime.equals(that.endShowtime) :
                that.endShowtime != null) {
            return false;
        }
        if (
            this.screen != null ? !this.screen.equals(that.screen) : that.screen != null) {
            return false;
        }
        if (this.area != null ? !this.area.equals(that.area) : that.area != null) {
            return false;
        }
        if (this.row != null ? !this.row.equals(that.row) : that.row != null) {
            return false;
        }
        if (
            this.seatNumber != null ?
                !this.seatNumber.equals(that.seatNumber) :
                that.seatNumber != null) {
            return false;
        }
        if (
            this.areaNumber != null ?
                !this.areaNumber.equals(that.areaNumber) :
                that.areaNumber != null) {
            return false;
        }
        if (
            this.columnIndex != null ?
                !this.columnIndex.equals(that.columnIndex) :
                that.columnIndex != null) {
            return false;
        }
        // Integer.equals compares values. Using == on two boxed Integers would compare references
        // and can fail for values outside the small cached range.
        return this.rowIndex != null ? this.rowIndex.equals(that.rowIndex) : that.rowIndex == null;

    }

    @Override
    public int hashCode() {
        // With every field null the result is 0. Each later field multiplies the running total by
        // 31 before adding its own hash, and the sum wraps on int overflow.
        int result = this.sessionId != null ? this.sessionId.hashCode() : 0;
        result = 31 * result + (this.filmTitle != null ? this.filmTitle.hashCode() : 0);
        result = 31 * result + (this.showtime != null ? this.showtime.hashCode() : 0);
        result = 31 * result + (this.endShowtime != null ? this.endShowtime.hashCode() : 0);
        result = 31 * result + (this.screen != null ? this.screen.hashCode() : 0);
        result = 31 * result + (this.area != null ? this.area.hashCode() : 0);
        result = 31 * result + (this.row != null ? this.row.hashCode() : 0);
        result = 31 * result + (this.seatNumber != null ? this.seatNumber.hashCode() : 0);
        result = 31 * result + (this.areaNumber != null ? this.areaNumber.hashCode() : 0);
        result = 31 * result + (this.columnIndex != null ? this.columnIndex.hashCode() : 0);
        result = 31 * result + (this.rowIndex != null ? this.rowIndex.hashCode() : 0);
        return result;
    }

}

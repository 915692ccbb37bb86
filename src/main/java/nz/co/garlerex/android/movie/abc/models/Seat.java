/*
 * Models a seat, built either from one label string or from explicit area, row and number parts,
 * and groups seats into runs of neighbouring seats per row. Row label and number come from the
 * explicit parts when present, otherwise from the label via two regular expressions. groupSeats
 * sorts a copy and walks it once, opening a new Group whenever the row changes or the next number
 * leaves a gap.
 */
package nz.co.garlerex.android.movie.abc.models;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nz.co.garlerex.android.movie.abc.comparators.SeatComparator;
import nz.co.garlerex.android.movie.abc.utils.ParsingUtils;

import unnamed.NullSafeStringUtils;

public final class Seat {
    /**
     * Captures the first run of characters that are not digits, hyphens or underscores, e.g. "H12"
     * gives "H" while "12" has no match.
     */
    public static final Pattern rowLabelPattern = Pattern.compile("\\s*([^0-9\\-_]+)");
    /**
     * Captures the digits at the end of the label, ignoring trailing whitespace, e.g. "H12" gives
     * "12".
     */
    public static final Pattern seatNumberPattern = Pattern.compile("(\\d+)\\s*$");
    public final String mSeat;
    public final String mAreaName;
    public final String mRowId;
    public final String mSeatNumber;
    public final Boolean isDeliverable;

    /**
     * Label-only form: row and number are later derived from aSeat, so it must be non-null for
     * getRowLabel and getSeatNumber.
     */
    public Seat(String aSeat) {
        mSeat = aSeat;
        mAreaName = null;
        mRowId = null;
        mSeatNumber = null;
        isDeliverable = null;

    }

    public Seat(String aSeat, String aAreaName, String aRowId, String aSeatNumber, Boolean aDeliverable) {
        mSeat = aSeat;
        mAreaName = aAreaName;
        mRowId = aRowId;
        mSeatNumber = aSeatNumber;
        isDeliverable = aDeliverable;
    }

    public static List<Group> groupSeats(Collection<Seat> aCollection) {
        final List<Group> groupList = new ArrayList<>();

        // Works on a copy so the caller's collection is not reordered.
        final List<Seat> seatList = new ArrayList<>(aCollection);

        Collections.sort(seatList, new SeatComparator());

        Group group = null;
        for (final Seat seat : seatList) {
            final String rowLabel = seat.getRowLabel();
            final String seatNumber = seat.getSeatNumber();

            // Only seats adjacent in sorted order can share a group: if sorted as H1, H2, H4 the
            // result is H from 1 to 2 and H from 4 to 4.
            if (group == null || !group.rowLabel.equals(rowLabel) || isGapBetweenSeatAndGroup(seatNumber, group)) {
                group = new Group(rowLabel);
                group.fromNumber = seatNumber;
                group.toNumber = seatNumber;
                groupList.add(group);
            } else {
                group.toNumber = seatNumber;
            }

            group.add(seat);
        }

        return groupList;
    }

    public static boolean isGapBetweenSeatAndGroup(String seatNumber, Group group) {
        // if both seatNumber and existing seats are numbers, there is no gap between
        // seatNumber and this existing group if the difference is 1 or less.
        if (ParsingUtils.canParseStringToInt(seatNumber) && ParsingUtils.canParseStringToInt(group.toNumber)) {
            // No gap when the seat is at most one past the group's end: with toNumber 4, seat 5
            // joins and seat 6 starts a new group.
            return (Integer.valueOf(seatNumber) > (Integer.valueOf(group.toNumber) + 1));
        }

        return isGapBetweenSeatsForSpecialLabel(seatNumber, group.toNumber);
    }

    /**
     * When both are longer than one character and share all but the last one, only the last
     * characters are compared, so "10b" after "10a" joins but "10c" does not; differing prefixes,
     * mixed lengths or an empty string count as a gap.
     */
    public static boolean isGapBetweenSeatsForSpecialLabel(String seatNumber, String toNumber) {
        String charFrom = "";
        String charTo = "";
        if (seatNumber.length() > 1 && toNumber.length() > 1) {
            if (seatNumber.substring(0, seatNumber.length() - 1).equals(toNumber.substring(0, toNumber.length() - 1))) {
                charFrom = seatNumber.substring(seatNumber.length() - 1, seatNumber.length());
                charTo = toNumber.substring(toNumber.length() - 1, toNumber.length());

                return isGapBetweenSeatsForChar(charFrom.charAt(0), charTo.charAt(0));
            }
            return true;
        }

        if (seatNumber.length() == 1 && toNumber.length() == 1) {
            charFrom = seatNumber.substring(0, 1);
            charTo = toNumber.substring(0, 1);

            return isGapBetweenSeatsForChar(charFrom.charAt(0), charTo.charAt(0));
        }

        return true;
    }

    public static boolean isGapBetweenSeatsForChar(final char seatNumber, final char toNumber) {
        // Subtracting 'a' from both cancels out, so this compares code points directly and works
        // for any letters, e.g. 'B' after 'A' is no gap.
        final int mappedSeatNumber = seatNumber - 'a';
        final int mappedToNumber = toNumber - 'a';
        return mappedSeatNumber > mappedToNumber + 1;
    }

    public String getSeat() {
        return mSeat;
    }

    public String getRowLabel() {
        if (!NullSafeStringUtils.isEmpty(mRowId)) {
            return mRowId;
        }

        final Matcher matcher = rowLabelPattern.matcher(mSeat);
        if (matcher.find()) {
            return matcher.group(1);
        }

        return "";
    }

    public String getSeatNumber() {
        if (!NullSafeStringUtils.isEmpty(mSeatNumber)) {
            return mSeatNumber;
        }

        final Matcher matcher = seatNumberPattern.matcher(mSeat);
        if (matcher.find()) {
            return matcher.group(1);
        }

        // A label with no trailing digits gets "0", so neighbouring such seats in one row end up
        // in the same group.
        return "0";
    }

    public String getAreaName() {
        return mAreaName;
    }

    /**
     * Returns the same value as getSeatNumber, since that method makes the same check first.
     */
    public String getSeatLabel() {
        if (!NullSafeStringUtils.isEmpty(mSeatNumber)) {
            return mSeatNumber;
        }

        return getSeatNumber();
    }

    public Boolean getIsDeliverable() {
        return isDeliverable;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Compares the five stored fields, not derived labels, so a seat built from "H12" alone
        // differs from one built from parts.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final Seat seat = (Seat) o;

        if (   (mSeat != null ? !mSeat.equals(seat.mSeat) : seat.mSeat != null)
            || (mAreaName != null ? !mAreaName.equals(seat.mAreaName) : seat.mAreaName != null)
            || (mRowId != null ? !mRowId.equals(seat.mRowId) : seat.mRowId != null)
            || (isDeliverable != null ? !isDeliverable.equals(seat.isDeliverable) : seat.isDeliverable != null)) {
            return false;
        }

        return (mSeatNumber != null ? mSeatNumber.equals(seat.mSeatNumber) : seat.mSeatNumber == null);
    }

    @Override
    public int hashCode() {
        int result = mSeat != null ? mSeat.hashCode() : 0;
        result = 31 * result + (mAreaName != null ? mAreaName.hashCode() : 0);
        result = 31 * result + (mRowId != null ? mRowId.hashCode() : 0);
        result = 31 * result + (mSeatNumber != null ? mSeatNumber.hashCode() : 0);
        result = 31 * result + (isDeliverable != null ? isDeliverable.hashCode() : 0);

        return result;
    }

    /**
     * One row run in sorted order: fromNumber is fixed by the first seat and toNumber moves
     * forward as each neighbour joins.
     */
    public static class Group extends ArrayList<Seat> {
        public static final long serialVersionUID = 7763851091005541074L;

        public String rowLabel;
        public String fromNumber;
        public String toNumber;

        public Group(String rowLabel) {
            this.rowLabel = rowLabel;
        }
    }
}

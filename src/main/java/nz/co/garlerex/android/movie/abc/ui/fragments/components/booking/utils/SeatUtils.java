/*
 * Turns a flat list of seats into compact text lines for each row label. Seats are grouped by
 * Seat.groupSeats, multi-seat groups are moved ahead of single seats, and the groups are packed
 * into RowLine objects under a weight limit. Each line is then rendered as its groups joined by a
 * separator, with a range written as from-to. Row labels keep the order in which they first appear
 * after the reordering.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import androidx.annotation.NonNull;

import nz.co.garlerex.android.movie.abc.models.Seat;

/**
 * Little bit of logic for seat placement, i.e. drawing them as nice clean order.
 */
public final class SeatUtils {

    /**
     * Joins the first and last seat numbers of a multi-seat group, so seats 5 to 7 render as 5-7.
     */
    public final static String SEAT_CONSECUTIVE_SEPARATOR = "-";

    /**
     * Algorithm for getting rid of the empty lines.
     * It will go through all the lines and arrange all the seats/groups to be fit to the small lines.
     */
    @NonNull
    public static Map<String, List<String>> prepareMap(@NonNull final List<Seat> seats,
                                                       @NonNull final String columnSeparator) {

        @NonNull final Map<String, List<RowLine>> rowLineMap = prepareRowLineMap(seats);

        @NonNull final Map<String, List<String>> formattedRowLines = new LinkedHashMap<>();

        // Row keys come from rowLineMap, so each label gets its list created once and its lines
        // added in packing order.
        for (String rowLabel : rowLineMap.keySet()) {
            List<String> rowSeats = formattedRowLines.get(rowLabel);

            if (rowSeats == null) {
                rowSeats = new ArrayList<>();
                formattedRowLines.put(rowLabel, rowSeats);
            }

            List<RowLine> rowLines = rowLineMap.get(rowLabel);
            int length = rowLines.size();
            for (int i = 0; i < length; i++) {
                RowLine line = rowLines.get(i);
                String formatRowLine = formatRowLine(line, columnSeparator);
                rowSeats.add(formatRowLine);
            }

        }
        return formattedRowLines;
    }

    @NonNull
    public static Map<String, List<RowLine>> prepareRowLineMap(@NonNull final List<Seat> seats) {
        final List<Seat.Group> groups = moveConsecutiveGroupsForward(Seat.groupSeats(seats));

        return splitGroupsOnRows(groups);
    }

    @NonNull
    public static List<Seat.Group> moveConsecutiveGroupsForward(@NonNull final List<Seat.Group> groups) {
        // Stable split: groups larger than one keep their relative order and come first, then
        // single seats follow in their original order, e.g. sizes 1,3,1,2 become 3,2,1,1.
        final List<Seat.Group> orderedGroups = new ArrayList<>();
        final List<Seat.Group> singles = new ArrayList<>();

        for (Seat.Group group : groups) {
            if (group.size() > 1) {
                orderedGroups.add(group);
            } else {
                singles.add(group);
            }
        }

        orderedGroups.addAll(singles);
        return orderedGroups;
    }

    @NonNull
    public static Map<String, List<RowLine>> splitGroupsOnRows(@NonNull final List<Seat.Group> groups) {
        final Map<String, List<RowLine>> map = new LinkedHashMap<>();

        for (int i = 0; i < groups.size(); i++) {
            Seat.Group group = groups.get(i);
            List<RowLine> lineList = map.get(group.rowLabel);

            if (lineList == null) {
                lineList = new ArrayList<>();
                map.put(group.rowLabel, lineList);
            }

            // The first group of a row always opens a line, whatever its size.
            if (lineList.isEmpty()) {
                addNewLine(group, lineList);
            } else {
                final int groupSize = group.size();
                // A group weighs its seat count capped at two, so any multi-seat group counts as 2
                // and a single seat as 1.
                final int weight = Math.min(groupSize,
                                                               2);
                int lastLine = lineList.size() - 1;
                RowLine rowLine = lineList.get(lastLine);

                final boolean fit;
                int maxWeight = lastLine == 0 ? 2 : 3;
                if (rowLine.totalWeight + weight <= maxWeight) {
                    rowLine.add(group);
                    fit = true;
                } else {
                    fit = false;
                }

                if (!fit) {
                    addNewLine(group, lineList);
                }
            }
        }

        return map;
    }

    public static void addNewLine(Seat.Group group, List<RowLine> lineList) {
        RowLine newLine = new RowLine();
        newLine.add(group);
        lineList.add(newLine);
    }

    /**
     * Renders each line the same way prepareMap does and returns the strings in list order.
     */
    @NonNull
    public static List<String> convertRowLineToMap(@NonNull final List<RowLine> lines, @NonNull final String separator) {
        final List<String> strings = new ArrayList<>();
        int size = lines.size();
        for (int i = 0; i < size; i++) {
            RowLine line = lines.get(i);
            strings.add(formatRowLine(line, separator));
        }

        return strings;
    }

    @NonNull
    public static String formatRowLine(@NonNull final RowLine rowLine, @NonNull final String separator) {
        final StringBuilder sb = new StringBuilder();
        for (Seat.Group group : rowLine.seatGroups) {
            // The separator goes before every group except the first in the line.
            if (sb.length() > 0) {
                sb.append(separator);
            }

            String consecutiveSeat = group.fromNumber;
            final String toSeatNumber = group.toNumber;

            // Any group whose size is not 1 is shown as a range from fromNumber to toNumber; a
            // single seat shows only fromNumber.
            if (group.size() != 1) {
                consecutiveSeat = String.format(Locale.getDefault(),
                                                "%s%s%s",
                                                consecutiveSeat,
                                                SEAT_CONSECUTIVE_SEPARATOR,
                                                toSeatNumber);
            }

            sb.append(consecutiveSeat);
        }

        return sb.toString();
    }

    /**
     * Collects the groups for one display line. totalWeight drives the packing limit in
     * splitGroupsOnRows, while seatNumber counts actual seats. add is private, so only SeatUtils
     * can fill a line, and both totals stay in step with seatGroups.
     */
    public static class RowLine {
        public int totalWeight = 0;
        public int seatNumber = 0;
        public List<Seat.Group> seatGroups = new ArrayList<>();

        private void add(@NonNull final Seat.Group group) {
            seatGroups.add(group);
            totalWeight += Math.min(group.size(), 2);
            seatNumber += group.size();
        }

        public int getSeatNumber() {
            return seatNumber;
        }
    }
}

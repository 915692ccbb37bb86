/*
 * Keeps a mutable list of seats for a booking and a lookup of the theatre's area categories by
 * code. The seat list can be set directly, rebuilt from an order's allocated-seating tickets, or
 * rebuilt from a theatre's reserved seats. Of these methods, only setFromTheatre builds the
 * category map. getSeatsForDelivery returns the deliverable seats sorted by row and then by seat
 * label. Equality and hash code compare sorted copies of the seat lists, so the order in which
 * seats were added does not matter.
 */
package nz.co.garlerex.android.movie.abc.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.movie.abc.comparators.AlphanumComparator;
import nz.co.garlerex.android.movie.abc.comparators.CompositeComparator;
import nz.co.garlerex.android.movie.abc.comparators.SelectedSeatRowComparator;

import unnamed.Area;
import unnamed.AreaCategory;
import unnamed.Order;
import unnamed.Row;
import unnamed.SeatPlanSeat;
import unnamed.SelectedSeat;
import com.google.common.collect.ImmutableList;
import unnamed.SeatStatus;
import unnamed.OrderSession;
import unnamed.NullSafeStringUtils;
import unnamed.OrderTicket;

public class SelectedSeats {

    /**
     * Returns a read-only snapshot so callers cannot change the internal list; a null list stays
     * null rather than becoming empty, and Guava's copyOf throws if the list holds a null seat.
     */
    public ImmutableList<SelectedSeat> getSelectedSeats() {
        return mSelectedSeats == null ? null : ImmutableList.copyOf(mSelectedSeats);
    }

    /**
     * Null and empty are distinct states: equals treats them as unequal and hashCode gives them
     * different values.
     */
    public List<SelectedSeat> mSelectedSeats;

    // area categories of the theatre, keyed by area category code
    public Map<String, AreaCategory> mAreaCategoryByCode;

    /**
     * Combines a row comparison with an alphanumeric comparison of the seat label without its row;
     * the row comparator is added first.
     */
    private Comparator<SelectedSeat> getSelectedSeatsComparator() {
        CompositeComparator<SelectedSeat> cc = new CompositeComparator<SelectedSeat>();
        cc.add(new SelectedSeatRowComparator());
        final AlphanumComparator cp = new AlphanumComparator();
        cc.add(new Comparator<SelectedSeat>() {

            @Override
            public int compare(SelectedSeat lhs, SelectedSeat rhs) {
                return cp.compare(lhs.SeatLabelExcludingRow, rhs.SeatLabelExcludingRow);
            }
        });
        return cc;
    }

    @Override
    public SelectedSeats clone() {
        // Does not call super.clone; it delegates to the copy constructor, so the copy gets the
        // seat list but not the category map.
        return new SelectedSeats(this);
    }

    /**
     * Copies the list itself but shares the seat objects; mAreaCategoryByCode stays null in the
     * new instance.
     */
    public SelectedSeats(SelectedSeats copyFrom) {
        if (copyFrom.getSelectedSeats() != null) {
            mSelectedSeats = new ArrayList<SelectedSeat>(copyFrom.getSelectedSeats());
        }
    }

    public boolean hasSelectedSeats() {
        return mSelectedSeats != null && !mSelectedSeats.isEmpty();
    }

    public List<SelectedSeat> getSeatsForDelivery() {

        // A fresh empty list lets callers iterate without a null check.
        if (mSelectedSeats == null) {
            return new ArrayList<SelectedSeat>();
        }

        List<SelectedSeat> delivery = new ArrayList<SelectedSeat>();

        for (SelectedSeat s : mSelectedSeats) {
            if (s.IsDeliverable) {
                delivery.add(s);
            }
        }

        // Sorts only the filtered copy, so the order of mSelectedSeats is left unchanged.
        Collections.sort(delivery, getSelectedSeatsComparator());

        return delivery;
    }

    /**
     * Stores a copy, so later changes to the caller's list do not reach this selection; null
     * resets to the null state, not to an empty list.
     */
    public void setSelectedSeats(List<SelectedSeat> seats) {
        if (seats == null) {
            mSelectedSeats = null;
            return;
        }
        mSelectedSeats = new ArrayList<SelectedSeat>(seats);
    }

    /**
     * nothing about area type included in this
     */
    @Deprecated
    public void setFromOrder(Order order) {
        // Clearing in place does not touch lists passed to setSelectedSeats or returned by
        // getSelectedSeats, because both are copies.
        if (mSelectedSeats == null) {
            mSelectedSeats = new ArrayList<SelectedSeat>();
        } else {
            mSelectedSeats.clear();
        }

        for (OrderSession session : order.Sessions) {
            if (!session.AllocatedSeating) {
                // do nothing
            } else {
                for (OrderTicket t : session.Tickets) {
                    // Tickets without a seat number are skipped; area and index fields of the seat
                    // are left unset.
                    if (!NullSafeStringUtils.isEmpty(t.SeatNumber)) {
                        SelectedSeat s = new SelectedSeat();
                        s.SeatLabel = t.SeatData;
                        s.SeatLabelExcludingRow = t.SeatNumber;
                        s.RowLabel = t.SeatRowId;
                        mSelectedSeats.add(s);
                    }
                }
            }
        }
    }

    /**
     * Fills the selection with the reserved seats of the theatre and indexes its area categories by code.
     */
    public void setFromTheatre(Theatre theatre) {
        if (mSelectedSeats == null) {
            mSelectedSeats = new ArrayList<SelectedSeat>();
        } else {
            mSelectedSeats.clear();
        }

        // The map is replaced before the null check, so a null theatre leaves an empty selection
        // and an empty map; a repeated category code keeps the last category.
        mAreaCategoryByCode = new HashMap<String, AreaCategory>();

        if (theatre == null) {
            return;
        }

        if (theatre.AreaCategories != null) {
            for (AreaCategory ac : theatre.AreaCategories) {
                mAreaCategoryByCode.put(ac.AreaCategoryCode, ac);
            }
        }

        if (theatre.Areas == null) {
            return;
        }

        for (Area a : theatre.Areas) {
            for (int i = 0; i < a.Rows.size(); i++) {
                Row r = a.Rows.get(i);
                for (int j = 0; j < r.Seats.size(); j++) {
                    SeatPlanSeat s = r.Seats.get(j);
                    // Only reserved seats become selected seats; every other status is skipped.
                    if (s.Status != SeatStatus.Reserved) {
                        continue;
                    }
                    SelectedSeat selectedSeat = new SelectedSeat();
                    selectedSeat.AreaCategoryCode = a.AreaCategoryCode;
                    selectedSeat.AreaLabel = a.Description;
                    selectedSeat.AreaNumber = a.Number;
                    selectedSeat.RowIndex = s.Position.RowIndex;
                    selectedSeat.ColumnIndex = s.Position.ColumnIndex;
                    selectedSeat.RowLabel = r.PhysicalName;
                    selectedSeat.SeatLabelExcludingRow = s.Id;
                    // For example, row name "F" and seat id "12" give the label "F-12".
                    selectedSeat.SeatLabel = r.PhysicalName + "-" + s.Id;
                    mSelectedSeats.add(selectedSeat);
                }
            }
        }
    }

    public SelectedSeats() {
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes a sorted copy to match equals; a null list gives 31 and an empty list gives 32,
        // since an empty list hashes to 1.
        result = prime * result + ((mSelectedSeats == null) ? 0 : sortedSeats(mSelectedSeats).hashCode());
        return result;
    }

    private static List<SelectedSeat> sortedSeats(List<SelectedSeat> seats) {
        List<SelectedSeat> sorted = new ArrayList<SelectedSeat>(seats);
        // Relies on SelectedSeat's natural ordering, not on the row-and-label comparator used for
        // delivery.
        Collections.sort(sorted);
        return sorted;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof SelectedSeats))
            return false;
        SelectedSeats other = (SelectedSeats) obj;
        // The first branch rejects null against non-null, the second compares two non-null lists
        // after sorting, and the third rejects non-null against null.
        if (mSelectedSeats == null & other.mSelectedSeats != null) {
            return false;
        } else if (mSelectedSeats != null & other.mSelectedSeats != null) {
            if (!sortedSeats(mSelectedSeats).equals(sortedSeats(other.mSelectedSeats))) {
                return false;
            }
        } else if (!(mSelectedSeats == null && other.mSelectedSeats == null)) {
            return false;
        }
        return true;
    }
}

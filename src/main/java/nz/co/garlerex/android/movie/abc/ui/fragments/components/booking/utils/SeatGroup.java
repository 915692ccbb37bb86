/*
 * Holds a seat group's label, size and seat number as public fields with getters; the constructor
 * sets all three, and the label is marked non-null.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils;

import androidx.annotation.NonNull;

public final class SeatGroup {
    public String label;
    public int size;
    public int seatNumber;

    public SeatGroup(@NonNull final String label, final int size, final int seatNumber) {
        this.label = label;
        this.size = size;
        this.seatNumber = seatNumber;
    }

    @NonNull
    public String getLabel() {
        return label;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public int getSize() {
        return size;
    }
}

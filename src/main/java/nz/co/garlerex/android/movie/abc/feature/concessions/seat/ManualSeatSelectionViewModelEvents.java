package nz.co.garlerex.android.movie.abc.feature.concessions.seat;

/**
 * Hears a seat typed in by row and seat label, or the typed seat cleared.
 */
public interface ManualSeatSelectionViewModelEvents {
    /** Returns whether the row and seat name a seat that can be chosen. */
    boolean onSeatManuallySelected(String rowLabel, String seatLabel);

    void onSelectedSeatCleared();
}

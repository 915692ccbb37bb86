package unnamed;

/**
 * Status of a seat in a seat plan. The plan carries it as a number (AbbrCodeAdapter), which is
 * the constant's position: 0 free, 1 taken, 4 held by the asking order. The seat map picks the
 * label paint of a seat by its status (SeatMapRenderer).
 */
public enum SeatStatus {
    Empty(0),
    Sold(1),
    Special(2),
    Broken(3),
    Reserved(4),
    Unavailable(5),
    House(6),
    Companion(7);

    private final int value;

    SeatStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Null for a number that names no status.
     */
    public static SeatStatus findByAbbr(int value) {
        for (SeatStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return null;
    }
}

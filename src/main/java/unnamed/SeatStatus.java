package unnamed;

/**
 * Status of a seat in a seat plan. The plan carries it as a number (AbbrCodeAdapter): 0 free,
 * 1 taken, 4 held by the asking order.
 */
public enum SeatStatus {
    Empty(0),
    Sold(1),
    Unavailable(2),
    Special(3),
    Reserved(4),
    Companion(5);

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

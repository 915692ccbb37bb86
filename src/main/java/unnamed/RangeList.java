/*
 * An AbstractRange over min and count whose get(pos) reads SeatList index pos directly, adding no
 * offset.
 */
package unnamed;

public class RangeList extends AbstractRange {
    public final SeatList seats;

    public RangeList(SeatList seats, int min, int count) {
        super(min, count);
        this.seats = seats;
    }

    @Override
    public Object get(int pos) {
        return this.seats.get(pos);
    }
}

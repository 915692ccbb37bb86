package nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils;

/**
 * A booking list row for one purchase: what it cost and the transaction it was made in.
 */
public abstract class BookingListPurchaseItem extends BookingListItem {

    public abstract int getAmountCents();

    public abstract int getTransactionId();
}

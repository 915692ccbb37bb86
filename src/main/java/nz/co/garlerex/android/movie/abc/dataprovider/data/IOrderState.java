package nz.co.garlerex.android.movie.abc.dataprovider.data;

/**
 * The order state, read and written through one object.
 */
public interface IOrderState extends IOrderStateReader, IOrderStateWriter {
}

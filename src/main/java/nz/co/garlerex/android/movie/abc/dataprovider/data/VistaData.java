package nz.co.garlerex.android.movie.abc.dataprovider.data;

/**
 * Data loaded from the server and held for the app.
 */
public interface VistaData<T> {

    boolean hasData();

    /**
     * @throws NoDataAvailableException when nothing has been loaded yet
     */
    T getData() throws NoDataAvailableException;

    void setData(T data);
}

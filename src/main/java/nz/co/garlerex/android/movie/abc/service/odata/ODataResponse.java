package nz.co.garlerex.android.movie.abc.service.odata;

import java.io.Serializable;
import java.util.List;

/**
 * The JSON form of an OData entity set: its rows under "value".
 */
public class ODataResponse<T> implements Serializable {

    public List<T> value;
}

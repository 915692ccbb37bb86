package nz.co.garlerex.android.framework.odata.exceptions;

/** Base class for the OData client exceptions.
 */
public class ODataClientException extends RuntimeException {

    /**
     * A fixed serialVersionUID keeps serialized instances readable across compatible changes.
     */
    public static final long serialVersionUID = 1L;


}

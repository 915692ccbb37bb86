/*
 * Unchecked OData client exception subtype that adds no state or constructors.
 */
package nz.co.garlerex.android.framework.odata.exceptions;

public class ODataClientNotImplementedException extends ODataClientException {

    public static final long serialVersionUID = 1L;
}

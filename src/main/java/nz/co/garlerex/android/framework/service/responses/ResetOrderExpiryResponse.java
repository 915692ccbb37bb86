/*
 * Holds only what Response carries: result code, error text and extended result code.
 */
package nz.co.garlerex.android.framework.service.responses;

public class ResetOrderExpiryResponse extends Response
{
}

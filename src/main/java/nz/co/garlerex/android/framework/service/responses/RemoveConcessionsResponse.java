/*
 * Response subtype carrying the Order returned after concessions are removed.
 */
package nz.co.garlerex.android.framework.service.responses;

import unnamed.Order;

public class RemoveConcessionsResponse extends Response
{
    public Order Order = null;
}

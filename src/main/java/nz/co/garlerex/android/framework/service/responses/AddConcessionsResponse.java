/*
 * Response subtype carrying the Order returned after concessions are added.
 */
package nz.co.garlerex.android.framework.service.responses;

import unnamed.Order;

public class AddConcessionsResponse extends Response
{
    public Order Order = null;
}

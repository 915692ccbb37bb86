/*
 * Plain holder of the ResultCode and the updated Order returned after seats are selected.
 */
package nz.co.garlerex.android.framework.service.responses;

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import unnamed.Order;

public class SetSelectedSeatsResponse
{
    public ResultCode Result = null;
    public Order Order = null;
}

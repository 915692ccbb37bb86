/*
 * Plain holder of the ResultCode returned when a card is removed from a wallet.
 */
package nz.co.garlerex.android.framework.service.responses;

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

public class RemoveCardFromWalletResponse
{
    public ResultCode ResultCode;
}

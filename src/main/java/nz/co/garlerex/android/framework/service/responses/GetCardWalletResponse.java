/*
 * Carries the cards in a wallet plus transient key-value data, and exposes its ResultCode field
 * through IResponse.
 */
package nz.co.garlerex.android.framework.service.responses;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.service.KeyValuePair;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import unnamed.Card;

public class GetCardWalletResponse implements IResponse
{
    public ResultCode ResultCode = null;
    public ArrayList<Card> Cards;
    public List<KeyValuePair> TransientData;

    /**
     * Returns the stored field as it is, so the result is null when the code was never set.
     */
    @Override
    public ResultCode getResult() {
        return ResultCode;
    }
}

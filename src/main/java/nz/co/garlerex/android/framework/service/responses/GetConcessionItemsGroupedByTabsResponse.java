/*
 * Holds concession items grouped into tabs and derives a result from them.
 */
package nz.co.garlerex.android.framework.service.responses;

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import unnamed.ConcessionTab;

public class GetConcessionItemsGroupedByTabsResponse implements IResponse
{
    public ConcessionTab[] ConcessionTabs;


    /**
     * No code is stored here. A non-null array, even an empty one, gives OK, and a null array
     * gives UnexpectedError.
     */
    @Override
    public ResultCode getResult() {
        return ConcessionTabs != null ? ResultCode.OK : ResultCode.UnexpectedError;
    }
}

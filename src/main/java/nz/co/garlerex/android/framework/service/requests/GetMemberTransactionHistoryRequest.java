/*
 * Request body for a member's transaction history, with plain getters and setters over public
 * fields. Every field starts null, so the caller sets only the filters it needs.
 */
package nz.co.garlerex.android.framework.service.requests;

import org.joda.time.DateTime;

public class GetMemberTransactionHistoryRequest {

    public String UserSessionId;
    public Integer MaxResults = null;
    public DateTime DateFrom = null;
    public DateTime DateTo = null;
    /**
     * A boxed Boolean has three states, so null stays distinct from an explicit false.
     */
    public Boolean ReturnMemberTransactionDetails = null;

    public DateTime getDateFrom() {
        return DateFrom;
    }

    public DateTime getDateTo() {
        return DateTo;
    }

    public Integer getMaxResults() {
        return MaxResults;
    }

    public Boolean getReturnMemberTransactionDetails() {
        return ReturnMemberTransactionDetails;
    }

    public String getUserSessionId() {
        return UserSessionId;
    }

    /**
     * The setters write straight to the public fields, so direct field access and these accessors
     * always see the same value.
     */
    public void setDateFrom(DateTime dateFrom) {
        DateFrom = dateFrom;
    }

    public void setDateTo(DateTime dateTo) {
        DateTo = dateTo;
    }

    public void setMaxResults(Integer maxResults) {
        MaxResults = maxResults;
    }

    public void setReturnMemberTransactionDetails(Boolean returnMemberTransactionDetails) {
        ReturnMemberTransactionDetails = returnMemberTransactionDetails;
    }

    public void setUserSessionId(String userSessionId) {
        UserSessionId = userSessionId;
    }
}

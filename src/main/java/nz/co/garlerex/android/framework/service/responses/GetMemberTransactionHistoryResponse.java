/*
 * Response subtype holding a member's transaction details and an untyped list of transactions,
 * with plain getters and setters over the public fields.
 */
package nz.co.garlerex.android.framework.service.responses;

import java.util.List;

import unnamed.MemberTransactionDetails;

public class GetMemberTransactionHistoryResponse extends Response {
    public MemberTransactionDetails MemberTransactionDetails;
    /**
     * Elements are typed Object, so callers must cast or inspect each one.
     */
    public List<Object> MemberTransactions;

    public GetMemberTransactionHistoryResponse (){}

    public MemberTransactionDetails getMemberTransactionDetails() {
        return MemberTransactionDetails;
    }

    public List<Object> getMemberTransactions() {
        return MemberTransactions;
    }

    /**
     * Both setters store the reference passed in, without copying it.
     */
    public void setMemberTransactionDetails(MemberTransactionDetails memberTransactionDetails) {
        this.MemberTransactionDetails = memberTransactionDetails;
    }

    public void setMemberTransactions(List<Object> memberTransactions) {
        this.MemberTransactions = memberTransactions;
    }
}

/*
 * Gathers member validation inputs in mutable properties, which toV1 copies into an immutable
 * ValidateMemberV1Request under its wire field names. Callers set the properties before calling
 * toV1, because it reads their current values once and later changes do not reach the returned
 * object.
 */
package nz.co.garlerex.android.framework.service.requests

class ValidateMemberRequest(
        optionalClientClass: String?,
        optionalClientId: String?) : ClientRequest(optionalClientClass, optionalClientId) {
    var userSessionId: String? = null
    var password: String? = null
    var login: String? = null
    var returnMember: Boolean = false
    var memberId: String? = null
    var memberCardNumber: String? = null
    var email: String? = null
    var clubId: String? = null
    var includeAdvanceBooking: Boolean = false

    /**
     * The client class and id come from the ClientRequest constructor arguments, while
     * OptionalClientName is left at its default.
     */
    fun toV1(): ValidateMemberV1Request {
        return ValidateMemberV1Request(
                OptionalClientClass = OptionalClientClass,
                OptionalClientId = OptionalClientId,
                UserSessionId = userSessionId,
                MemberPassword = password,
                MemberLogin = login,
                ReturnMember = returnMember,
                MemberId = memberId,
                MemberCardNumber = memberCardNumber,
                MemberEmail = email,
                ClubId = clubId,
                IncludeAdvanceBooking = includeAdvanceBooking
        )
    }

}

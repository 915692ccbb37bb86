/*
 * Turns a failed login after member creation into a creation error. The throwable's message is
 * read as a result code name. Only a wrong password or a missing member is reported as an unknown
 * login failure. Everything else, including a null or unrecognised message, becomes a network
 * login failure.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import io.reactivex.functions.Function
import unnamed.LoyaltyMember
import io.reactivex.Single
import io.reactivex.SingleSource

object AttemptLoginForCreatedMemberErrorMapper : Function<Throwable, SingleSource<out LoyaltyMember>> {
    override fun apply(error: Throwable): SingleSource<out LoyaltyMember> {
        // A message that is not a known result code gives a null result code
        val resultCode = try {
            error.message?.let { ResultCode.valueOf(it) }
        } catch (exception: Exception) {
            null
        }

        // For example, the message "MemberNotFound" gives LOGIN_FAILURE_UNKNOWN, while a null
        // message gives LOGIN_FAILURE_NETWORK.
        return when (resultCode) {
            ResultCode.MemberPasswordIncorrect,
            ResultCode.MemberNotFound -> Single.error(LoyaltyCreateMemberException(
                    LoyaltyCreateMemberExceptionReason.LOGIN_FAILURE_UNKNOWN))

            else -> Single.error(LoyaltyCreateMemberException(
                    LoyaltyCreateMemberExceptionReason.LOGIN_FAILURE_NETWORK))
        }
    }
}

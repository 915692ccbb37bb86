/*
 * Exception that carries a reason value for a failed member password update, plus an optional
 * message.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword

class UpdateMemberPasswordException @JvmOverloads constructor(
    val reason: UpdateMemberPasswordExceptionReason,
    message: String = ""
) : Exception(message)

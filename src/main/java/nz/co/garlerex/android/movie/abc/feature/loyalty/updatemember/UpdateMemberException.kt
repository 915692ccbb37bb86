/*
 * Exception carrying an UpdateMemberExceptionReason; its message defaults to empty.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember

class UpdateMemberException @JvmOverloads constructor(val reason: UpdateMemberExceptionReason, message: String = "") : Exception(message)

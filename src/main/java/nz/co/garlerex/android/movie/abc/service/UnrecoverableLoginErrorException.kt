package nz.co.garlerex.android.movie.abc.service

/**
 * The member's login can't be restored (the stored credentials or tokens are no longer accepted):
 * the member must be logged out. The message, when given, is the back-end's result code name.
 */
class UnrecoverableLoginErrorException(message: String? = null) : Exception(message)

package nz.co.garlerex.android.movie.abc.utils

/**
 * Something that holds subscriptions or listeners and lets them go in cleanup.
 */
interface VistaCleanable {
    fun cleanup()
}

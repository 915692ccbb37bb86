/*
 * Immutable button for an in-app message, holding label text and a url.
 */
package nz.co.garlerex.android.movie.abc.models

data class InAppMessageButton(
        val text: String,
        val url: String)

/*
 * Immutable value pairing a deal definition id with its description.
 */
package nz.co.garlerex.android.movie.abc.models

data class DealIdentifier(val dealDefinitionId: String, val dealDescription: String)

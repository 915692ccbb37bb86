/*
 * A help message plus its status; as a plain class, equality is by identity.
 */
package nz.co.garlerex.android.movie.abc.models

class GetHelp(val message: String, val statusType: GetHelpStatus)

/*
 * Help request holding a concession topic and an optional user comment.
 */
package nz.co.garlerex.android.movie.abc.models

import unnamed.ConcessionRequestType

class GetHelpModel(val helpTopic: ConcessionRequestType, val userComment: String?)

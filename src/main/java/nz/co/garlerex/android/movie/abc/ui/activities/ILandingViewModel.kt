/*
 * Landing screen contract: start loading, observe navigation targets, and record shown booking
 * prompts.
 */
package nz.co.garlerex.android.movie.abc.ui.activities

import io.reactivex.Observable

interface ILandingViewModel {
    val actionGotoDefault: Observable<String>
    val actionGotoBooking: Observable<String>

    fun start()

    fun didPromptedUserForUpcomingBooking()
}

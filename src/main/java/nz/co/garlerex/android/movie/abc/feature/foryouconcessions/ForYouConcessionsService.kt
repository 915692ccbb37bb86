/*
 * Declares an asynchronous lookup of "for you" concession items for a cinema, checked against its
 * current menu.
 */
package nz.co.garlerex.android.movie.abc.feature.foryouconcessions

import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemWithQuantity

import io.reactivex.Single

interface ForYouConcessionsService {
    fun getForYouConcessions(cinemaId: String, cinemaConcessions: List<ConcessionItemWithQuantity>): Single<List<ForYouConcessionItem>>
}

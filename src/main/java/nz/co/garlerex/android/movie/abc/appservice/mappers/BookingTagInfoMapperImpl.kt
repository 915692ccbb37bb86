/*
 * Flattens booking-tag entities into one BookingTagInfo, taking the cinema, movie and session ids
 * from the first entity and the seats from every entity.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.abc.models.BookingTagInfo
import nz.co.garlerex.android.movie.abc.models.Seat
import nz.co.garlerex.android.movie.mobileApi.models.BookingTagInfoEntity

class BookingTagInfoMapperImpl : BookingTagInfoMapper {

    override fun map(input : List<BookingTagInfoEntity>) : BookingTagInfo {
        // An empty input throws IndexOutOfBoundsException, and the ids of later entities are
        // ignored.
        val cinemaId = input[0].cinemaId
        val movieId = input[0].movieId
        val sessionId = input[0].sessionId
        val seatsList = arrayListOf<Seat>()

        for(item in input){
            for(seatItem in item.seats){
                // Each seat label is rowId, a space, then number, so row F seat 12 gives "F 12".
                seatsList.add(Seat(seatItem.rowId + " " + seatItem.number))
            }
        }

        return BookingTagInfo(
            tag = "",
            cinemaId = cinemaId,
            filmId = movieId,
            sessionId = sessionId,
            seats = seatsList.toTypedArray()
        )
    }
}

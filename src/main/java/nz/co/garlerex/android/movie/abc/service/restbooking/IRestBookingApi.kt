/*
 * Declares the call that marks a booking as collected at the back end and returns a promise for
 * the result.
 */
package nz.co.garlerex.android.movie.abc.service.restbooking

import nz.co.garlerex.android.framework.service.responses.MarkCollectedResponse
import org.jdeferred.Promise

/**
 * The RESTBooking service of the back end.
 */
interface IRestBookingApi {

    /**
     * The promise fails with a Throwable and reports progress as strings.
     */
    fun markBookingAsCollected(markBookingAsCollectedRequest: MarkBookingAsCollectedRequest): Promise<MarkCollectedResponse, Throwable, String>
}

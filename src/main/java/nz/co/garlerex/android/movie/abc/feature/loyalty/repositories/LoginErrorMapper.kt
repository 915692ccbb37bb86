/*
 * Turns a Volley error whose network response has HTTP status 403 into an unrecoverable login
 * error. Every other error is re-emitted unchanged, including a Volley error with no network
 * response.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import com.android.volley.VolleyError
import nz.co.garlerex.android.movie.abc.service.UnrecoverableLoginErrorException
import io.reactivex.functions.Function
import unnamed.LoyaltyMember
import io.reactivex.Single
import io.reactivex.SingleSource

object LoginErrorMapper : Function<Throwable, SingleSource<out LoyaltyMember>> {
    override fun apply(err: Throwable): SingleSource<out LoyaltyMember> {
        if (err is VolleyError) {
            // The null check comes first because networkResponse can be absent, and reading its
            // statusCode would then throw.
            if (err.networkResponse != null
                    && err.networkResponse.statusCode == 403) {
                return Single.error(UnrecoverableLoginErrorException())
            }
        }
        return Single.error(err)
    }
}

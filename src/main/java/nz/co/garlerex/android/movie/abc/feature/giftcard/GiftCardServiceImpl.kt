/*
 * Looks up a gift card balance through the REST API and turns its promise-style done and fail
 * callbacks into an RxJava Single. A response is checked in this order: a non-OK result code, then
 * an expiry in the past, then a zero or negative balance. Each failed check ends the Single with a
 * GiftCardException. Only a card that passes all three checks is emitted.
 */
package nz.co.garlerex.android.movie.abc.feature.giftcard

import com.google.inject.Inject
import nz.co.garlerex.android.framework.service.responses.GiftCard
import nz.co.garlerex.android.movie.abc.feature.base.BaseService
import nz.co.garlerex.android.movie.abc.feature.payments.errors.GiftCardException
import nz.co.garlerex.android.movie.abc.service.restdata.IRestDataApi
import nz.co.garlerex.android.movie.abc.utils.promiseErrorToException
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import org.joda.time.DateTime
import io.reactivex.Single

class GiftCardServiceImpl @Inject constructor(
        private val restDataApi: IRestDataApi
) : BaseService(), GiftCardService {

    override fun getBalance(cardNumber: String): Single<GiftCard> =
            execute("balance-${cardNumber}") {

                Single.create({ observer ->
                    restDataApi.getGiftCardBalance(cardNumber)
                         .done { card ->
                             if (card.responseCode != ResultCode.OK) {
                                 observer.onError(GiftCardException.invalid(cardNumber))
                             } else {
                                 // A null expiry counts as not expired. Any expiry before the
                                 // current time fails, even one that passed a second ago.
                                 if (card.expiry?.let { it < DateTime() } ?: false)
                                 {
                                     observer.onError(GiftCardException.expired(cardNumber))

                                     // This returns only from the done lambda, so the balance
                                     // check is skipped after the expired error.
                                     return@done;
                                 }

                                 // A balance of exactly 0 cents is rejected as empty, the same as
                                 // a negative one.
                                 if (card.balanceInCents <= 0) {
                                     observer.onError(GiftCardException.empty(cardNumber))
                                 } else {
                                     observer.onSuccess(card)
                                 }
                             }


                         }
                         .fail { e -> observer.onError(e.promiseErrorToException()) }
                })

            }
}

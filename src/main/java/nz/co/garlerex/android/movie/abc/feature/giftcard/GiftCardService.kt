/*
 * Declares a gift card balance lookup that returns the card as an RxJava Single.
 */
package nz.co.garlerex.android.movie.abc.feature.giftcard

import nz.co.garlerex.android.framework.service.responses.GiftCard
import io.reactivex.Single

interface GiftCardService {

    fun getBalance(cardNumber : String) : Single<GiftCard>
}

/*
 * Declares the loyalty sign-up lookups: clubs, cinemas and member field settings arrive as RxJava
 * Singles, while the default sign-up form fields are set, read and cleared synchronously.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.DefaultLoyaltyFormFields

import io.reactivex.Single
import unnamed.LoyaltyCinema
import unnamed.LoyaltyClub
import unnamed.MemberFieldSettings

interface LoyaltyMemberDetailsRepository {
    fun getLoyaltyClubs(): Single<List<LoyaltyClub>>
    fun getLoyaltyMemberFieldSettings(): Single<MemberFieldSettings>
    fun setDefaultLoyaltySignUpFields(defaultLoyaltyFormFields: DefaultLoyaltyFormFields)
    /**
     * Nullable, so callers must handle the case where no defaults are held.
     */
    fun getDefaultLoyaltySignUpFields(): DefaultLoyaltyFormFields?
    fun clearDefaultLoyaltySignUpFields()
    fun getLoyaltyCinemas(): Single<List<LoyaltyCinema>>
}

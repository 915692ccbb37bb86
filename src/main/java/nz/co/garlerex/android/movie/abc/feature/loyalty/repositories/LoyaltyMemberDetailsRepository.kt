package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.DefaultLoyaltyFormFields

import unnamed.DIa
import unnamed.LoyaltyCinema
import unnamed.LoyaltyClub
import unnamed.MemberFieldSettings

/**
 * Loyalty clubs, cinemas and member field settings, plus default sign-up form fields kept between
 * calls.
 */
interface LoyaltyMemberDetailsRepository {
    fun getLoyaltyClubs(): DIa<List<LoyaltyClub>>
    fun getLoyaltyMemberFieldSettings(): DIa<MemberFieldSettings>
    fun setDefaultLoyaltySignUpFields(defaultLoyaltyFormFields: DefaultLoyaltyFormFields)
    /**
     * Null when nothing has been set, or after clearDefaultLoyaltySignUpFields.
     */
    fun getDefaultLoyaltySignUpFields(): DefaultLoyaltyFormFields?
    fun clearDefaultLoyaltySignUpFields()
    fun getLoyaltyCinemas(): DIa<List<LoyaltyCinema>>
}

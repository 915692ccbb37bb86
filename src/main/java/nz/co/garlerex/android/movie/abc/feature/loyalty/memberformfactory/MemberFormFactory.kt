/*
 * Declares the factory that turns loyalty settings, clubs, cinemas and member data into the lists
 * of generic form elements shown on the member forms.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory

import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.DefaultLoyaltyFormFields

import unnamed.LoyaltyMember
import unnamed.LoyaltyClub
import unnamed.LoyaltyCinema
import unnamed.MemberFieldSettings

/**
 * Each method returns a complete list of form elements, typed with a star projection because the
 * elements hold values of differing types.
 */
interface MemberFormFactory {
    fun buildFormElementsForChangePassword(): List<FormElement<*>>

    /**
     * defaultLoyaltyFormFields may be omitted and defaults to null; showOptional is a required
     * flag passed in with the field settings.
     */
    fun buildFormElementsForSignUp(memberFieldSettings: MemberFieldSettings,
                                   options: List<LoyaltyClub>,
                                   loyaltyCinemas: List<LoyaltyCinema>,
                                   defaultLoyaltyFormFields: DefaultLoyaltyFormFields? = null,
                                   showOptional: Boolean): List<FormElement<*>>

    /**
     * Receives the member being updated along with the same field settings, clubs and cinemas used
     * for sign-up.
     */
    fun buildFormElementsForMemberUpdates(fieldSettings: MemberFieldSettings,
                                          options: List<LoyaltyClub>,
                                          cinemas: List<LoyaltyCinema>,
                                          member: LoyaltyMember): List<FormElement<*>>
}

package nz.co.garlerex.android.movie.abc.feature.loyalty.services

import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement
import io.reactivex.Single
import unnamed.LoyaltyMember

/**
 * Supplies loyalty form fields; change-password fields are returned directly, while signup and
 * update fields come wrapped in Single.
 */
interface LoyaltyMemberDetailsService {
    fun getSignupFormFields(): Single<List<FormElement<*>>>
    fun getChangePasswordFields(): List<FormElement<*>>
    fun getMemberUpdateFields(): Single<List<FormElement<*>>>
    fun generateLoyaltyMemberObject(collectedFields: List<FormElement<*>>): LoyaltyMember
    fun updateLoyaltyMemberObject(members: List<FormElement<*>>, originalMember: LoyaltyMember): LoyaltyMember
}

/*
 * Turns loyalty member field settings, clubs and cinemas into lists of form elements for sign-up,
 * member update and password change, and maps filled-in form elements back onto a LoyaltyMember.
 * Sign-up and update fetch their three inputs from LoyaltyMemberDetailsRepository as Singles, zip
 * them, and pass the results to MemberFormFactory. Every list returned to callers goes through
 * setLastElementImeDone. Whether the social sign-on flow is active depends on LoyaltyRepository
 * holding SSO login params. In that flow, type 0 elements are dropped from sign-up, and a newly
 * generated member gets a generated password plus default values for fields that are still null.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.services

import android.view.inputmethod.EditorInfo
import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.VistaApplication
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.MultiChoiceFormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.PasswordEntryFormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.StringEntryFormElement
import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.MemberFormFactory
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyMemberDetailsRepository
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository

import org.joda.time.DateTime
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import unnamed.LoyaltyCinema
import unnamed.LoyaltyClub
import unnamed.LoyaltyMember
import unnamed.MemberFieldSettings
import io.reactivex.Single

/**
 * The four collaborators are supplied through the injected constructor and are public vals, so
 * they can be reached from outside the class.
 */
class LoyaltyMemberDetailsServiceImpl @Inject constructor(
        val loyaltyMemberDetailsRepository: LoyaltyMemberDetailsRepository,
        val memberFormFactory: MemberFormFactory,
        val loyaltyService: LoyaltyService,
        val loyaltyRepository: LoyaltyRepository
) : LoyaltyMemberDetailsService {

    /**
     * Reads the repository on every call, so each check reflects whatever SSO login params are
     * present at that moment.
     */
    private fun inSocialSignOnFlow(): Boolean {
        return loyaltyRepository.getSSOLoginParams() != null
    }

    /**
     * Changes the given member in place and returns the same instance. Only elements whose own
     * isEditable flag is set are applied. Each element's formField.type picks the property to
     * write, and unknown types are ignored.
     */
    override fun updateLoyaltyMemberObject(formElements: List<FormElement<*>>, loyaltyMember: LoyaltyMember): LoyaltyMember {

        formElements.filter { it.isEditable.get() }
                .forEach {
                    val formFieldKey = it.formField.type

                    when (formFieldKey) {
                        "LastName" -> {
                            // Only a null input keeps the old value, so an empty entry overwrites
                            // it. For example, input "" sets lastName to "".
                            loyaltyMember.lastName = it.input.get()?.toString() ?: loyaltyMember.lastName
                        }
                        "Username" -> {
                            loyaltyMember.userName = it.input.get()?.toString() ?: loyaltyMember.userName
                        }
                        "HomePhone" -> {
                            loyaltyMember.homePhone = it.input.get()?.toString() ?: loyaltyMember.homePhone
                        }
                        "Club" -> {
                            // A "Club" element must be a MultiChoiceFormElement, or the cast
                            // throws. If no choice is made, the current clubId is kept.
                            val choice = (it as MultiChoiceFormElement<*>).getChoice() as LoyaltyClub?
                            loyaltyMember.clubId = choice?.ID ?: loyaltyMember.clubId
                        }
                        "Email" -> {
                            loyaltyMember.email = it.input.get()?.toString() ?: loyaltyMember.email
                        }
                        "PreferredSite" -> {
                            val choice = (it as MultiChoiceFormElement<*>).getChoice() as LoyaltyCinema?
                            val cinemaId = choice?.ID?.toIntOrNull()
                            val preferredSites = mutableListOf<Int>()
                            cinemaId?.let {
                                preferredSites.add(it)
                                loyaltyMember.preferredSite = it
                                loyaltyMember.preferredSites = preferredSites
                            }
                        }
                        "ExternalId" -> {
                            loyaltyMember.externalId = it.input.get()?.toString() ?: loyaltyMember.externalId
                        }
                        "MobilePhone" -> {
                            loyaltyMember.mobilePhone = it.input.get()?.toString() ?: loyaltyMember.mobilePhone
                        }
                        "Address" -> {
                            loyaltyMember.address = it.input.get()?.toString() ?: loyaltyMember.address
                        }
                        "NationalId" -> {
                            loyaltyMember.nationalId = it.input.get()?.toString() ?: loyaltyMember.nationalId
                        }
                        "Birthday" -> {
                            // The cast requires the Birthday input to be a DateTime or null; any
                            // other type throws.
                            loyaltyMember.dateOfBirth = it.input.get() as DateTime? ?: loyaltyMember.dateOfBirth
                        }
                        "Password" -> {
                            loyaltyMember.password = it.input.get()?.toString() ?: loyaltyMember.password
                        }
                        "Gender" -> {
                            val choice = (it as MultiChoiceFormElement<*>).getChoice() as String?
                            loyaltyMember.gender = choice ?: loyaltyMember.gender
                        }
                        "FirstName" -> {
                            loyaltyMember.firstName = it.input.get()?.toString() ?: loyaltyMember.firstName
                        }

                    }
                }

        return loyaltyMember

    }

    /**
     * zip emits only after all three repository Singles succeed, and an error from any of them
     * fails the result.
     */
    override fun getSignupFormFields(): Single<List<FormElement<*>>> {

        val memberFieldSettings = loyaltyMemberDetailsRepository.getLoyaltyMemberFieldSettings()
        val clubs = loyaltyMemberDetailsRepository.getLoyaltyClubs()
        val cinemas = loyaltyMemberDetailsRepository.getLoyaltyCinemas()

        return Single.zip(memberFieldSettings, clubs, cinemas, Function3 { loyaltyMemberFieldSettings: MemberFieldSettings, clubs: List<LoyaltyClub>, sites: List<LoyaltyCinema> -> buildFormElementsForSignUp(loyaltyMemberFieldSettings, clubs, sites) })
    }

    override fun getMemberUpdateFields(): Single<List<FormElement<*>>> {
        // Fails early with an error Single when there is no current member, before any repository
        // call is made.
        if (loyaltyService.loyaltyMember == null) {
            return Single.error<List<FormElement<*>>>(Throwable("Loyalty member not found"))

        }

        val memberFieldSettings = loyaltyMemberDetailsRepository.getLoyaltyMemberFieldSettings()
        val clubs = loyaltyMemberDetailsRepository.getLoyaltyClubs()
        val cinemas = loyaltyMemberDetailsRepository.getLoyaltyCinemas()
        // The member is read when this method runs, not when the zipped Single is subscribed.
        val member = Single.just(loyaltyService.loyaltyMember)

        return Single.zip(memberFieldSettings, clubs, cinemas, member, Function4 { loyaltyMemberFieldSettings: MemberFieldSettings, clubs: List<LoyaltyClub>, sites: List<LoyaltyCinema>, loyaltyMember: LoyaltyMember -> buildFormElementsForMemberUpdates(loyaltyMemberFieldSettings, clubs, sites, loyaltyMember) })

    }

    /**
     * Built synchronously from the factory alone; no repository data is needed.
     */
    override fun getChangePasswordFields(): List<FormElement<*>> {
        val formElements = memberFormFactory.buildFormElementsForChangePassword()
        setLastElementImeDone(formElements)
        return formElements
    }

    /**
     * Builds a new member from every element, whether or not it is editable. Text fields with null
     * input become "". Birthday can stay null, and the preferred site is set only for a numeric
     * cinema ID, as in updateLoyaltyMemberObject.
     */
    override fun generateLoyaltyMemberObject(formElements: List<FormElement<*>>): LoyaltyMember {
        var member = LoyaltyMember()

        formElements.forEach {

            when (it.formField.type) {
                "LastName" -> {
                    member.lastName = it.input.get()?.toString() ?: ""
                }
                "Username" -> {
                    member.userName = it.input.get()?.toString() ?: ""
                }
                "HomePhone" -> {
                    member.homePhone = it.input.get()?.toString() ?: ""
                }
                "Club" -> {
                    val choice = (it as MultiChoiceFormElement<*>).getChoice() as LoyaltyClub?
                    member.clubId = choice?.ID ?: ""
                }
                "Email" -> {
                    member.email = it.input.get()?.toString() ?: ""
                }
                "PreferredSite" -> {
                    val choice = (it as MultiChoiceFormElement<*>).getChoice() as LoyaltyCinema?
                    val cinemaId = choice?.ID?.toIntOrNull()
                    cinemaId?.let {
                        member.preferredSite = it
                        member.preferredSites = listOf(it)
                    }

                }
                "ExternalId" -> {
                    member.externalId = it.input.get()?.toString() ?: ""
                }
                "MobilePhone" -> {
                    member.mobilePhone = it.input.get()?.toString() ?: ""
                }
                "Address" -> {
                    member.address = it.input.get()?.toString() ?: ""
                }
                "NationalId" -> {
                    member.nationalId = it.input.get()?.toString() ?: ""
                }
                "Birthday" -> {
                    member.dateOfBirth = it.input.get() as DateTime?
                }
                "Password" -> {
                    member.password = it.input.get()?.toString() ?: ""
                }
                "Gender" -> {
                    val choice = (it as MultiChoiceFormElement<*>).getChoice() as String?
                    member.gender = choice ?: ""
                }
                "FirstName" -> {
                    member.firstName = it.input.get()?.toString() ?: ""
                }

            }

        }

        // In the social sign-on flow the password is generated and missing fields come from the default sign-up fields
        if (inSocialSignOnFlow()) {
            // In this flow the password is always replaced, even if the form supplied one.
            member.password = VistaApplication.generateUniqueId()

            // May be null; each ?. below then assigns null.
            val defaultLoyaltySocialAuthUser = loyaltyMemberDetailsRepository.getDefaultLoyaltySignUpFields()

            // A field set from an element is never null at this point, because of the ""
            // fallbacks. Defaults therefore only reach fields that had no matching element and are
            // still null in the new LoyaltyMember.
            if (member.firstName == null) {
                member.firstName = defaultLoyaltySocialAuthUser?.firstName
            }

            if (member.lastName == null) {
                member.lastName = defaultLoyaltySocialAuthUser?.lastName
            }

            if (member.address == null) {
                member.address = defaultLoyaltySocialAuthUser?.address
            }

            if (member.email == null) {
                member.email = defaultLoyaltySocialAuthUser?.email
            }

            if (member.nationalId == null) {
                member.nationalId = defaultLoyaltySocialAuthUser?.nationalId
            }


            if (member.externalId == null) {
                member.externalId = defaultLoyaltySocialAuthUser?.externalId
            }

            // Birthday is the exception among these checks: a Birthday element with null input
            // leaves dateOfBirth null, so the default is still applied.
            if (member.dateOfBirth == null) {
                member.dateOfBirth = defaultLoyaltySocialAuthUser?.dateOfBirth

            }

            if (member.mobilePhone == null) {
                member.mobilePhone = defaultLoyaltySocialAuthUser?.mobilePhone
            }

            if (member.homePhone == null) {
                member.homePhone = defaultLoyaltySocialAuthUser?.homePhone
            }

            if (member.clubId == null) {
                member.clubId = defaultLoyaltySocialAuthUser?.clubId
            }

            if (member.userName == null) {
                member.userName = defaultLoyaltySocialAuthUser?.userName
            }

            if (member.gender == null) {
                member.gender = defaultLoyaltySocialAuthUser?.gender
            }

            // The default site is copied only when a default user exists and its preferredSite is
            // non-null. preferredSite and preferredSites are set together, as in the form mapping.
            if (member.preferredSites == null && defaultLoyaltySocialAuthUser != null) {
                defaultLoyaltySocialAuthUser.preferredSite?.let {
                    member.preferredSite = it
                    member.preferredSites = listOf(it)
                }
            }
        }

        return member
    }

    private fun buildFormElementsForSignUp(loyaltyFieldSettings: MemberFieldSettings, clubs: List<LoyaltyClub>, cinemas: List<LoyaltyCinema>): List<FormElement<*>> {

        // The defaults and the SSO flag are both passed to the factory, and the flow is checked
        // again in the filter below.
        val defaultLoyaltySocialAuthUser = loyaltyMemberDetailsRepository.getDefaultLoyaltySignUpFields()

        // Elements of type 0 are left out in the social sign-on flow
        val formElements = memberFormFactory.buildFormElementsForSignUp(loyaltyFieldSettings, clubs, cinemas, defaultLoyaltySocialAuthUser, inSocialSignOnFlow())
                .filter {
                    // Outside the social sign-on flow the predicate is always true, so every
                    // element is kept.
                    !(inSocialSignOnFlow()
                            && (it.elementType == 0))
                }

        // Runs after filtering, so the "done" action goes to the last element that remains rather
        // than to one that was removed.
        setLastElementImeDone(formElements)

        return formElements
    }

    private fun buildFormElementsForMemberUpdates(loyaltyFieldSettings: MemberFieldSettings, clubs: List<LoyaltyClub>, cinemas: List<LoyaltyCinema>, member: LoyaltyMember): List<FormElement<*>> {
        // The current member is passed to the factory, and no social sign-on filtering applies
        // here.
        val formElements = memberFormFactory.buildFormElementsForMemberUpdates(loyaltyFieldSettings, clubs, cinemas, member)
        setLastElementImeDone(formElements)
        return formElements
    }

    // Gives the last editable entry element of type 1 or 0 the "done" IME action
    private fun setLastElementImeDone(formElements: List<FormElement<*>>) {
        // Uses formField.isEditable, not the element's own isEditable flag that
        // updateLoyaltyMemberObject checks.
        val lastEditableElement = formElements
                .lastOrNull {
                    (it.elementType == 1
                            || it.elementType == 0)
                            && it.formField.isEditable
                }

        // If the list is empty or nothing matches, no element is changed.
        if (lastEditableElement != null) {
            // Any match that is not a StringEntryFormElement is cast to PasswordEntryFormElement,
            // so a type 0 or 1 element of any other class would throw here.
            if (lastEditableElement is StringEntryFormElement) {
                lastEditableElement.imeOption = EditorInfo.IME_ACTION_DONE
            } else (lastEditableElement as PasswordEntryFormElement).imeOption = EditorInfo.IME_ACTION_DONE
        }
    }
}

/*
 * Builds the lists of loyalty form elements for member sign-up, member detail updates and password
 * change. Each public builder first loads the club and cinema choice lists into instance fields
 * (setUpSelectors). It then describes every member field as a FormField (buildFormFields), filters
 * or reorders those for the mode, and turns each one into a concrete element in getFormElement,
 * where unknown types are dropped. The Club and PreferredSite elements read the shared choice
 * lists and default club index, so selectors must be set up before elements are created.
 * defaultClubChoiceSignup keeps its value from earlier calls on the same instance.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory

import android.text.InputType
import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SignUpOption
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.dialog.ValidDateRange
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.DateFormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.MultiChoiceFormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.MultiChoiceInputValue
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.PasswordEntryFormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.StringEntryFormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators.ChoiceRequiredValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators.DateRequiredValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators.EmailFormatValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators.PasswordMinimumLengthValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators.PhoneFormatValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators.StringRequiredValidationRule
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.validators.EmailInUseValidationRule
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.validators.UsernameInUseValidationRule
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.DefaultLoyaltyFormFields

import unnamed.LoyaltyClub
import unnamed.LoyaltyCinema
import unnamed.LoyaltyMember
import unnamed.MemberFieldSettings
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Injected factory whose only mutable state is the choice lists and default club index, which each
 * public builder overwrites before use.
 */
class MemberFormFactoryImpl @Inject constructor(
        val stringResources : StringResources,
        val loyaltySettings: LoyaltySettings
) : MemberFormFactory {

    /** default to index 0 available */
    private var defaultClubChoiceSignup = 0
    /**
     * Replaced on every setupClubSelector call in the same order as the clubs passed in, so
     * indexes found here line up with that list and with defaultClubChoiceSignup.
     */
    private var clubChoices : List<MultiChoiceInputValue<out LoyaltyClub>> = emptyList()
    /**
     * Takes the current time of day and zone from DateTime() but fixes the calendar date; it is
     * used only when a Birthday field has no DateTime default.
     */
    private val defaultBirthdayDate = DateTime()
            .withDate(2000, 1, 1)
    /**
     * Evaluated once when the instance is built, so the allowed birthdays run from 125 years
     * before construction to 14 years before it; a long-lived instance keeps those bounds
     * unchanged.
     */
    private val validMemberBirthdays = run {
        val max = DateTime().minusYears(14)
        val min = DateTime().minusYears(125)
        ValidDateRange(min, max)
    }
    /**
     * Labels come from string resources and obj is the value matched against defaults. Two entries
     * share "Unknown", and the Gender lookup uses indexOfFirst, so a default of "unknown" always
     * selects the first of them.
     */
    private val genderList = listOf(
            MultiChoiceInputValue(stringResources.getString(R.string.loyalty_signup_gender_value_female), "Female"),
            MultiChoiceInputValue(stringResources.getString(R.string.loyalty_signup_gender_value_male), "Male"),
            MultiChoiceInputValue(stringResources.getString(R.string.loyalty_signup_multichoice_other), "Unknown"),
            MultiChoiceInputValue(stringResources.getString(R.string.loyalty_signup_gender_value_unspecified), "Unknown"))

    /**
     * Rebuilt by setupSiteSelector; PreferredSite defaults are looked up by index in this list.
     */
    private var preferredSiteChoices : List<MultiChoiceInputValue<out LoyaltyCinema>> = emptyList()

    /**
     * Builds one FormField per member attribute, with editable, required and display flags taken
     * from the server field settings and loyalty settings; the returned order is the sign-up
     * display order.
     */
    private fun buildFormFields(
            memberFieldSettings: MemberFieldSettings,
            clubs: List<LoyaltyClub>,
            siteLocations: List<LoyaltyCinema>,
            formType: MemberFormType,
            defaultValues: DefaultLoyaltyFormFields?
    ) : List<FormField> {

        // Only the sign-up mode changes email visibility, password visibility, and whether the
        // in-use validators receive the member's current email or username, which they get only
        // when updating.
        val isSignUp = formType == MemberFormType.SIGN_UP

        val default = defaultValues

        val requiredFields = memberFieldSettings.RequiredFields
        val displayFields = memberFieldSettings.DisplayFields
        val editFields = memberFieldSettings.EditFields

        val firstNameField = FormFieldBuilder()
                .addType("FirstName")
                .addDisplayName(R.string.loyalty_signup_given_name)
                .addEditable(editFields.FirstName)
                .addRequired(requiredFields.FirstName)
                .addShouldDisplay(displayFields.FirstName)
                .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_signup_given_name))
                .addDefaultValue(default?.firstName)
                .build()

        val lastNameField = FormFieldBuilder()
                .addType("LastName")
                .addDisplayName(R.string.loyalty_signup_family_name)
                .addEditable(editFields.LastName)
                .addRequired(requiredFields.LastName)
                .addShouldDisplay(displayFields.LastName)
                .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_signup_family_name))
                .addDefaultValue(default?.lastName)
                .build()

        val addressField = FormFieldBuilder()
                .addType("Address")
                .addDisplayName(R.string.loyalty_signup_address)
                .addEditable(editFields.Address)
                .addRequired(requiredFields.Address)
                .addShouldDisplay(displayFields.Address)
                .addMaxLength(1000)
                .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_signup_address))
                .addDefaultValue(default?.address)
                .build()

        // Email shows when configured or when signing up with email sign-in; for example,
        // DisplayFields.Email false with signInUsingEmail true shows it on sign-up but not on
        // update.
        val isEmailShown = displayFields.Email == true || (isSignUp && loyaltySettings.signInUsingEmail)

        // Required whenever sign-in uses email, in either mode, even if the field settings make it
        // optional.
        val emailField = FormFieldBuilder()
                .addType("Email")
                .addDisplayName(R.string.loyalty_signup_email)
                .addEditable(editFields.Email)
                .addRequired(requiredFields.Email == true || loyaltySettings.signInUsingEmail)
                .addShouldDisplay(isEmailShown)
                .addMaxLength(129)
                .addInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_signup_email))
                .addRule(EmailFormatValidationRule)
                .addRule(EmailInUseValidationRule(if (isSignUp) null else default?.email))
                .addDefaultValue(defaultValues?.email)
                .build()

        val nationalIdField = FormFieldBuilder()
                .addType("NationalId")
                .addDisplayName(R.string.loyalty_signup_nationalId)
                .addEditable(editFields.NationalId)
                .addRequired(requiredFields.NationalId)
                .addShouldDisplay(displayFields.NationalId)
                .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_signup_nationalId))
                .addDefaultValue(default?.nationalId)
                .build()

        val externalIdField = FormFieldBuilder()
                .addType("ExternalId")
                .addDisplayName(R.string.loyalty_signup_externalId)
                .addEditable(editFields.ExternalId)
                .addRequired(requiredFields.ExternalId)
                .addShouldDisplay(displayFields.ExternalId)
                .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_signup_externalId))
                .addDefaultValue(default?.externalId)
                .build()

        val birthdayField = FormFieldBuilder()
                .addType("Birthday")
                .addDisplayName(R.string.loyalty_signup_birthday)
                .addEditable(editFields.Birthday)
                .addRequired(requiredFields.Birthday)
                .addShouldDisplay(displayFields.Birthday)
                .addRequiredRule(DateRequiredValidationRule(R.string.loyalty_signup_birthday))
                .addDefaultValue(default?.dateOfBirth)
                .build()

        val genderField = FormFieldBuilder()
                .addType("Gender")
                .addDisplayName(R.string.loyalty_signup_gender)
                .addPromptTitle(R.string.loyalty_signup_select_gender)
                .addEditable(editFields.Gender)
                .addRequired(requiredFields.Gender)
                .addShouldDisplay(displayFields.Gender)
                .addRequiredRule(ChoiceRequiredValidationRule(R.string.loyalty_signup_gender))
                .addDefaultValue(default?.gender)
                .build()

        val mobilePhoneField = FormFieldBuilder()
                .addType("MobilePhone")
                .addDisplayName(R.string.loyalty_signup_mobile_number)
                .addEditable(editFields.MobilePhone)
                .addRequired(requiredFields.MobilePhone)
                .addShouldDisplay(displayFields.MobilePhone)
                .addInputType(InputType.TYPE_CLASS_PHONE)
                .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_signup_mobile_number))
                .addRule(PhoneFormatValidationRule)
                .addDefaultValue(default?.mobilePhone)
                .build()

        val homePhoneField = FormFieldBuilder()
                .addType("HomePhone")
                .addDisplayName(R.string.loyalty_signup_home_number)
                .addEditable(editFields.HomePhone)
                .addRequired(requiredFields.HomePhone)
                .addShouldDisplay(displayFields.HomePhone)
                .addInputType(InputType.TYPE_CLASS_PHONE)
                .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_signup_home_number))
                .addRule(PhoneFormatValidationRule)
                .addDefaultValue(default?.homePhone)
                .build()

        // Shown only when clubs exist and always marked required; it is built non-editable, which
        // only the sign-up path overrides.
        val clubField = FormFieldBuilder()
                .addType("Club")
                .addDisplayName(R.string.loyalty_signup_section_club)
                .addPromptTitle(R.string.loyalty_signup_select_club)
                .addEditable(false)
                .addRequired(true)
                .addShouldDisplay(clubs.isNotEmpty())
                .addRequiredRule(ChoiceRequiredValidationRule(R.string.loyalty_signup_select_club))
                .addDefaultValue(default?.clubId)
                .build()

        // Both display and required depend on a non-empty site list, so an empty list never yields
        // a hidden required site choice.
        val isSitePickerShown = displayFields.FavouriteSite == true && siteLocations.isNotEmpty()

        val preferredSiteField = FormFieldBuilder()
                .addType("PreferredSite")
                .addDisplayName(R.string.loyalty_signup_preferred_cinema)
                .addPromptTitle(R.string.loyalty_signup_preferred_cinema)
                .addEditable(editFields.FavouriteSite)
                .addRequired(requiredFields.FavouriteSite == true && siteLocations.isNotEmpty())
                .addShouldDisplay(isSitePickerShown)
                .addRequiredRule(ChoiceRequiredValidationRule(R.string.loyalty_signup_preferred_cinema))
                .addDefaultValue(default?.preferredSite)
                .build()

        // Mirror of the email rules: username is shown and required only when sign-in does not use
        // email.
        val usernameField = FormFieldBuilder()
                .addType("Username")
                .addDisplayName(R.string.loyalty_signup_username)
                .addEditable(false)
                .addRequired(!loyaltySettings.signInUsingEmail)
                .addShouldDisplay(!loyaltySettings.signInUsingEmail)
                .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_signup_username))
                .addRule(UsernameInUseValidationRule(if (isSignUp) null else default?.userName))
                .addDefaultValue(defaultValues?.userName)
                .build()

        // The password builder adds the length limits; displaying it only on sign-up makes the
        // update path drop it, since it is also non-editable.
        val passwordField = getPasswordFieldBuilder()
                .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_signup_password))
                .addShouldDisplay(isSignUp)
                .build()

        return listOf(
                emailField,
                usernameField,
                passwordField,
                clubField,
                firstNameField,
                lastNameField,
                nationalIdField,
                mobilePhoneField,
                homePhoneField,
                addressField,
                birthdayField,
                genderField,
                externalIdField,
                preferredSiteField
        )
    }

    /**
     * Maps a FormField to its element by type string; the label gets the form_required wrapper
     * only when the field is required and showRequired is true. Unknown types are logged and
     * return null, which every caller removes with mapNotNull.
     */
    private fun getFormElement(field: FormField, showRequired: Boolean = true): FormElement<*>? {
        val maxLength = field.maxLength
        val isRequired = field.isRequired
        val resString = stringResources.getString(field.displayNameRes)
        val label =
                if (isRequired && showRequired) {
                    stringResources.getString(R.string.form_required, resString)
                } else {
                    resString
                }

        // String fields cast the default with as?, so a default of another type becomes null
        // instead of throwing.
        return when (field.type) {
            "FirstName" -> {
                val defaultString = field.defaultValue as? String

                StringEntryFormElement(label, field, maxLength, defaultString)
            }
            "LastName" -> {
                val defaultString = field.defaultValue as? String
                StringEntryFormElement(label, field, maxLength, defaultString)
            }
            "Address" -> {
                val defaultString = field.defaultValue as? String
                StringEntryFormElement(label, field, maxLength, defaultString)
            }
            "Email" -> {
                val defaultString = field.defaultValue as? String
                StringEntryFormElement(label, field, maxLength, defaultString)
            }
            "NationalId" -> {
                val defaultString = field.defaultValue as? String
                StringEntryFormElement(label, field, maxLength, defaultString)
            }
            "ExternalId" -> {
                val defaultString = field.defaultValue as? String
                StringEntryFormElement(label, field, maxLength, defaultString)
            }
            "Birthday" -> {
                // A missing or non-DateTime default falls back to defaultBirthdayDate, and the
                // picker is limited to validMemberBirthdays.
                val defaultDate = field.defaultValue as? DateTime
                DateFormElement(
                        label,
                        field,
                        defaultDate ?: defaultBirthdayDate,
                        validMemberBirthdays,
                        isDateOfBirth = true)
            }
            "MobilePhone" -> {
                val defaultString = field.defaultValue as? String
                StringEntryFormElement(label, field, maxLength, defaultString)
            }
            "HomePhone" -> {
                val defaultString = field.defaultValue as? String
                StringEntryFormElement(label, field, maxLength, defaultString)
            }
            "Gender" -> {
                // Case-insensitive match on the stored value; no default or no match gives -1.
                val defaultIndex =
                        genderList.indexOfFirst {
                            it.obj.equals(field.defaultValue as? String, ignoreCase = true) }

                // The prompt title falls back to the label when the field has no prompt resource.
                MultiChoiceFormElement(label, field.promptTitleRes?.let { stringResources.getString(it) } ?: label, field, genderList, defaultIndex)
            }
            "PreferredSite" -> {
                // The default is an Int compared with each site ID parsed by toIntOrNull, so
                // non-numeric IDs never match. A missing default gives null, and an unmatched one
                // gives -1.
                val default = field.defaultValue as? Int
                val preferredSiteChoicesDefault = default?.let { default ->
                    preferredSiteChoices
                            .indexOfFirst { it.obj.ID.toIntOrNull() == default }
                }
                MultiChoiceFormElement(label, field.promptTitleRes?.let { stringResources.getString(it) } ?: label, field, preferredSiteChoices, preferredSiteChoicesDefault)
            }
            "Club" -> {
                // A club ID default is matched ignoring case; only a null default falls back to
                // defaultClubChoiceSignup. For example, default "x1" with no matching club gives
                // -1, while no default gives the configured index.
                val defaultClubID = field.defaultValue as? String
                val choiceIndex =
                        defaultClubID?.let { defaultID ->
                            clubChoices.indexOfFirst { it.obj.ID.equals(defaultID, true) }
                        } ?: defaultClubChoiceSignup

                MultiChoiceFormElement(label, field.promptTitleRes?.let { stringResources.getString(it) } ?: label, field, clubChoices, choiceIndex)
            }
            "Username" -> {
                val defaultString = field.defaultValue as? String
                StringEntryFormElement(label, field, maxLength, defaultString)
            }
            "OldPassword" -> PasswordEntryFormElement(label, field, maxLength)
            "Password" -> PasswordEntryFormElement(label, field, maxLength)
            else -> {
                // Returning null here lets the callers' mapNotNull skip unsupported field types.
                Timber.i("Form element to create is not specified for field type '${field.type}'")
                null
            }
        }
    }

    /**
     * Returns an unbuilt builder so callers can add their own required rule, display flag or
     * editability. A max length of zero or less becomes 100; for example, 0 gives 100 and 20 stays
     * 20.
     */
    private fun getPasswordFieldBuilder(): FormFieldBuilder {
        val minLength = loyaltySettings.passwordMinLength
        val maxLength = if (loyaltySettings.passwordMaxLength > 0) loyaltySettings.passwordMaxLength else 100
        return FormFieldBuilder()
                .addType("Password")
                .addDisplayName(R.string.loyalty_signup_password)
                .addEditable(false)
                .addRequired(true)
                .addMaxLength(maxLength)
                .addRule(PasswordMinimumLengthValidationRule(minLength))
    }

    // formFields.filter+map
    private fun getSignupFormFields(
            memberFieldSettings: MemberFieldSettings,
            clubs: List<LoyaltyClub>,
            siteLocations: List<LoyaltyCinema>,
            isSignUp: Boolean,
            defaultValues: DefaultLoyaltyFormFields?
    ) : List<FormField> {
        // Always built as SIGN_UP, whatever isSignUp says; that flag only affects the filter
        // below.
        val formFields = buildFormFields(memberFieldSettings, clubs, siteLocations, MemberFormType.SIGN_UP, defaultValues)
        // Sets isEditable on the same FormField objects and returns them, rather than building
        // copies.
        val editableFields = formFields
                .map {
                    // every sign-up field can be edited
                    it.isEditable = true
                    it
                }

        val displayedFields =
                editableFields.filter {
                    // Equivalent to keeping a field if it is required, or if it is displayable,
                    // signUpOption is FULL and isSignUp is false. For example, an optional shown
                    // field is kept when isSignUp is false with FULL, but dropped when isSignUp is
                    // true.
                    !(!it.isRequired && (!it.shouldDisplay || (loyaltySettings.signUpOption != SignUpOption.FULL || isSignUp)))
                }

        return displayedFields
    }

    // formFields.filter+sort
    private fun getUpdateFormFields(
            memberFieldSettings: MemberFieldSettings,
            clubs: List<LoyaltyClub>,
            siteLocations: List<LoyaltyCinema>,
            loyaltyMember: LoyaltyMember?
    ) : List<FormField> {
        // A null member gives null defaults, so every field starts empty.
        val formFields = buildFormFields(memberFieldSettings, clubs, siteLocations, MemberFormType.UPDATE_DETAILS, loyaltyMember?.toSignUpFields())
        // Keeps shown or editable fields, then sorts on !isEditable: false sorts first, so
        // editable fields come first, and the stable sort keeps build order within each group.
        return formFields.filter { it.shouldDisplay || it.isEditable }
            .sortedWith(kotlin.Comparator { a, b ->
                // editable fields are sorted above uneditable fields
                compareValuesBy(a, b) { !it.isEditable }
            })
    }

    /**
     * Must run before getFormElement, since the Club and PreferredSite elements index into the
     * lists built here.
     */
    private fun setUpSelectors(clubs: List<LoyaltyClub>, cinemaLocations: List<LoyaltyCinema>) {
        setupClubSelector(clubs)
        setupSiteSelector(cinemaLocations)
    }

    private fun setupClubSelector(clubs: List<LoyaltyClub>) {
        // Each choice uses the club Name as its label and the club object as its value.
        clubChoices = clubs.map { MultiChoiceInputValue(it.Name, it) }
        // Matches the configured default club by exact ID, unlike the case-insensitive match in
        // getFormElement; without a configured ID the index stays as it was.
        loyaltySettings.defaultClubId?.let { defaultClubID ->
            val clubIndex = clubs.indexOfFirst { defaultClubID == it.ID }

            // the current default is kept when the configured club is not in the list
            if (clubIndex != -1) defaultClubChoiceSignup = clubIndex
        }
    }

    private fun setupSiteSelector(cinemaLocations: List<LoyaltyCinema>) {
        // Each choice uses the cinema Name as its label and the cinema object as its value.
        preferredSiteChoices = cinemaLocations.map { MultiChoiceInputValue(it.Name, it) }
    }

    /**
     * Copies member values positionally, so the argument order must match the
     * DefaultLoyaltyFormFields constructor.
     */
    private fun LoyaltyMember.toSignUpFields() =
            DefaultLoyaltyFormFields(this.firstName, this.lastName, this.email, this.nationalId, this.address,
                                     this.userName, this.externalId, this.mobilePhone, this.homePhone, this.dateOfBirth,
                                     this.gender, this.clubId, this.preferredSite)


    /**
     * The new-password field reuses the sign-up password builder, so the minimum and maximum
     * length rules match sign-up; the old-password field hides the visibility toggle.
     */
    override fun buildFormElementsForChangePassword(): List<FormElement<*>> {

        val changePasswordFields = listOf(FormFieldBuilder()
                .addDisplayName(R.string.loyalty_update_old_password)
                .addType("OldPassword")
                .hidePasswordToggle()
                .addRequired(true)
                .addEditable(true)
                .addShouldDisplay(true)
                .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_update_old_password))
                .build(),
                getPasswordFieldBuilder()
                        .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_update_new_password))
                        .addDisplayName(R.string.loyalty_update_new_password)
                        .addEditable(true)
                        .build())
        // showRequired is false, so neither label gets the required marker even though both fields
        // are required.
        return changePasswordFields.mapNotNull { getFormElement(it, showRequired = false) }
    }

    override fun buildFormElementsForMemberUpdates(fieldSettings: MemberFieldSettings,
                                                   clubs: List<LoyaltyClub>,
                                                   sites: List<LoyaltyCinema>,
                                                   loyaltyMember: LoyaltyMember): List<FormElement<*>> {
        // Refreshes the choice lists before any Club or PreferredSite element reads them.
        setUpSelectors(clubs, sites)
        val updateFormFields = getUpdateFormFields(fieldSettings, clubs, sites, loyaltyMember)
        return updateFormFields
                .mapNotNull { getFormElement(it, showRequired = true) }
                .filter { formElement ->
                    val shouldElementBeDisplayed = formElement.isEditable.get() || formElement.input.get() != null
                    shouldElementBeDisplayed
                }
    }

    override fun buildFormElementsForSignUp(
            fieldSettings: MemberFieldSettings,
            clubs: List<LoyaltyClub>,
            sites: List<LoyaltyCinema>,
            defaultValues: DefaultLoyaltyFormFields?,
            isSignUp: Boolean
    ): List<FormElement<*>> {
        // Refreshes the choice lists before elements are created, as in the update path.
        setUpSelectors(clubs, sites)
        val formFields = getSignupFormFields(fieldSettings, clubs, sites, isSignUp, defaultValues)
        return formFields.mapNotNull { getFormElement(it, showRequired = true) }
    }

}

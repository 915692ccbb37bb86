/*
 * Holds and validates the customer's first name, last name, email and phone for the ticketing
 * payment flow, and exposes them to data binding. configure() loads any stored details through the
 * property setters, so each assignment revalidates and notifies bound views. Each setter clears
 * that field's error and runs a silent validation, which updates the validated flag without
 * producing messages. Error messages appear only from save(). When all checks pass, save() stores
 * a Customer through the customer service and then emits on the saved event. The email and phone
 * rules come from the ticketing settings, read at each validation.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer

import androidx.databinding.ObservableBoolean

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.EmailField
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager
import nz.co.garlerex.android.movie.abc.models.Customer
import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService
import nz.co.garlerex.android.movie.abc.validation.EmailFieldValidator
import nz.co.garlerex.android.movie.abc.validation.PhoneNumberValidator

import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.feature.BaseViewModel

class CustomerDetailViewModel @Inject constructor(
    private val customerService: ICustomerService,
    private val stringResources: StringResources,
    private val loyaltyService: LoyaltyService,
    private val ticketingSettings: TicketingSettings,
    private val titleManager: ITitleManager) : BaseViewModel(), ICustomerDetailViewModel {

    /**
     * Setting a name clears only its own error message. The silent validation refreshes validated
     * but never re-adds a message, so a corrected field stops showing its error at once.
     */
    override var firstName: String? = null
        set(value) {
            field = value
            firstNameError = null
            silentValidate()
            notifyChange()
        }
    override var lastName: String? = null
        set(value) {
            field = value
            lastNameError = null
            silentValidate()
            notifyChange()
        }
    /**
     * Email and phone rely on the notifyChange inside validate to refresh bindings after their
     * error is cleared.
     */
    override var email: String? = null
        set(value) {
            field = value
            emailError = null
            silentValidate()
        }
    override var phone: String? = null
        set(value) {
            field = value
            phoneError = null
            silentValidate()
        }
    /**
     * These stay null until save() runs a validation with showErrors set.
     */
    override var firstNameError: String? = null
    override var lastNameError: String? = null
    override var emailError: String? = null
    override var phoneError: String? = null

    override var inEditMode: Boolean = false
        set(value) {
            field = value
            notifyChange()
        }

    override val enterDetailsActionText: String = "Enter Customer details"
    /**
     * PublishSubjects deliver only to subscribers present when onNext fires, and each one emits
     * this view model itself.
     */
    override val customerDetailsSavedEvent = PublishSubject.create<ICustomerDetailViewModel>()
    override val customerDetailsEditEvent = PublishSubject.create<ICustomerDetailViewModel>()
    override val validated: ObservableBoolean = ObservableBoolean(false)

    override val isPhoneVisible: Boolean
        get() = ticketingSettings.isCustomerPhoneUsed
    /**
     * The field is visible whenever the setting is not DISABLED, including when the setting is
     * null.
     */
    override val isEmailVisible: Boolean
        get() {
            return ticketingSettings.emailFieldRequired != EmailField.DISABLED
        }

    init {

        // The page title is shown as soon as the view model is constructed.
        titleManager.displayTitle(stringResources.getString(R.string.customer_details_page_title))
    }

    private fun retrieveStoredDetail() {
        // Stored values are trimmed and assigned through the setters, so each one clears its error
        // and revalidates.
        customerService.getExistingDetails()?.let {
            firstName = it.firstName?.trim()
            lastName = it.lastName?.trim()
            email = it.email?.trim()
            phone = it.phone?.trim()
        }

        // Edit mode turns on when a stored first name, last name or email is non-blank. With
        // nothing stored it stays off.
        inEditMode = when{
            !firstName.isNullOrBlank() -> true
            !lastName.isNullOrBlank() -> true
            !email.isNullOrBlank() -> true
            !lastName.isNullOrBlank() -> true
            else -> false
        }

        validate(false)
    }

    private fun silentValidate() {
        validate(false)
    }

    private fun storeDetails() {
        val customer = Customer(firstName, lastName, email, phone)
        customerService.updateCustomerDetails(customer)
    }

    /**
     * Defaults to showing errors, while silent callers pass false so that only validated changes.
     * All four checks run every time, so the combined flag and any messages reflect the current
     * values together.
     */
    private fun validate(showErrors: Boolean = true) {
        val firstNameValid = !firstName.isNullOrBlank()
        val lastNameValid = !lastName.isNullOrBlank()
        val phoneValid = validatePhone()
        val emailValid = validateEmail()

        if (showErrors) {
            firstNameError = if (firstNameValid) null else stringResources.getString(R.string.customer_details_validation_error_first_name_empty)
            lastNameError = if (lastNameValid) null else stringResources.getString(R.string.customer_details_validation_error_last_name_empty)
            phoneError = if (phoneValid) null else stringResources.getString(R.string.customer_details_validation_error_phone_invalid)
            emailError = if (emailValid) null else stringResources.getString(R.string.customer_details_validation_error_email_invalid)
        }

        validated.set(firstNameValid && lastNameValid && phoneValid && emailValid)
        notifyChange()
    }

    private fun validateEmail(): Boolean {
        // A missing setting is treated as DISABLED, which always passes. REQUIRED rejects blank
        // input, e.g. "" is invalid. OPTIONAL accepts blank input and checks only a non-blank
        // email with EmailFieldValidator.
        val emailFieldSettingValue = ticketingSettings.emailFieldRequired ?: EmailField.DISABLED

        return when(emailFieldSettingValue) {
            EmailField.DISABLED -> true
            EmailField.REQUIRED -> email.isNullOrBlank().not() && EmailFieldValidator.isValid(email)
            EmailField.OPTIONAL -> email.isNullOrBlank() || EmailFieldValidator.isValid(email)
        }
    }

    private fun validatePhone(): Boolean {
        // When the phone is not used, any value passes. Otherwise the phone must be non-blank and
        // accepted by PhoneNumberValidator.
        if (ticketingSettings.isCustomerPhoneUsed.not()) return true
        return phone.isNullOrBlank().not() && PhoneNumberValidator.isValid(phone)
    }


    override fun configure() {
        retrieveStoredDetail()
    }

    override fun getFullName(): String {
        // Missing parts become empty and the surrounding spaces are trimmed, e.g. first name "X"
        // with no last name gives "X", and both null give an empty string.
        return "${firstName ?: ""} ${lastName ?: ""}".trim()

    }

    override fun clear() {

    }

    /**
     * This only emits the edit event and leaves inEditMode unchanged.
     */
    override fun edit() {
        customerDetailsEditEvent.onNext(this)
    }

    override fun save() {
        // Shows messages for every failing field. Nothing is stored or emitted unless all four
        // checks pass.
        validate(showErrors = true)

        if (validated.get())  {
            storeDetails()
            customerDetailsSavedEvent.onNext(this)
        }
    }

}

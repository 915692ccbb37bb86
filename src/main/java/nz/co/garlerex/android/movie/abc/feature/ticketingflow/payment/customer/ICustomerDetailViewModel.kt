/*
 * Defines the contract for the customer details screen and extends the data binding Observable so
 * bound views refresh on change. Callers call configure() to load stored details, set the fields,
 * read errors and validated, and subscribe to the saved and edit events, which are exposed as
 * read-only Observables.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer

import androidx.databinding.ObservableBoolean

import io.reactivex.Observable

interface ICustomerDetailViewModel : androidx.databinding.Observable {
    var firstName: String?
    var lastName: String?
    var email: String?
    var phone: String?

    val firstNameError: String?
    val lastNameError: String?
    val emailError: String?
    val phoneError: String?

    val isPhoneVisible: Boolean
    val isEmailVisible: Boolean

    var inEditMode: Boolean
    val customerDetailsSavedEvent: Observable<ICustomerDetailViewModel>
    val customerDetailsEditEvent: Observable<ICustomerDetailViewModel>
    val validated: ObservableBoolean

    val enterDetailsActionText : String

    fun configure()
    fun getFullName(): String
    fun edit()
    fun save()
    fun clear()
}

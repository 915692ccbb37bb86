/*
 * Builds the buyer's name, email and phone for payment, either from the logged-in loyalty member
 * or from the details saved in user settings. It caches the result in memory together with the
 * loyalty session id that was current when it was built. getExistingDetails reuses that cache only
 * while the session id is unchanged. Member-change events and session changes both trigger a
 * rebuild. updateCustomerDetails writes to the cache, and also writes to settings when no member
 * is logged in.
 */
package nz.co.garlerex.android.movie.abc.service.payment

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings
import nz.co.garlerex.android.movie.abc.models.Customer

import io.reactivex.functions.Consumer
import unnamed.LoyaltyMember

class CustomerService @Inject constructor(private val userSettings: UserSettings,
                                          private val loyaltySettings: LoyaltySettings,
                                          private val loyaltyService: LoyaltyService) : ICustomerService {

    /**
     * Starts out null, so the first getExistingDetails call always builds the details.
     */
    private var currentSessionCustomer: Customer? = null
    private var currentUserSessionId: String? = null

    /**
     * The session id is captured at construction, so a login or logout after this point makes
     * getExistingDetails rebuild. Each emitted member change rebuilds the cache straight away.
     */
    init {
        loyaltyService.getLoyaltyMemberChangedEvent().subscribe(Consumer<LoyaltyMember> { onMemberChanged() })
        currentUserSessionId = loyaltyService.getUserSessionIdIfUserIsLoggedIn()
    }

    private fun onMemberChanged() {
        retrieveCustomerDetails()
    }

    private fun retrieveCustomerDetails(): Customer {
        // The session id is refreshed first, so the cache and the id it is checked against always
        // match.
        currentUserSessionId = loyaltyService.getUserSessionIdIfUserIsLoggedIn()

        // Loyalty data is used only when loyalty is enabled and a member is logged in; otherwise
        // the saved settings are used. A logged-in state with no member object yields an empty
        // Customer.
        val details = if (loyaltySettings.loyaltyEnabled && loyaltyService.isMemberLoggedIn()) {
            val loyaltyMember = loyaltyService.loyaltyMember
            if (loyaltyMember != null) {
                val phone = loyaltyMember.mobilePhone
                // Fall back to the member's other phone number when the main one is missing
                val phoneNum = if (phone.isNullOrEmpty()) loyaltyMember.homePhone else phone
                Customer(loyaltyMember.firstName, loyaltyMember.lastName, loyaltyMember.email, phoneNum)
            } else {
                Customer()
            }
        } else {
            val customerDetail = userSettings.customerDetail
            Customer(customerDetail.firstName,
                    customerDetail.lastName,
                    customerDetail.email,
                    customerDetail.phone)
        }
        currentSessionCustomer = details
        return details
    }

    override fun clearCurrentSessionCustomer() {
        currentSessionCustomer = null
    }

    override fun getExistingDetails(): Customer {
        // If we're logged in against the same user session as when the current session customer
        // object was retrieved then we can return that. If not, then we need to refresh the current
        // session object
        return if (loyaltyService.getUserSessionIdIfUserIsLoggedIn() == currentUserSessionId) {
            // After clearCurrentSessionCustomer, the same session id still finds a null cache, so
            // the details are rebuilt.
            currentSessionCustomer ?: retrieveCustomerDetails()
        } else {
            retrieveCustomerDetails()
        }
    }

    override fun updateCustomerDetails(customer: Customer) {
        // Only guests are persisted, with each null field stored as "". A logged-in member's edits
        // live only in the cache until the next rebuild.
        if (!loyaltyService.isMemberLoggedIn()) {
            val customerDetail = UserSettings.CustomerDetail()
            customerDetail.firstName = customer.firstName ?: ""
            customerDetail.lastName = customer.lastName ?: ""
            customerDetail.email = customer.email ?: ""
            customerDetail.phone = customer.phone ?: ""
            userSettings.customerDetail = customerDetail
        }
        currentSessionCustomer = customer
    }
}

package nz.co.garlerex.android.movie.abc.service.payment

import nz.co.garlerex.android.movie.abc.models.Customer

/**
 * The customer details for the current purchase: the member's when one is logged in, else those
 * the user entered.
 */
interface ICustomerService {

    fun clearCurrentSessionCustomer()

    fun getExistingDetails(): Customer

    fun updateCustomerDetails(customer: Customer)
}

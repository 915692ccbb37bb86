/*
 * Response listing concession tabs, with an error text and a response code that default to empty
 * and 0. Only toString is overridden, so it prints the tabs array's contents instead of its
 * reference.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import java.util.Arrays

data class GetConcessionItemsGroupedByTabsResponse(
    val concessionTabs: Array<ConcessionTabEntity>,
    val errorDescription: String = "",
    val responseCode: Int = 0
) {

    override fun toString(): String {
        return "GetConcessionItemsGroupedByTabsResponse(concessionTabs=${Arrays.toString(concessionTabs)}, errorDescription=$errorDescription, responseCode=$responseCode)"
    }
}

package unnamed

import com.google.gson.annotations.SerializedName
import nz.co.garlerex.android.framework.service.responses.Response

/**
 * The ticketing service's description of one deal: its definition id and its groups, each with
 * how many items it accepts and the tickets or concessions it is made of.
 */
data class DealDetailsResponse(
        @SerializedName("DealDefinitionId") val dealDefinitionId: String? = null,
        @SerializedName("DealGroups") val dealGroups: List<DealGroup>? = null) : Response() {

    data class DealGroup(
            @SerializedName("AcceptanceCriteria") val acceptanceCriteria: AcceptanceCriteria? = null,
            @SerializedName("Components") val components: Components? = null)

    data class AcceptanceCriteria(
            @SerializedName("QuantityRange") val quantityRange: QuantityRange? = null)

    data class QuantityRange(
            @SerializedName("MinimumRequired") val minimumRequired: Int? = null,
            @SerializedName("MaximumAvailable") val maximumAvailable: Int? = null)

    data class Components(
            @SerializedName("Tickets") val tickets: List<Any>? = null,
            @SerializedName("Concessions") val concessions: List<ConcessionComponent>? = null)

    data class ConcessionComponent(
            @SerializedName("ConcessionCode") val concessionCode: String? = null,
            @SerializedName("DiscountType") val discountType: Int? = null,
            @SerializedName("DiscountValue") val discountValue: Double? = null)
}

package unnamed

/**
 * Every property has a default, so an instance can be built with no arguments. Counts default to
 * 0, but deal and final prices default to null rather than 0.
 */
data class ConcessionOrderItem(
        var ItemId: String? = null,
        var Quantity: Int = 0,
        var PromoCode: String? = null,
        var RecognitionId: String? = null,
        var RecognitionSequenceNumber: Int = 0,
        var IsLoyaltyMembershipActivation : Boolean = false,
        var HeadOfficeItemCode : String? = null,
        var ParentSaleItem: ConcessionReference? = null,
        var PackageChildItems: MutableList<ConcessionPackageChildItem>? = null,
        var Modifiers: MutableList<OrderConcessionModifier>? = null,
        var DeliveryInfo: ConcessionDeliveryInfo? = null,
        var DeliveryOption: Int = 0,
        var DealPriceCents: Int? = null,
        var DealDefinitionId : String? = null,
        var DealDescription : String? = null,
        var FinalPriceCents : Int? = null) {

    /**
     * A child item's Quantity defaults to 1, unlike Concession and modifiers, which default to 0.
     */
    data class ConcessionPackageChildItem(var Quantity: Int = 1,
                                          var ItemId: String? = null,
                                          var ParentSaleItem: ConcessionReference? = null,
                                          var DeliveryInfo: ConcessionDeliveryInfo? = null)

    /**
     * PriceInCents holds whole cents, e.g. 250 for 2.50.
     */
    data class OrderConcessionModifier(var ModifierItemId: String? = null,
                                       var Description: String? = null,
                                       var PriceInCents: Int = 0, var Quantity: Int = 0)

    data class ConcessionReference(var ItemId: String? = null,
                                   var HeadOfficeItemCode: String? = null)
}

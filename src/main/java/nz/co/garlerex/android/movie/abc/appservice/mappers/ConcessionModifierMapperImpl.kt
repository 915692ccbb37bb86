/*
 * Converts a ConcessionModifierEntity into a ConcessionModifier by copying id, description, price
 * in cents and quantity one to one, with no unit conversion and no injected dependencies.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionModifierEntity

import unnamed.ConcessionModifier

class ConcessionModifierMapperImpl : ConcessionModifierMapper {
    override fun map(item: ConcessionModifierEntity): ConcessionModifier =
            item.run {
                ConcessionModifier().also {
                    it.Id = id
                    it.Description = description
                    it.PriceInCents = priceInCents
                    it.Quantity = quantity
                }
            }
}

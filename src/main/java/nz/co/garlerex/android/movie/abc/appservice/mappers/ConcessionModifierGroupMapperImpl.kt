/*
 * Builds a ModifierGroup from a ConcessionModifierGroupEntity by copying its id, description and
 * quantity limits, and hands the nested modifiers to the injected ConcessionModifierMapper.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import com.google.inject.Inject

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionModifierGroupEntity

import unnamed.ModifierGroup

class ConcessionModifierGroupMapperImpl @Inject constructor(private val concessionModifierMapper: ConcessionModifierMapper)
    : ConcessionModifierGroupMapper {
    override fun map(item: ConcessionModifierGroupEntity): ModifierGroup =
            item.run {
                ModifierGroup().also {
                    it.Id = id
                    it.Description = description
                    it.FreeQuantity = freeQuantity
                    it.MaximumQuantity = maximumQuantity
                    it.MinimumQuantity = minimumQuantity
                    // The mapped list is turned into an array because the Modifiers field is
                    // assigned an array.
                    it.Modifiers = concessionModifierMapper.mapList(modifiers).toTypedArray()
                }
            }
}

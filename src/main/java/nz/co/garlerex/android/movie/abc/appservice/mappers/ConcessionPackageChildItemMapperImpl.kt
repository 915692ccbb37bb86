/*
 * Builds a ConcessionPackageChildItem from its API entity. Both description forms, both extended
 * descriptions, the head office code, the package key and the quantity are copied directly. The
 * alternate items go through the injected ConcessionItemAlternateMapper.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import com.google.inject.Inject

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionPackageChildItemEntity

import unnamed.ConcessionPackageChildItem

class ConcessionPackageChildItemMapperImpl @Inject constructor(private val concessionItemAlternateMapper: ConcessionItemAlternateMapper)
    : ConcessionPackageChildItemMapper {
    override fun map(item: ConcessionPackageChildItemEntity): ConcessionPackageChildItem =
            item.run {
                ConcessionPackageChildItem().also {
                    it.Id = id
                    // Alternate items are the only nested data here; their mapped list becomes an
                    // array to fit the AlternateItems field.
                    it.AlternateItems = concessionItemAlternateMapper.mapList(alternateItems).toTypedArray()
                    it.Description = description
                    it.DescriptionAlt = descriptionAlt
                    it.ExtendedDescription = extendedDescription
                    it.ExtendedDescriptionAlt = extendedDescriptionAlt
                    it.HeadOfficeItemCode = headOfficeItemCode
                    it.PackageKey = packageKey
                    it.Quantity = quantity
                }
            }
}

/*
 * Builds a ConcessionTab from its API entity by copying id and name and passing the nested
 * concession items through the injected ConcessionItemMapper, whose list result is stored as an
 * array.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import com.google.inject.Inject

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionTabEntity

import unnamed.ConcessionTab

class ConcessionTabMapperImpl @Inject constructor(private val concessionItemMapper: ConcessionItemMapper)
    : ConcessionTabMapper {
    override fun map(item: ConcessionTabEntity): ConcessionTab =
            item.run {
                ConcessionTab().also {
                    it.Id = id
                    it.Name = name
                    it.ConcessionItems = concessionItemMapper.mapList(concessionItems).toTypedArray()
                }
            }
}

package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionItemEntity

import unnamed.ConcessionItem

/**
 * Maps a concession item entity to a ConcessionItem.
 */
interface ConcessionItemMapper : Mapper<ConcessionItemEntity, ConcessionItem>

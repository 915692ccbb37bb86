package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionItemEntity

import unnamed.MenuItem2

/**
 * Maps a concession item entity to a MenuItem2.
 */
interface ConcessionItemMapper : Mapper<ConcessionItemEntity, MenuItem2>

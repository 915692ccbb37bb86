package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionDiscountEntity

import unnamed.ConcessionDiscountInfo

/**
 * Maps a concession discount entity to a ConcessionDiscountInfo.
 */
interface ConcessionDiscountMapper : Mapper<ConcessionDiscountEntity, ConcessionDiscountInfo>

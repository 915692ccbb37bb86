package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionDiscountEntity

import unnamed.ConcessionDiscount2

/**
 * Maps a concession discount entity to a ConcessionDiscount2.
 */
interface ConcessionDiscountMapper : Mapper<ConcessionDiscountEntity, ConcessionDiscount2>

package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.abc.models.BookingTagInfo
import nz.co.garlerex.android.movie.mobileApi.models.BookingTagInfoEntity

/**
 * Joins the entries of a tagged booking into one booking tag info.
 */
interface BookingTagInfoMapper : Mapper<List<BookingTagInfoEntity>, BookingTagInfo>

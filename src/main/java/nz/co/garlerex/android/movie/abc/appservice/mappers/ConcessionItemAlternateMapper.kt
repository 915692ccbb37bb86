/*
 * Declares the mapper contract turning a ConcessionItemAlternateEntity into an AlternateItem.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionItemAlternateEntity

import unnamed.AlternateItem

interface ConcessionItemAlternateMapper : Mapper<ConcessionItemAlternateEntity, AlternateItem>

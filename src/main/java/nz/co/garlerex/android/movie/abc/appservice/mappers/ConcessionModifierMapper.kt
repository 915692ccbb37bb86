/*
 * Declares the Mapper contract that turns a ConcessionModifierEntity into a ConcessionModifier.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionModifierEntity

import unnamed.ConcessionModifier

interface ConcessionModifierMapper : Mapper<ConcessionModifierEntity, ConcessionModifier>

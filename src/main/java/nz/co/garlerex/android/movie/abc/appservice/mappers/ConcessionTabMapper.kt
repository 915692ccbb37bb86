/*
 * Declares the Mapper contract from ConcessionTabEntity to ConcessionTab.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionTabEntity

import unnamed.ConcessionTab

interface ConcessionTabMapper : Mapper<ConcessionTabEntity, ConcessionTab>

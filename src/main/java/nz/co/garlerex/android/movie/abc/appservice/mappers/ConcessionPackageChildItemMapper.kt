/*
 * Declares the Mapper contract that turns a ConcessionPackageChildItemEntity into a
 * ConcessionPackageChildItem.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionPackageChildItemEntity

import unnamed.ConcessionPackageChildItem

interface ConcessionPackageChildItemMapper : Mapper<ConcessionPackageChildItemEntity, ConcessionPackageChildItem>

/*
 * Two nullable lists, one of ChildConcessionItemEntity and one of ChildTicketEntity.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class PackageContentEntity(
        val concessions: List<ChildConcessionItemEntity>?,
        val tickets: List<ChildTicketEntity>?)

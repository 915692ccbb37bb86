/*
 * Child concession item whose fields are all nullable, including the integer quantity.
 */
package nz.co.garlerex.android.movie.mobileApi.models

/**
 * Quantity is a nullable Int, so callers must handle null before doing arithmetic.
 */
data class ChildConcessionItemEntity(val id: String?,
                                     val headOfficeItemCode: String?,
                                     val description: String?,
                                     val descriptionAlt: String?,
                                     val extendedDescription: String?,
                                     val extendedDescriptionAlt: String?,
                                     val quantity: Int?) {}

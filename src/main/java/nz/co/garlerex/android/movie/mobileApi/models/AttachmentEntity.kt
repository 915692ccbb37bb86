/*
 * Carries one attachment's type, raw bytes, extension and file name. The fields other than
 * attachmentType default to null.
 */
package nz.co.garlerex.android.movie.mobileApi.models

/**
 * As a data class, equals and hashCode compare attachmentData by array reference, not by content.
 */
data class AttachmentEntity constructor(val attachmentType: String? = "",
                                        val attachmentData: ByteArray? = null,
                                        val fileExtension: String? = null,
                                        val fileName: String? = null)

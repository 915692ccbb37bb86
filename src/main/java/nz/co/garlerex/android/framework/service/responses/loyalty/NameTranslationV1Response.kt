/*
 * Holds a V1 name translation, a language tag with its text, and converts it to the domain
 * NameTranslation.
 */
package nz.co.garlerex.android.framework.service.responses.loyalty

import unnamed.NameTranslation

data class NameTranslationV1Response(
    val LanguageTag: String?,
    val Text: String?
) {
    fun toDomain(): NameTranslation {
        return NameTranslation(LanguageTag, Text)
    }
}

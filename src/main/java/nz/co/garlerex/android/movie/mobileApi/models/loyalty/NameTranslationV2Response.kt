/*
 * Pairs a language tag with a name's text in that language; both default to null.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

data class NameTranslationV2Response (
    val languageTag: String? = null,
    val text: String? = null
)

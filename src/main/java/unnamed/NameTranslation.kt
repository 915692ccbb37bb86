package unnamed

/**
 * A name in one language, the language given by its tag (e.g. "en-NZ").
 */
data class NameTranslation(
        val languageTag: String?,
        val text: String?)

/*
 * Turns a stored attribute into a display model with a CDN image URL. Its identity is the short
 * name alone, and its ordering uses priority and then description.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.models

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory

data class SessionAttributeModel(
        val imageUrl: CdnUrl,
        val attributeShortName: String,
        val description: String?,
        val displayPriority: Int
) : Comparable<SessionAttributeModel> {

    companion object {
        @Suppress("SimplifyBooleanWithConstants")
        val cdnUrlFactory: ICdnUrlFactory by lazy {
            Injection.getInjector().getInstance(ICdnUrlFactory::class.java)
        }

        /**
         * Missing values get defaults: a null short name becomes empty text, and a null priority
         * becomes Int.MAX_VALUE so the attribute sorts after every attribute with a set priority.
         */
        fun fromAttributeModel(attributeModel: AttributeModel): SessionAttributeModel {
            val cdnUrl = cdnUrlFactory.createUrlForAttributeImage(attributeModel.shortName)
            return SessionAttributeModel(
                    imageUrl = cdnUrl,
                    attributeShortName = attributeModel.shortName ?: "",
                    description = attributeModel.description,
                    displayPriority = attributeModel.displayPriority ?: Int.MAX_VALUE
            )
        }
    }

    /**
     * Two models with the same short name are equal even if their priority or description differ,
     * so a hash set keeps only one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as SessionAttributeModel?

        return attributeShortName == that!!.attributeShortName
    }

    override fun hashCode(): Int {
        return attributeShortName.hashCode()
    }


    override fun compareTo(other: SessionAttributeModel): Int {
        return compareBy(SessionAttributeModel::displayPriority)
                .thenBy(String.CASE_INSENSITIVE_ORDER, { it.description ?: "" })
                .compare(this, other)
    }
}

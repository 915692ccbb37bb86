/*
 * Lists in-app message kinds and parses names into them.
 */
package nz.co.garlerex.android.movie.abc.models

enum class InAppMessageType {
    Unknown, Update, Info;

    companion object {
        fun from(string: String?) : InAppMessageType {
            try {
                // Null or case-mismatched names, such as "update", become Unknown.
                return InAppMessageType.valueOf(string!!)
            }
            catch (ignore: Throwable) {
                return Unknown
            }
        }
    }
}

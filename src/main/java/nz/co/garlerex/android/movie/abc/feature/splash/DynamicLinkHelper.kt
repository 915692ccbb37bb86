/*
 * Resolves pending or short dynamic links into Uris as Singles.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import android.net.Uri
import io.reactivex.Single

interface DynamicLinkHelper {
	fun getPendingLink(): Single<Uri>
	fun expandShortLink(shortLink : String) : Single<Uri>
}

/*
 * Checks, requests and rationale queries for Android runtime permissions; requests report a
 * granted result asynchronously.
 */
package nz.co.garlerex.android.movie.abc.permissions

import io.reactivex.Observable

interface PermissionManager {

    fun requestPermission(vararg permissions: String): Observable<Boolean>

    fun hasPermission(permission: String): Boolean

    fun shouldShowRequestRationale(vararg permissions: String): Boolean
}

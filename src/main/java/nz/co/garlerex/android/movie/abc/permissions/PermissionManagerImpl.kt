/*
 * Implements permission handling against whatever activity the context provider currently returns.
 * Each call reads that activity afresh and casts it to Activity, so every method expects a current
 * activity to exist when it is called. Requests go through RxPermissions, while checks and
 * rationale queries use the AndroidX compat helpers directly.
 */
package nz.co.garlerex.android.movie.abc.permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.inject.Inject
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider

class PermissionManagerImpl @Inject constructor(private val contextProvider: IContextProvider) : PermissionManager {

    /**
     * A new RxPermissions is built on every access, so each request binds to the activity that is
     * current at that moment.
     */
    private val rxPermissions: RxPermissions
        get() = RxPermissions(contextProvider.getCurrentActivity() as Activity)

    override fun hasPermission(permission: String): Boolean =
            ContextCompat.checkSelfPermission(contextProvider.getCurrentActivity() as Activity, permission) == PackageManager.PERMISSION_GRANTED

    override fun requestPermission(vararg permissions: String): Observable<Boolean> = rxPermissions.request(*permissions)

    override fun shouldShowRequestRationale(vararg permissions: String): Boolean {
        val activity = contextProvider.getCurrentActivity() as Activity
        // True if any single permission needs a rationale; an empty argument list gives false.
        return permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
    }
}

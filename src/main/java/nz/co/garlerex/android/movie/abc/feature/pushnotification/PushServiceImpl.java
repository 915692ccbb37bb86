/*
 * Keeps a Firebase registration token in a private preferences file together with the app
 * versionCode it was saved under. A stored token is used only if that versionCode still matches,
 * so an app upgrade makes getRegistrationId return "" and the next registerPushNotification call
 * asks Firebase for a new token. Registration goes ahead only after a Play services check that can
 * show a resolution dialog. Launch intents that carry the push flag clear the pending-notification
 * storage.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.iid.FirebaseInstanceId;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.iid.InstanceIdResult;
import com.google.android.gms.common.GoogleApiAvailability;
import javax.inject.Inject;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Handles push notification registration for this app.
 */
public class PushServiceImpl implements PushService {
    /**
     * Also used as the name of the SharedPreferences file that holds the token.
     */
    public static final String TAG = "PushService";

    public static final String PROPERTY_REG_ID = "registration_id";
    public static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Request code given to the Play services error dialog.
     */
    public final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public final VistaApplication mVistaApplication;
    public final PendingNotificationStorage mPendingNotificationStorage;
    public final INavigationController navigationController;

    @Inject
    public PushServiceImpl(VistaApplication vistaApplication, INavigationController navigationController,
                           PendingNotificationStorage pendingNotificationStorage, BusInterface bus) {
        mVistaApplication = vistaApplication;
        this.navigationController = navigationController;
        mPendingNotificationStorage = pendingNotificationStorage;
        bus.register(this);
    }

    /**
     * Returns true only when Play services reports SUCCESS. For a user-resolvable error it tries
     * to show the error dialog over the main activity and ignores any exception from that. Every
     * non-success path returns false, so the caller skips registration.
     */
    private boolean checkPlayServices() {
        final int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mVistaApplication);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                try {
                    GoogleApiAvailability.getInstance().getErrorDialog(navigationController.getMainActivity(), resultCode,
                            PLAY_SERVICES_RESOLUTION_REQUEST).show();
                } catch (Exception e) {
                    String message = "Unable to access Google Play Service: " + e.getMessage();
                }

            } else {
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    public static int getAppVersion(Context context) {
        try {
            final PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);

            // Used to stamp the stored token and to check it, so a new build produces a different
            // value.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * @return Application's {@code SharedPreferences}.
     */
    private SharedPreferences getGcmPreferences() {
        return mVistaApplication.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    /**
     * Registers the application with Firebase asynchronously.
     * <p>
     * Stores the registration ID and the app versionCode in the application's
     * shared preferences.
     */
    private void registerInBackground(final OnPushNotificationRegisteredListener listener) {
        // Asynchronous. The token is saved only on success, but the listener is notified on
        // completion, whether the task succeeded or failed.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener((OnSuccessListener<InstanceIdResult>) result -> {
            storeRegistrationId(result.getToken());
        }).addOnCompleteListener((OnCompleteListener<InstanceIdResult>) task -> {
            if (listener != null) {
                listener.onRegistrationComplete();
            }
        });
    }

    @Override
    public void clearRegistrationId() {
        // An empty string is what getRegistrationId treats as "no token". The current versionCode
        // is written along with it.
        storeRegistrationId("");
    }

    @Override
    public String getRegistrationId() {
        final SharedPreferences prefs = getGcmPreferences();
        // A missing key reads as "", which counts as unregistered.
        final String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            return "";
        }

        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        final int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        // If the version key is missing, it reads as Integer.MIN_VALUE, and Android versionCodes
        // are positive, so it can never match. For example, a token saved under version 41 while
        // the app is now at 42 gives "".
        final int currentVersion = getAppVersion(mVistaApplication);

        if (registeredVersion != currentVersion) {
            return "";
        }

        return registrationId;
    }

    @Override
    public boolean isPushNotification(Intent intent) {
        // Intents without this extra are treated as not being push notifications.
        return intent.getBooleanExtra("isPushNotification", false);
    }

    @Override
    public void processPush(Intent intent) {
        if (isPushNotification(intent)) {
            // clear pending notification storage
            mPendingNotificationStorage.removeAll();
        }
    }

    @Override
    public void registerPushNotification(final OnPushNotificationRegisteredListener listener) {
        // Registration runs only with Play services available and no usable cached token. For
        // example, a token stamped with an older versionCode comes back as "", so a new token is
        // requested.
        if (checkPlayServices()) {
            final String registrationId = getRegistrationId();
            String message = "GCM registration id:" + registrationId;
            if (registrationId.isEmpty()) {
                registerInBackground(listener);
            }
        }
        // This call happens right away, whether or not Firebase registration was started. When
        // background registration does run, the listener is called here and again when that task
        // completes.
        if (listener != null) {
            listener.onRegistrationComplete();
        }
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param regId registration ID
     */
    @Override
    public void storeRegistrationId(String regId) {
        final SharedPreferences prefs = getGcmPreferences();
        // Saving the current versionCode next to the token lets getRegistrationId reject the token
        // after an upgrade.
        int appVersion = getAppVersion(mVistaApplication);
        String message = "Saving regId on app version " + appVersion;
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply();
    }
}

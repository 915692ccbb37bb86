/*
 * Starts a phone call by passing the injected Context and the number to
 * ExternalIntentLauncher.launchDialler, then returns the launcher's boolean result unchanged.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import android.content.Context;

import nz.co.garlerex.android.movie.abc.ExternalIntentLauncher;

import com.google.inject.Inject;

public class PhoneCallServiceImpl implements PhoneCallService {

    public final Context context;

    @Inject
    public PhoneCallServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean call(String number) {

        return ExternalIntentLauncher.launchDialler(context, number);
    }
}

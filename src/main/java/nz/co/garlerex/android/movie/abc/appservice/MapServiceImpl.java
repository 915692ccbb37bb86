/*
 * Opens navigation to a cinema by passing the injected Context and the cinema to
 * ExternalIntentLauncher.launchNavigation, then returns that launcher's boolean result unchanged.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import android.content.Context;

import nz.co.garlerex.android.movie.abc.ExternalIntentLauncher;
import nz.co.garlerex.android.movie.abc.models.Cinema;

import com.google.inject.Inject;

public class MapServiceImpl implements MapService {

    public final Context context;

    @Inject
    public MapServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean openNavigation(Cinema cinema) {
        return ExternalIntentLauncher.launchNavigation(context, cinema);
    }
}

/*
 * Registers the fragment with the injected event bus on resume and unregisters it on pause, so
 * subclass bus handlers run only while the fragment is resumed. The bus field is filled by the
 * injection in VistaFragment.onCreate, which runs before onResume.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments;

import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;

import javax.inject.Inject;

public abstract class VistaBusFragment extends VistaFragment {

    // ////////////////////////////////////////////////////
    //  Fields
    // ////////////////////////////////////////////////////

    @Inject
    public BusInterface bus;

    // ////////////////////////////////////////////////////
    //  Life Cycle Callbacks
    // ////////////////////////////////////////////////////

    @Override
    public void onPause() {
        bus.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
    }


}

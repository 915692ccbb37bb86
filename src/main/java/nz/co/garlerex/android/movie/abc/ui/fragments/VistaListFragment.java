/*
 * Hosts a vertically scrolling RecyclerView for a list fragment, inflating the layout from
 * getListLayout and finding the list by getListId, while keeping the fragment and its adapter
 * registered on the event bus. onCreate injects the rotation manager and bus, which onCreateView
 * and onActivityCreated then rely on. The fragment is on the bus from onActivityCreated until
 * onDestroyView. The adapter stays registered from setListAdapter until it is replaced or the
 * fragment detaches. Subclasses supply getItem and setFilters.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.VistaAdapter;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.ui.utils.RotationManager;

import com.google.common.base.Predicate;
import javax.inject.Inject;

/**
 * Base abstract class to represent a list fragment which will have items filtered.
 */
public abstract class VistaListFragment<T> extends Fragment {

    /**
     * The adapter last passed to setListAdapter, kept so that the same object can be unregistered
     * from the bus when it is replaced or the fragment detaches.
     */
    public RecyclerView.Adapter mAdapter;

    /**
     * Set in onCreateView from the list_empty_container view and stays null before then.
     */
    public ViewGroup mEmptyViewContainer;

    public RecyclerView recyclerView;

    @Inject
    public RotationManager mRotationManager;

    @Inject
    public BusInterface bus;

    /**
     * Registers the current list adapter with the {@link nz.co.garlerex.android.movie.abc.eventbus.BusInterface}
     */
    private void registerAdapterWithEventBus() {
        // The adapter may not be set yet, or may have been cleared with setListAdapter(null).
        if (mAdapter != null) {
            this.bus.register(mAdapter);
        }
    }

    /**
     * Unregisters the current list adapter with the {@link nz.co.garlerex.android.movie.abc.eventbus.BusInterface}
     */
    private void unregisterAdapterFromEventBus() {
        if (mAdapter != null) {
            this.bus.unregister(mAdapter);
        }
    }

    public ViewGroup getEmptyViewContainer() {
        return mEmptyViewContainer;
    }

    /**
     * Returning null leaves the root view with no content description; subclasses override this to
     * give one.
     */
    public String getContentDescription() {
        return null;
    }

    public abstract T getItem(int index);

    public int getListId() {
        return android.R.id.list;
    }

    public int getListLayout() {
        return R.layout.list_base;
    }

    /**
     * Needs onCreateView to have run first, because recyclerView and its layout manager are only
     * set there.
     */
    public Parcelable getRecyclerViewLayoutManagerState() {
        return recyclerView.getLayoutManager().onSaveInstanceState();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView, so the fragment receives events only while
        // its view exists.
        this.bus.register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run in onCreate, before onCreateView uses mRotationManager and onActivityCreated
        // uses bus.
        Injection.getInjector().injectMembers(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(getListLayout(), container, false);
        mEmptyViewContainer = root.findViewById(R.id.list_empty_container);

        // Runs on every view creation, so the orientation setting is reapplied each time the view
        // is rebuilt.
        mRotationManager.setRequestedOrientationFromSettings(getActivity());

        recyclerView = root.findViewById(getListId());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        root.setContentDescription(getContentDescription());

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.bus.unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The adapter is unregistered here and not in onDestroyView, so it stays registered while
        // the view is torn down and rebuilt.
        unregisterAdapterFromEventBus();
    }

    public void restoreRecyclerViewLayoutManagerState(Parcelable recyclerViewLayoutManagerState) {
        // A null state means nothing was saved, so the layout manager keeps its current position.
        if (recyclerViewLayoutManagerState != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewLayoutManagerState);
        }
    }

    public void scrollToPosition(int position) {
        recyclerView.getLayoutManager().scrollToPosition(position);
    }

    public void setListAdapter(RecyclerView.Adapter adapter) {
        // The old adapter, still held in mAdapter, is unregistered before the field is
        // overwritten; setting the same adapter again unregisters and re-registers it, so it is
        // never registered twice.
        recyclerView.setAdapter(adapter);
        unregisterAdapterFromEventBus();
        mAdapter = adapter;
        if (mAdapter == null) {
            return;
        }
        registerAdapterWithEventBus();
        // Only a VistaAdapter is filled from its data provider straight away; other adapters are
        // attached as they are.
        if (mAdapter instanceof VistaAdapter) {
            VistaAdapter vistaAdapter = (VistaAdapter) mAdapter;
            vistaAdapter.populateAdapterFromDataProvider();
        }
    }

    /**
     * Updates the list with the specified filters
     *
     * @param filters Filters
     */
    public abstract void setFilters(List<Predicate<T>> filters);
}

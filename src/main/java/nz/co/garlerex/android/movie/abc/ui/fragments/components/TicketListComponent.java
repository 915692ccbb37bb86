/*
 * Lists the tickets for the session held in OrderState through a TicketListAdapter that
 * onActivityCreated builds. The fragment forwards filtering, item lookup, enabling, disabling and
 * reload calls to it. onSaveInstanceState stores voucher entry state and the recycler's layout
 * state. The next onActivityCreated reads both back from that bundle. A selection listener may be
 * set before or after the adapter exists: it is kept in a field and handed to the adapter when
 * built. Several forwarding methods require onActivityCreated to have run first.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaListFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewModel;

import com.google.common.base.Predicate;
import timber.log.Timber;
import com.google.inject.Inject;

public class TicketListComponent extends VistaListFragment<SelectedTickets.TicketTracker> implements TicketListAdapter.ITicketListScrollManager
{
    /**
     * Bundle key for the recycler's layout manager state, written in onSaveInstanceState and read
     * in restoreRecyclerViewState.
     */
    public static String RECYCLER_VIEW_LAYOUT_MANAGER_STATE_KEY = "recyclerViewLayoutManagerStateKey";

    public TicketListAdapter mTicketListAdapter;
    /**
     * Kept here so a listener set before onActivityCreated still reaches the adapter when it is
     * built.
     */
    public TicketListAdapter.TicketSelectionChangeListener mTicketSelectionChangeListener;

    @Inject
    public OrderState mOrderState;

    @Inject
    public ICollapsingToolbarManager.ICollapsingToolbarManagerProvider collapsingToolbarManagerProvider;

    @Inject
    public UiFlowSettings mUiFlowSettings;

    @Inject
    public DataProvider dataProvider;

    @Inject
    public LoyaltySettings mLoyaltySettings;

    public static TicketListComponent newInstance()
    {
        return new TicketListComponent();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        bus.register(this);

        String sessionId = mOrderState.getIndexingSessionId().getValue();
        TicketVoucherEntryViewModel.VoucherEntryStateData voucherEntryStateData =
                TicketVoucherEntryViewModel.VoucherEntryStateData.restoreFromBundle(savedInstanceState);

        // Voucher entry state from the saved bundle goes into the new adapter, so it survives
        // recreation.
        mTicketListAdapter = new TicketListAdapter(getActivity(), getEmptyViewContainer(), sessionId, voucherEntryStateData, this);
        // Header 0 is always added; header 1 only when a wheelchair access info URL is configured.
        mTicketListAdapter.addHeader(0);
        if (!TextUtils.isEmpty(mUiFlowSettings.getWheelchairAccessibleInfoUrl())) {
            mTicketListAdapter.addHeader(1);
        }
        mTicketListAdapter.setTicketSelectionChangeListener(mTicketSelectionChangeListener);

        try
        {
            // A NoDataAvailableException is only logged, so setup continues and the adapter is
            // attached either way.
            dataProvider.getTicketData().getTicketsForSession(mOrderState.getIndexingSessionId().getValue()).isEmpty();
        }
        catch (NoDataAvailableException e)
        {
            Timber.d(e, "onActivityCreated");
        }

        setListAdapter(mTicketListAdapter);
        // Runs after the adapter is attached, so the restored layout state applies to a list that
        // has items.
        restoreRecyclerViewState(savedInstanceState);
    }

    public void onHidden()
    {
        // Requires the adapter, so this must follow onActivityCreated.
        mTicketListAdapter.clearVoucherEntryStateData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // The adapter is null if state is saved before onActivityCreated; voucher data is then not
        // saved, but layout state still is.
        if (mTicketListAdapter != null)
        {
            mTicketListAdapter.getVoucherStateData().saveToBundle(outState);
        }

        outState.putParcelable(RECYCLER_VIEW_LAYOUT_MANAGER_STATE_KEY, getRecyclerViewLayoutManagerState());
    }

    private void restoreRecyclerViewState(final Bundle savedInstanceState)
    {
        if (savedInstanceState == null)
        {
            return;
        }

        final Parcelable recyclerViewLayoutManagerState = savedInstanceState.getParcelable(RECYCLER_VIEW_LAYOUT_MANAGER_STATE_KEY);
        if (recyclerViewLayoutManagerState == null)
        {
            return;
        }

        restoreRecyclerViewLayoutManagerState(recyclerViewLayoutManagerState);
    }

    @Override
    public String getContentDescription()
    {
        return "Tickets List";
    }

    public void reloadTickets()
    {
        if (mTicketListAdapter != null)
        {
            // Fetches data, reapplies filters, then scrolls to the top; does nothing before the
            // adapter exists.
            mTicketListAdapter.retrieveTicketData();
            updateFilters();
            recyclerView.scrollToPosition(0);
        }
    }

    private void addTotalsFooter()
    {
    }

    @Override
    public void setFilters(List<Predicate<SelectedTickets.TicketTracker>> filters)
    {
        // Requires the adapter built in onActivityCreated.
        mTicketListAdapter.setFilter(filters);
    }

    @Override
    public SelectedTickets.TicketTracker getItem(final int position)
    {
        return mTicketListAdapter.getItem(position);
    }

    public void setTicketSelectionChangeListener(TicketListAdapter.TicketSelectionChangeListener listener)
    {
        mTicketSelectionChangeListener = listener;

        if (mTicketListAdapter != null)
        {
            mTicketListAdapter.setTicketSelectionChangeListener(listener);
        }
    }

    public void disableControls()
    {
        mTicketListAdapter.disableControls();
    }

    public void enableControls()
    {
        mTicketListAdapter.enableControls();
    }

    public void updateFilters()
    {
        mTicketListAdapter.updateFilters();
    }

    public void handleBarcodeScanSuccessful()
    {
        if (mTicketListAdapter != null && mTicketListAdapter.getItemCount() > 0)
        {
            // Scrolls to the last item, e.g. position 7 of 8; does nothing when the list is empty
            // or the adapter does not exist yet.
            scrollToPosition(mTicketListAdapter.getItemCount() - 1);
        }
    }
}

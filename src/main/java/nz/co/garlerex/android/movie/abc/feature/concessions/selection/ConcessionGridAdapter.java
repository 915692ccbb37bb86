/*
 * Feeds a RecyclerView grid of concession items, whose rows are built and bound by
 * ConcessionItemViewHolder. Rows come only from the list handed to setData, because
 * populateAdapterFromDataProvider just logs. Each holder gets the injected order, loyalty, string,
 * settings, selection, image and CDN services, plus the pager fragment as its click callback. The
 * adapter registers itself on the event bus when it is constructed. It redraws every row when a
 * concession popup finishes or an activity result arrives, so each cell reads its badge count and
 * prices again.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.VistaAdapter;
import nz.co.garlerex.android.movie.abc.appservice.FeeService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemWithQuantity;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupDidFinishEvent;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.OrderPricing;
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory;

import com.google.inject.Inject;
import timber.log.Timber;
import com.squareup.otto.Subscribe;

public class ConcessionGridAdapter extends VistaAdapter<ConcessionItemWithQuantity, RecyclerView.ViewHolder>
{
    @Inject
    public OrderState orderState;
    @Inject
    public BusInterface bus;
    @Inject
    public Picasso picasso;
    @Inject
    public PaymentSettings paymentSettings;
    @Inject
    public AppSettings appSettings;
    @Inject
    public LoyaltySettings loyaltySettings;
    @Inject
    public LoyaltyService loyaltyService;
    @Inject
    public StringResources stringResources;
    @Inject
    public FeeService feeService;
    @Inject
    public OrderPricing orderPricing;
    @Inject
    public ICdnUrlFactory cdnUrlFactory;
    @Inject
    public SelectedConcessions selectedConcessions;

    public final int numColumnsConcessionGrid;
    public final ConcessionPagerFragment concessionPagerFragment;
    public final CurrencyDisplayFormatting currencyDisplayFormatting;
    public List<ConcessionItemWithQuantity> listOfConcessionItemsWithQuantities;

    /**
     * paymentSettings and bus are injected fields used inside this constructor, so they must be
     * filled by the time super(...) returns. bus.register on a null bus would throw
     * NullPointerException.
     */
    public ConcessionGridAdapter(Activity context, ConcessionPagerFragment concessionPagerFragment, int numColumnsConcessionGrid, ViewGroup concessionScrollView)
    {
        super(context, concessionScrollView);

        this.numColumnsConcessionGrid = numColumnsConcessionGrid;
        this.concessionPagerFragment = concessionPagerFragment;
        currencyDisplayFormatting = new CurrencyDisplayFormatting(paymentSettings, null);
        bus.register(this);

        // Starts empty, so getItemCount returns 0 until setData supplies rows.
        listOfConcessionItemsWithQuantities = new ArrayList<>();
    }

    public static final int VIEW_TYPE_NORMAL = 1;
    public static final int VIEW_TYPE_FOOTER = 2;

    @Override
    public int getItemCount()
    {
        return listOfConcessionItemsWithQuantities.size();
    }

    @Override
    public void populateAdapterFromDataProvider()
    {
        Timber.d("populateAdapterFromDataProvider", new Object[0]);
    }

    /**
     * Position must lie in 0..size-1 of the current list, or List.get throws
     * IndexOutOfBoundsException.
     */
    @Override
    public Object getObject(int position)
    {
        return listOfConcessionItemsWithQuantities.get(position);
    }

    /**
     * Redraws every row so that each visible holder re-reads its badge count from
     * SelectedConcessions.
     */
    @Subscribe
    public void on(ConcessionPopupDidFinishEvent event)
    {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder creates a ConcessionItemViewHolder for every
        // viewType.
        ConcessionItemWithQuantity concessionItemWithQuantity = (ConcessionItemWithQuantity) getObject(position);
        ((ConcessionItemViewHolder) holder).bind(concessionItemWithQuantity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false so that RecyclerView adds the view itself. The parent is still
        // passed so the layout params from the item layout are resolved.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.concession_grid_item, parent, false);
        // The pager fragment is passed where the holder expects its ConcessionGridItemCallback, so
        // taps on any cell are reported to it.
        return new ConcessionItemViewHolder(itemView, orderState, currencyDisplayFormatting, concessionPagerFragment, loyaltyService, stringResources, appSettings, selectedConcessions, picasso, cdnUrlFactory, numColumnsConcessionGrid);
    }

    public void setData(List<ConcessionItemWithQuantity>  listOfConcessionItemsWithQuantities)
    {
        // Keeps the caller's list itself, not a copy. Later changes to that list show after the
        // next notify, and a null list would make getItemCount throw.
        this.listOfConcessionItemsWithQuantities = listOfConcessionItemsWithQuantities;
        notifyDataSetChanged();
    }

    @Subscribe
    public void on(ActivityResultEvent event)
    {
        notifyDataSetChanged();
    }
}

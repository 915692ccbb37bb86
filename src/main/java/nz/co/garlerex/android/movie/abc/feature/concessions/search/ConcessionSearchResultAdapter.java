/*
 * Renders viewModel.searchResultRows as a RecyclerView of concession rows grouped under tab-title
 * sub-headers. A list-change callback on the view model calls setData on every change. setData
 * collects one ListSubHeader per tab title and then gives the rows to setUnfilteredData, with this
 * adapter as the Callable that maps each row to its header. The callback is registered in the
 * constructor, removed when the RecyclerView leaves the window, and re-added with a refresh when
 * it returns. Tapping a row first checks the loyalty restriction, then opens the concession popup
 * after a short delay.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.VistaAdapter;
import nz.co.garlerex.android.movie.abc.alerts.AlertManager;
import nz.co.garlerex.android.movie.abc.alerts.AlertType;
import nz.co.garlerex.android.movie.abc.appservice.IKeyboardService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemWithQuantity;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupActivity;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.interfaces.Callable;
import nz.co.garlerex.android.movie.abc.models.ListSubHeader;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

import javax.inject.Inject;
import androidx.databinding.ObservableList;
import nz.co.garlerex.android.framework.model.Concession;

public class ConcessionSearchResultAdapter extends VistaAdapter<ConcessionSearchResult, RecyclerView.ViewHolder> implements ConcessionSearchResultEvents, Callable<ConcessionSearchResult, ListSubHeader> {

    /**
     * getItemViewType returns only these two values, so onCreateViewHolder and onBindViewHolder
     * switch on the same pair.
     */
    public static final int VIEW_TYPE_NORMAL = 1;
    public static final int VIEW_TYPE_LISTHEADER_HEADER_VIEW = 2;

    public final Activity activity;

    @Inject
    public ConcessionSearchService concessionSearchService;

    @Inject
    public IKeyboardService keyboardService;

    @Inject
    public Picasso picasso;

    @Inject
    public AlertManager alertManager;

    @Inject
    public CurrencyDisplayFormatting currencyDisplayFormatting;
    @Inject
    public PaymentSettings paymentSettings;
    @Inject
    public SelectedConcessions selectedConcessions;
    @Inject
    public OrderState orderState;
    @Inject
    public LoyaltyService loyaltyService;

    /**
     * Filled by showEmptyMessage when no rows remain.
     */
    public ViewGroup mEmptyViewContainer;

    /**
     * Rebuilt at the start of every setData, before setUnfilteredData, so call() always sees
     * headers for the current rows.
     */
    public ConcessionSearchSubHeaders concessionSearchSubHeaders;

    public final ConcessionSearchFragment concessionSearchFragment;
    public final ConcessionsSearchViewModel viewModel;

    private ObservableList.OnListChangedCallback<ObservableList<ConcessionSearchResult>> listChangedCallback;
    /**
     * Prevents a second registration on the first attach, since the constructor has already
     * registered the callback.
     */
    private boolean listCallbackRegistered;

    public ConcessionSearchResultAdapter(Activity activity, ConcessionSearchFragment concessionSearchFragment, ViewGroup emptyView, ConcessionsSearchViewModel viewModel) {

        super(activity, emptyView);

        this.mEmptyViewContainer = emptyView;
        this.activity = activity;
        this.concessionSearchFragment = concessionSearchFragment;
        this.viewModel = viewModel;

        // Registering right away means rows set before the list is attached still trigger setData.
        bindViewModel();
    }

    private void bindViewModel() {

        // Every kind of change leads to a full rebuild; the reported positions and counts are
        // ignored.
        listChangedCallback = new ObservableList.OnListChangedCallback<ObservableList<ConcessionSearchResult>>() {

            @Override
            public void onChanged(ObservableList<ConcessionSearchResult> sender) {
                setData();
            }

            @Override
            public void onItemRangeChanged(ObservableList<ConcessionSearchResult> sender, int positionStart, int itemCount) {
                setData();
            }

            @Override
            public void onItemRangeInserted(ObservableList<ConcessionSearchResult> sender, int positionStart, int itemCount) {
                setData();
            }

            @Override
            public void onItemRangeMoved(ObservableList<ConcessionSearchResult> sender, int fromPosition, int toPosition, int itemCount) {
                setData();
            }

            @Override
            public void onItemRangeRemoved(ObservableList<ConcessionSearchResult> sender, int positionStart, int itemCount) {
                setData();
            }
        };
        viewModel.searchResultRows.addOnListChangedCallback(listChangedCallback);
        listCallbackRegistered = true;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View v) {
                // On the first attach the callback is already registered and nothing happens.
                // After a detach, it is re-added and setData runs to catch changes made while it
                // was detached.
                if (!listCallbackRegistered) {
                    viewModel.searchResultRows.addOnListChangedCallback(listChangedCallback);
                    listCallbackRegistered = true;
                    setData();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // While detached, list changes no longer call into the adapter.
                viewModel.searchResultRows.removeOnListChangedCallback(listChangedCallback);
                listCallbackRegistered = false;
            }
        });
    }

    /**
     * The rows come only from the view model through setData.
     */
    @Override
    public void populateAdapterFromDataProvider() {
        // Do nothing. The data is supplied from the view model's search result rows in setData()
    }

    private void setData() {

        // A fresh map each time means tabs with no current results lose their header.
        concessionSearchSubHeaders = new ConcessionSearchSubHeaders();

        for (ConcessionSearchResult concessionSearchResult : viewModel.searchResultRows) {

            // Rows in tabs Drinks, Snacks, Drinks produce two headers; the repeated Drinks is
            // ignored by add.
            concessionSearchSubHeaders.add(concessionSearchResult);
        }

        // With no rows, the empty container gets the try-another-selection message.
        if (viewModel.searchResultRows.isEmpty()) {
            showEmptyMessage();
        }

        // Passing this as the Callable lets each row be mapped to its sub-header through call().
        this.setUnfilteredData(viewModel.searchResultRows, this);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // A position holds either a result row or a ListSubHeader; anything that is not a header
        // is treated as a normal row.
        Object object = getObject(position);
        int viewType = VIEW_TYPE_NORMAL;

        if (object instanceof ListSubHeader) {

            viewType = VIEW_TYPE_LISTHEADER_HEADER_VIEW;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {

            case VIEW_TYPE_NORMAL:

                ConcessionSearchResult concessionSearchResult = (ConcessionSearchResult) getObject(position);
                ConcessionItemWithQuantity concessionItemWithQuantity = concessionSearchResult.getConcessionItemWithQuantity();

                // The model is built on every bind, so notifyDataSetChanged shows current values.
                // The row view receives this adapter so it can report taps through onRowTapped.
                ConcessionSearchResultModel resultModel = concessionSearchService.buildConcessionSearchResultModel(concessionItemWithQuantity);
                ((ConcessionSearchResultView)holder.itemView).populateModel(resultModel, this);

                break;

            case VIEW_TYPE_LISTHEADER_HEADER_VIEW:

                ListSubHeader subHeader = (ListSubHeader) getObject(position);
                // The header row displays the sub-header's text through a model built by the
                // search service.
                ConcessionSearchResultHeaderModel headerModel = concessionSearchService.buildConcessionSearchResultHeaderModel(subHeader.getHeaderText());
                ((ConcessionSearchResultHeaderView)holder.itemView).populateModel(headerModel);

                break;

            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null only for a view type other than the two above, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        LinearLayout linearLayout;

        switch (viewType) {

            case VIEW_TYPE_NORMAL:

                linearLayout = new ConcessionSearchResultView(parent.getContext());
                // Rows fill the parent's width and wrap their content's height.
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new ConcessionSearchResultViewHolder(linearLayout);

                break;

            case VIEW_TYPE_LISTHEADER_HEADER_VIEW:

                linearLayout = new ConcessionSearchResultHeaderView(parent.getContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new HeaderViewHolder(linearLayout);

                break;

            default:
                break;
        }

        return viewHolder;
    }

    /**
     * A plain holder; the header view binds itself through populateModel.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {

            super(itemView);
        }
    }

    private class ConcessionSearchResultViewHolder extends RecyclerView.ViewHolder {

        public ConcessionSearchResultViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Events
     */
    @Override
    public void onRowTapped(final Concession concession) {

        // The keyboard is hidden before any alert or popup is shown.
        keyboardService.hideKeyboard();

        // A loyalty-restricted item with no member logged in shows an alert, and the popup is not
        // opened.
        if (concession.isRestrictToLoyalty() && (loyaltyService.isMemberLoggedIn() == false)) {

            alertManager.showAlertDialog(activity, AlertType.BUCKET_A, R.string.concession_loyalty_restricted_item_message);
            return;
        }

        // The popup opens POST_DELAYED_TIME_IN_MILLIS after the keyboard hide is requested. Request
        // code CONCESSION_ITEM_SELECTION_REQUEST_CODE is the one the fragment's onActivityResult
        // checks.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                ConcessionPopupActivity.Companion.startForAdding(concession, concessionSearchFragment, MainActivity.CONCESSION_ITEM_SELECTION_REQUEST_CODE);
            }
        }, POST_DELAYED_TIME_IN_MILLIS);
    }


    /**
     * Helpers
     */
    public void showEmptyMessage() {

        // The message view is inflated with the container as parent for layout params but not
        // attached, then added by hand.
        LayoutInflater inflater = (LayoutInflater) getActivityContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View messageView = inflater.inflate(R.layout.list_empty_generic, mEmptyViewContainer, false);
        // Clearing first keeps at most one message in the container across repeated empty results.
        mEmptyViewContainer.removeAllViews();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mEmptyViewContainer.addView(messageView, 0, lp);
        // The cast requires the root of list_empty_generic to be a TextView.
        TextView emptyMessage = (TextView) messageView;

        int emptyRes = R.string.list_concession_empty_try_another_selection;
        emptyMessage.setText(emptyRes);
    }

    /**
     * Call method
     */
    @Override
    public ListSubHeader call(ConcessionSearchResult concessionSearchResult) {

        // Every row given to setUnfilteredData had its title added just before in setData, so null
        // is returned only for results outside that list.
        return concessionSearchSubHeaders.getSubHeader(concessionSearchResult);
    }

    public class ConcessionSearchSubHeaders {

        /**
         * One header per distinct tab title.
         */
        public Map<String, ListSubHeader> subHeaderDict;

        public ConcessionSearchSubHeaders() {

            subHeaderDict = new HashMap<String, ListSubHeader>();
        }

        public void add(ConcessionSearchResult concessionSearchResult) {

            String tabTitle = concessionSearchResult.getTabTitle();

            if (!subHeaderDict.containsKey(tabTitle)) {

                // Only the first occurrence of a title creates a header; later rows with the same
                // title reuse it.
                subHeaderDict.put(tabTitle, new ListSubHeader(tabTitle, 0));
            }
        }

        public ListSubHeader getSubHeader(ConcessionSearchResult concessionSearchResult) {

            if (subHeaderDict.containsKey(concessionSearchResult.getTabTitle())) {

                return subHeaderDict.get(concessionSearchResult.getTabTitle());
            }

            return null;
        }
    }

    /**
     * Delay in milliseconds between the keyboard hide request and opening the popup.
     */
    public static final int POST_DELAYED_TIME_IN_MILLIS = 50;
}

package nz.co.garlerex.android.movie.abc.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.interfaces.Callable;
import nz.co.garlerex.android.movie.abc.models.ListSubHeader;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter;

import com.google.common.collect.Iterables;
import javax.inject.Inject;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicates;
import unnamed.Section;
import unnamed.SectionedList;
import com.google.common.collect.Lists;
import com.google.common.base.Predicate;

/**
 * A generic base class for the app's adapters. Performs control of the empty view, as well as
 * maintaining the dataset of items of the specified type <T>.
 *
 * It also holds the lists of header and footer view types placed around the main content and
 * notifies the adapter about changes in the main content.
 *
 * @param <T> The type of items being displayed.
 * @param <S> The type of the view holder being used.
 */
public abstract class VistaAdapter<T, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<S> {

    /** The context used for inflating views. */
    public final Context context;

    /** The container of the empty view. */
    public final ViewGroup mEmptyViewContainer;

    /** The unfiltered Collection of items that will be stored in this adapter. */
    public List<T> mUnfilteredList;
    /** The filtered Collection of items that will be filtered for this adapter. */
    public List<T> mFilteredList;

    public SectionedList<ListSubHeader, T> mSectionedItems;
    public SectionedList<ListSubHeader, T> mFilteredSectionedItems;
    public Callable<T, ListSubHeader> mSectionFunc;

    public List<Predicate<T>> mFilters;

    public int previousMainItemCount;

    public final List<Integer> listOfFooterViewTypes;
    public final List<Integer> listOfHeaderViewTypes;

    @Inject
    public ISnackbarPresenter mSnackbarPresenter;

    public VistaAdapter(final Context inContext, final ViewGroup inEmptyViewContainer) {
        // Only null is rejected here. getActivityContext, getVistaApplication and getZeroSizeView
        // cast the context to Activity, so a non-Activity context fails there.
        Preconditions.checkArgument(inContext != null, "You must supply an Activity context.");

        context = inContext;
        mEmptyViewContainer = inEmptyViewContainer;

        mFilteredList = new ArrayList<>();
        mUnfilteredList = new ArrayList<>();
        listOfHeaderViewTypes = new ArrayList<>();
        listOfFooterViewTypes = new ArrayList<>();

        // Injection is skipped when no injector exists, so mSnackbarPresenter may stay null. The
        // snackbar methods check for that.
        if (Injection.getInjector() != null) {
            Injection.getInjector().injectMembers(this);
        }
    }

    /**
     * Populate the contents of this adapter from a data provider or similar. This method should be
     * implemented by the concrete sub class to provide the data it represents.
     */
    public abstract void populateAdapterFromDataProvider();

    /**
     * Adds a view type to the list of header view types shown above the main content.
     */
    public void addHeader(final int viewType) {
        listOfHeaderViewTypes.add(viewType);
    }

    /**
     * Adds a view type to the list of footer view types shown below the main content.
     */
    public void addFooter(final int viewType) {
        listOfFooterViewTypes.add(viewType);
    }

    /**
     * addFooter accepts duplicates, and each duplicate adds another footer row.
     */
    public void addFooterIfNotYetAdded(final int viewType) {
        if (!listOfFooterViewTypes.contains(viewType)) {
            addFooter(viewType);
        }
    }

    /**
     * Given a position in the recycler list, it returns the index in the main content, which
     * has to take into account the header view types.
     */
    private int calculateMainContentPosition(final int position) {
        return position - listOfHeaderViewTypes.size();
    }

    /**
     * For example, with 1 header and 4 items, position 5 is footer index 0.
     */
    private int calculateFooterPosition(final int position) {
        return position - listOfHeaderViewTypes.size() - getMainContentSize();
    }

    public boolean isPositionFooter(final int position) {

        // With no footers, every position past the headers counts as main content.
        if (listOfFooterViewTypes.isEmpty()) {
            return false;
        }

        final int mainContentSize = getMainContentSize();
        final int startingPositionFooter = mainContentSize + listOfHeaderViewTypes.size();
        return position >= startingPositionFooter;
    }

    public boolean isPositionHeader(final int position) {

        if (listOfHeaderViewTypes.isEmpty()) {
            return false;
        }

        return position < listOfHeaderViewTypes.size();
    }

    /**
     * Footers always occupy the last rows. For example, 8 items in total with 2 footers refreshes
     * rows 6 and 7.
     */
    public void notifyFooterContentChanged () {
        notifyItemRangeChanged(getItemCount() - listOfFooterViewTypes.size(),
                listOfFooterViewTypes.size());
    }

    /**
     * Set a filter predicate on the adapter, holding out objects not meeting the criteria.
     */
    public void setFilter(final List<Predicate<T>> filters) {
        mFilters = filters;
        updateFilteredList();
    }

    /**
     * Called when the main content of the adapter changes, this method notifies the adapter
     * about the changed, inserted or removed rows of the main content, offset by the header items.
     */
    private void notifyMainContentChanged() {
        if (hasStableIds()) {
            // There is no way to tell the RecyclerView which items have changed, so just update
            // everything.
            notifyDataSetChanged();
        } else {
            // Notify the view of the item changes so it can better display them.
            int newMainItemCount = getMainContentSize();
            // Without stable ids the rows of the main content are shifted by the header count. For
            // example, with 2 headers, 5 old and 8 new items, rows 2 to 6 are marked changed and 3
            // rows are inserted at 7. This relies on previousMainItemCount holding the size from
            // the last notification.
            if (previousMainItemCount < newMainItemCount) {
                // Update the changed items.
                notifyItemRangeChanged(
                        listOfHeaderViewTypes.size(), previousMainItemCount);
                // Insert new items.
                notifyItemRangeInserted(
                        listOfHeaderViewTypes.size() + previousMainItemCount,
                        newMainItemCount - previousMainItemCount);
            } else if (previousMainItemCount > newMainItemCount) {
                // Update the remaining rows.
                notifyItemRangeChanged(listOfHeaderViewTypes.size(), newMainItemCount);
                // For example, with 2 headers, 8 old and 5 new items, rows 2 to 6 are marked
                // changed and 3 rows are removed from 7.
                notifyItemRangeRemoved(
                        listOfHeaderViewTypes.size() + newMainItemCount,
                        previousMainItemCount - newMainItemCount);
            } else if (previousMainItemCount == newMainItemCount && newMainItemCount > 0) {
                // Update all rows.
                notifyItemRangeChanged(listOfHeaderViewTypes.size(), newMainItemCount);
            }
            // Record the size just notified, so the next call can work out the inserted or removed
            // range.
            previousMainItemCount = getMainContentSize();
        }
    }

    public Activity getActivityContext() {
        return (Activity)context;
    }

    public VistaApplication getVistaApplication() {
        return (VistaApplication)getActivityContext().getApplication();
    }


    /**
     * Returns the number of items returned by getMainContentSize, plus the number
     * of items in the list of header and footer view types.
     */
    @Override
    public int getItemCount() {
        return listOfHeaderViewTypes.size() + listOfFooterViewTypes.size() + getMainContentSize();
    }

    /**
     * Get the concrete item type represented at a given position in the adapter.
     */
    public T getItem(final int position) {
        // Unchecked cast. For header or footer positions the Integer view type is returned typed
        // as T, and a mismatch only fails where the caller uses it.
        return (T)getObject(position);
    }

    /**
     * Returns the element (header type, footer type or main content item) at the position given,
     * or null if the position is out of range.
     *
     * If it is main content, it will return the item from the filtered sectioned items or the
     * filtered list.
     */
    public Object getObject(final int position) {
        // Headers come first, then footers, then main content. A header or footer position returns
        // its view type as an Integer, not an item.
        if (position < getItemCount()) {
            if (isPositionHeader(position)) {
                return listOfHeaderViewTypes.get(position);
            } else if (isPositionFooter(position)) {
                return listOfFooterViewTypes.get(calculateFooterPosition(position));
            } else {
                final int listIndex = calculateMainContentPosition(position);
                if (mFilteredSectionedItems != null) {
                    return mFilteredSectionedItems.getItem(listIndex);
                } else {
                    return mFilteredList.get(listIndex);
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Sectioned items take precedence over the flat filtered list.
     */
    public int getMainContentSize() {
        if (mFilteredSectionedItems != null) {
            return mFilteredSectionedItems.size();
        } else if (mFilteredList != null) {
            return mFilteredList.size();
        } else {
            return 0;
        }
    }

    /**
     * Show a retryable empty view with a "Retry" button which can be pressed to retry a failed
     * operation.
     * @param resourceId the resId of the message.
     * @param onClickListener the listener to setOnClickListener the "Retry" Button.
     */
    public void showRetryableEmptyMessage(@StringRes int resourceId, View.OnClickListener onClickListener) {
        View v = setEmptyView(R.layout.list_empty_retry);
        if (v == null) {
            return;
        }

        TextView message = (TextView) v.findViewById(R.id.list_empty_retry_text);
        if (message != null) {
            message.setText(resourceId);
        }

        Button retryButton = (Button) v.findViewById(R.id.list_empty_retry_button);
        if (retryButton == null) {
            return;
        }

        // A null listener hides the button, leaving only the message.
        if (onClickListener == null) {
            retryButton.setVisibility(View.GONE);
        } else {
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Show the loading empty view with the given message.
     *
     * @param emptyResource the resId for the string to display.
     */
    public void showLoadingView(@StringRes int emptyResource) {
        View v = setEmptyView(R.layout.list_empty_loading_generic);
        if (v != null) {
            // No null check on the text view here, unlike showRetryableEmptyMessage.
            TextView textView = (TextView) v.findViewById(R.id.list_empty_loading_generic_text);
            textView.setText(emptyResource);
        }
    }

    /**
     * Call this to set an empty message holder.
     * @param content The string to be used as message.
     */
    public void setEmptyText(String content) {
        View v = setEmptyView(R.layout.list_empty_generic);
        if (v != null) {
            // The root of list_empty_generic is cast directly, so it has to be a TextView.
            TextView message = (TextView) v;
            message.setText(content);
        }
    }

    /**
     * Call this to set an empty message holder.
     *
     * @param emptyResource The string resId to be used as message.
     */
    public void setEmptyText(@StringRes int emptyResource) {
        View v = setEmptyView(R.layout.list_empty_generic);
        if (v != null) {
            TextView message = (TextView) v;
            message.setText(emptyResource);
        }
    }

    /**
     * Inflates the resource provided as the empty view and returns it so that the
     * body of the view can be set to something depending on the use case.
     *
     * @param emptyResource The resource id of the empty state view.
     */
    public View setEmptyView(@LayoutRes int emptyResource) {
        View v;

        // Returns null when there is no container, and every caller checks for that.
        if (context == null || mEmptyViewContainer == null) {
            return null;
        }

        // The view is inflated without attaching, and then every existing child is removed, so the
        // container holds only one empty view at a time. The wrap-content params replace those
        // from the layout.
        v = LayoutInflater.from(context).inflate(emptyResource, mEmptyViewContainer, false);
        mEmptyViewContainer.removeAllViews();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mEmptyViewContainer.addView(v, 0, params);
        return v;
    }

    /**
     * Show a network connection is required message, with a retry action in a snackbar.
     *
     * @param listener The click listener to use for the retry action.
     */
    public void showCheckNetworkEmptyMessage(View.OnClickListener listener) {
        // The same message goes into the empty view and the snackbar. The listener is used only by
        // the snackbar.
        setEmptyText(R.string.list_empty_check_connection);
        if (mSnackbarPresenter != null) {
            mSnackbarPresenter.showSnackbar(R.string.list_empty_check_connection, R.string.label_retry, listener);
        }
    }

    /**
     * Show a problem with the server, please contact cinema message with a retry action in a
     * snackbar.
     *
     * @param listener The click listener to use for the retry action.
     */
    public void showServerErrorEmptyMessage(View.OnClickListener listener) {
        setEmptyText(R.string.list_empty_problem_contact_cinema);
        if (mSnackbarPresenter != null) {
            mSnackbarPresenter.showSnackbar(R.string.list_empty_problem_contact_cinema, R.string.label_retry, listener);
        }
    }

    /**
     * Show the empty view container if the getMainContentSize method returns 0, otherwise hide
     * the empty view container.
     */
    public void showEmptyViewIfNecessary() {
        // Check what view should be shown and show no items view if needed.
        boolean showEmptyView = getMainContentSize() == 0;
        // This only toggles visibility. The contents come from the setEmpty methods.
        if (mEmptyViewContainer != null) {
            mEmptyViewContainer.setVisibility(
                    showEmptyView ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sub-header rows are never the last row. The final adapter position counts as last, even when
     * it is a footer. Checking position + 1 stays in range because the final position has already
     * returned.
     */
    public boolean isLastRowInSection(final int position) {
        if (getObject(position) instanceof ListSubHeader) {
            return false;
        }

        if (position == getItemCount() - 1) {
            return true;
        }

        if (getObject(position + 1) instanceof ListSubHeader) {
            return true;
        }

        return false;
    }

    /**
     * Update the adapter with an unfiltered Collection of items, without sections.
     */
    public void setUnfilteredData(final List<T> newData) {
        setUnfilteredData(newData, null);
    }

    public void clear () {
        setUnfilteredData(new ArrayList<T>());
    }

    /**
     * Replaces the single item at insertAtIndex with all of newData. For example, [a, b, c] with
     * [x, y] at 1 becomes [a, x, y, b, c], then index 3 (b) is removed, leaving [a, x, y, c]. An
     * empty newData just removes the item at insertAtIndex. The current list is changed in place
     * and then stored again.
     */
    public void replaceUnfilterdData(final List<T> newData, final int insertAtIndex) {
        mUnfilteredList.addAll(insertAtIndex, newData);
        mUnfilteredList.remove(newData.size() + insertAtIndex);
        setUnfilteredData(mUnfilteredList);
    }

    /**
     * Update the adapter with an unfiltered Collection of items.
     *
     * The given list is stored as is; a null list is replaced by an empty one. If a section
     * function is given, the items are grouped into sections by the header it returns.
     */
    public void setUnfilteredData(final List<T> newData, final Callable<T, ListSubHeader> sectionFunc) {
        if (newData == null) {
            mUnfilteredList = new ArrayList<>();
        } else {
            mUnfilteredList = newData;
        }

        mSectionFunc = sectionFunc;

        setupSections();
        updateFilteredList();
    }

    public void notifyDataSetChangedAndShowOrHideEmptyViewContainer() {
        notifyDataSetChanged();
        showEmptyViewIfNecessary();
    }

    /**
     * Filter first and notify afterwards, because the notification reads the new main content
     * size. With sections, mFilteredList is nulled so that getObject and getMainContentSize read
     * the sectioned items.
     */
    private void updateFilteredList() {
        if (mSectionedItems != null) {
            mFilteredSectionedItems = filterSections();
            mFilteredList = null;
        } else {
            mFilteredSectionedItems = null;
            mFilteredList = filterList(mUnfilteredList);
        }

        notifyMainContentChanged();
        showEmptyViewIfNecessary();
    }

    /**
     * With no filters the given list itself is returned, so the filtered and unfiltered lists can
     * be the same object.
     */
    public List<T> filterList(final List<T> list) {
        if (mFilters != null) {
            Predicate<T> predicate = Predicates.and(mFilters);
            if (list == null) {
                throw new NullPointerException();
            }
            return Lists.newArrayList(Iterables.filter(list, predicate));
        } else {
            return list;
        }
    }

    public void dismissRetryMessages() {
        if (mSnackbarPresenter != null) {
            mSnackbarPresenter.dismissAll();
        }
    }

    /**
     * Retryable tasks that should display the retryable view should call this method.
     *
     * @param taskSuccessState the current state of this task.
     * @param retryListener the OnClickListener of the retry action.
     */
    public void showRetryMessage(TaskSuccessState taskSuccessState, View.OnClickListener retryListener) {
        switch (taskSuccessState) {
            case FailedNetworkError:
                showCheckNetworkEmptyMessage(retryListener);
                break;
            // Bad data and server errors share one message. Any other state leaves the current
            // views unchanged.
            case FailedBadData:
            case FailedServerError:
                showServerErrorEmptyMessage(retryListener);
                break;
            default:
                // Do nothing.
        }
    }

    public ZeroSizeViewHolder getZeroSizeView() {
        final View view = new View(getActivityContext());
        return new ZeroSizeViewHolder(view);
    }

    public HeaderViewHolder getHeaderView(final ViewGroup parent) {
        final View view = LayoutInflater.from(context).inflate(R.layout.list_section_divider,
                parent, false);
        return new HeaderViewHolder(view);
    }

    public ScannerViewHolder createScannerViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.list_cinema_scanner_item, parent, false);
        return new ScannerViewHolder(view);
    }

    static class ZeroSizeViewHolder extends RecyclerView.ViewHolder {
        public ZeroSizeViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView mainText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mainText = (TextView) itemView.findViewById(R.id.list_section_divider_text);
        }

        public void bind(CharSequence text) {
            mainText.setText(text);
        }
    }

    static class ScannerViewHolder extends RecyclerView.ViewHolder {
        public ScannerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Items are grouped by header through a HashMap, so the equals and hashCode of ListSubHeader
     * decide which items share a section. Sections keep the order in which their header is first
     * seen.
     */
    private void setupSections() {
        mSectionedItems = null;

        if (mSectionFunc == null) {
            return;
        }

        mSectionedItems = new SectionedList<>();
        Map<ListSubHeader, Section<ListSubHeader, T>> map = new HashMap<>();
        // Items whose header is null are collected here, and this section is added after all
        // headed sections. Lists are sized to the full item count so they never need to grow.
        Section<ListSubHeader, T> noHeaderSection =
                new Section<>(null, new ArrayList<T>(mUnfilteredList.size()));

        for (T item : mUnfilteredList) {
            ListSubHeader header = mSectionFunc.call(item);

            if (header == null) {
                noHeaderSection.getItems().add(item);
                continue;
            }

            Section<ListSubHeader, T> section = map.get(header);
            if (section == null) {
                section = new Section<>(header, new ArrayList<T>(mUnfilteredList.size()));
                map.put(header, section);
                mSectionedItems.addSection(section);
            }

            section.getItems().add(item);
            mSectionedItems.addItem(item);
        }

        if (noHeaderSection.getItems().size() > 0) {
            mSectionedItems.addSection(noHeaderSection);
        }

        // normalize runs only when there is more than one item.
        if (mSectionedItems.size() > 1) {
            mSectionedItems.normalize();
        }
    }


    /**
     * With no filters the same instance is returned, not a copy. Sections left empty by the
     * filters are dropped, so their headers are not shown.
     */
    private SectionedList<ListSubHeader, T> filterSections() {
        if (mSectionedItems == null) {
            return null;
        }

        if (mFilters == null || mFilters.isEmpty()) {
            return mSectionedItems;
        }

        Predicate<T> predicate = Predicates.and(mFilters);
        SectionedList<ListSubHeader, T> retval = new SectionedList<>();

        for (int i = 0; i < mSectionedItems.sectionCount(); i++) {
            Section<ListSubHeader, T> origSection = mSectionedItems.getSection(i);
            List<T> filtered = new ArrayList<>(origSection.getItems().size());
            Section<ListSubHeader, T> section =
                    new Section<>(origSection.getHeader(), filtered);

            for (T item : origSection.getItems()) {
                if (predicate.apply(item)) {
                    filtered.add(item);
                }
            }

            if (!filtered.isEmpty()) {
                retval.addSection(section);
            }
        }

        return retval;
    }

}

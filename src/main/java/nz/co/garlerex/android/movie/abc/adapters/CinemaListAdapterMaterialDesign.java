/*
 * Backs the cinema list screen: it fetches cinemas and films through promise chains, sorts cinemas
 * so favourites come first, and shows them in a RecyclerView under "favourites" and "all cinemas"
 * sub-headers, with a barcode-scanner row at the header position. loadData is the single reload
 * path. It is reached from pull-to-refresh, the retry button, the session-finished and
 * activity-result bus events, and favourite toggles. showSpinner and hideSpinner bracket every
 * load and together switch the SwipeRefreshLayout off and back on. The adapter also acts as the
 * Callable that maps each cinema to its sub-header.
 */
package nz.co.garlerex.android.movie.abc.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.comparators.IComparatorFactory;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.SettingsUpdatedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.interfaces.Callable;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.FilterState;
import nz.co.garlerex.android.movie.abc.models.ListSubHeader;
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetSessionsNotification;
import nz.co.garlerex.android.movie.abc.states.ListStates;
import nz.co.garlerex.android.movie.abc.ui.fragments.OnItemClickedListener;
import nz.co.garlerex.android.movie.abc.ui.utils.TextViewUtils;
import nz.co.garlerex.android.movie.abc.ui.views.FavouriteView;
import nz.co.garlerex.android.movie.abc.utils.CinemaUtils;
import nz.co.garlerex.android.movie.abc.utils.PicassoUtils;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

import org.jdeferred.DoneCallback;
import org.jdeferred.DonePipe;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import javax.inject.Inject;
import com.squareup.otto.Subscribe;

public class CinemaListAdapterMaterialDesign extends
		VistaAdapter<Cinema, RecyclerView.ViewHolder> implements SwipeRefreshLayout.OnRefreshListener,
        Callable<Cinema, ListSubHeader> {
	/**
	 * Row types returned by getItemViewType and switched on in onCreateViewHolder and
	 * onBindViewHolder.
	 */
	public final static int VIEW_TYPE_NORMAL = 2;
	public final static int VIEW_TYPE_BARCODE_SCANNER = 0;
    public final static int VIEW_TYPE_LISTHEADER_HEADER_VIEW = 1;

	/**
	 * Width-to-height ratio of each cinema row, used to size the row from the screen width.
	 */
	public final static float VIEW_ASPECT_RATIO = 16f/9f;
    @Inject
    public StringResources stringResources;
	@Inject
	public Picasso picasso;
	@Inject
	public CinemaService cinemaService;
	@Inject
	public UserSettings userSettings;
	@Inject
	public IComparatorFactory comparatorFactory;
	@Inject
	public ListStates listStates;
	@Inject
	public PicassoUtils picassoUtils;
	@Inject
	public ICdnUrlFactory cdnUrlFactory;
	@Inject
	public FilmService filmService;
	@Inject
	public UiFlowSettings uiFlowSettings;

    public Callable<Void,Void> clickedListener;
	public OnItemClickedListener<Cinema> onItemClickedListener;
	public FilterState mFilterState;
	public final SwipeRefreshLayout refreshLayout;
	public ListSubHeader mFavouritesHeader;
	public ListSubHeader mCinemasHeader;

	public CinemaListAdapterMaterialDesign(Activity activity,
                                           ViewGroup rootView,
                                           final FilterState filterState,
                                           SwipeRefreshLayout refreshLayout){
		super(activity, rootView);
		this.mFilterState = filterState;
		this.refreshLayout = refreshLayout;
		// Injection must run before the next two lines, because they read stringResources.
		Injection.getInjector().injectMembers(this);
        // The favourites header gets rank 1 and the all-cinemas header gets rank 2. call() hands
        // back these same two instances for every cinema.
        mFavouritesHeader = new ListSubHeader(stringResources.getString(R.string.list_cinema_favourites_heading), 1);
        mCinemasHeader = new ListSubHeader(stringResources.getString(R.string.list_cinema_all_cinemas_heading), 2);
	}

	public void setOnItemClickedListener(OnItemClickedListener<Cinema> listener){
		onItemClickedListener = listener;
	}

	public void setOnBarcodeClickedListener(Callable<Void,Void> listener){
        clickedListener = listener;
	}

	public void setFilterState(FilterState filterState) {
		this.mFilterState = filterState;
	}

	@Override
	public int getItemViewType(int position) {
		Object item = getObject(position);
		// The header-position check comes first, so that slot is always the scanner row, whatever
		// object sits there.
		if (isPositionHeader(position)) {
			return VIEW_TYPE_BARCODE_SCANNER;
		}else if(item instanceof ListSubHeader){
            return VIEW_TYPE_LISTHEADER_HEADER_VIEW;
        }else{
			return VIEW_TYPE_NORMAL;
		}
	}

	@Subscribe
	public void onNewSessions(GetSessionsNotification notification) {
		// Reloads from cache only once the sessions task reports Finished; other states are
		// ignored.
		if (notification.getState().state == TaskSuccessState.Finished) {
			populateAdapterFromDataProvider();
		}
	}

	private void populateData(List<Cinema> cinemas) {
		// Sorts the fetched list in place, using the comparator the factory builds for the current
		// filter state.
		Collections.sort(cinemas,
				comparatorFactory.getCinemaFavoriteComparator(mFilterState));

		// Passes this adapter as the Callable<Cinema, ListSubHeader> argument, so call() below can
		// supply a section header for each cinema.
		setUnfilteredData(cinemas, CinemaListAdapterMaterialDesign.this);
	}

	@Override
	public void onRefresh() {
		// A pull gesture always bypasses the cache and marks the load as pull-to-refresh, so
		// showSpinner keeps the refresh indicator instead of the full loading view.
		loadData(false, true);
	}

	public void showSpinner(boolean isPullToReferesh) {
		dismissRetryMessages();

		// The full-screen loading view is used only for an initial empty list that was not started
		// by a pull. Otherwise the existing rows stay visible under the refresh indicator.
		if (getMainContentSize() == 0 && !isPullToReferesh) {
			showLoadingView(R.string.list_cinema_empty_loading_text);
		} else {
			refreshLayout.setRefreshing(true);
		}

		// Pull is disabled while a load runs, so a second gesture cannot start an overlapping
		// load; hideSpinner turns it back on.
		refreshLayout.setEnabled(false);
	}

	public void loadData(final boolean loadFromCache, final boolean isPullToRefresh){
		showSpinner(isPullToRefresh);
		// A network reload also clears the OkHttp disk cache through picassoUtils, so cinema
		// images are fetched again too.
		if(!loadFromCache){
			picassoUtils.clearOkHttpDiskCache();
		}

		final boolean useCache = loadFromCache;
		// Cinemas are fetched first, then films with the same cache flag. The films result is
		// discarded and the cinemas are passed through, so a film failure also lands in the fail
		// callback.
		cinemaService.getCinemas(loadFromCache).then(new DonePipe<List<Cinema>, List<Cinema>, VolleyError, TaskSuccessState>() {
            @Override
            public Promise<List<Cinema>, VolleyError, TaskSuccessState> pipeDone(final List<Cinema> cinemas) {
                return filmService.getFilms(useCache).then(new DonePipe<List<Film>, List<Cinema>, VolleyError, TaskSuccessState>() {
                    @Override
                    public Promise<List<Cinema>, VolleyError, TaskSuccessState> pipeDone(List<Film> films) {
                       return new DeferredObject<List<Cinema>, VolleyError, TaskSuccessState>().resolve(cinemas);
                    }
                });
            }
        }).done(new DoneCallback<List<Cinema>>() {
            @Override
            public void onDone(final List<Cinema> cinemas) {
                // Populates before hiding the spinner, so hideSpinner's empty text applies to the
                // new data.
                populateData(cinemas);
                hideSpinner();
            }
        }).fail(new FailCallback<VolleyError>() {
            @Override
            public void onFail(final VolleyError error) {
                hideSpinner();
                showRetryMessage(TaskSuccessState.Companion.from(error), new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Retry always goes to the network and is treated as a non-pull load.
                        loadData(false, false);
                    }
                });
            }
        });
	}

	@Subscribe
	public void onActivityResultEvent(ActivityResultEvent event){
		// Returning from the cinema info screen reloads from cache, since favourites may have
		// changed there.
		if(event.requestCode == MainActivity.CINEMA_INFO_ACTIVITY_ID){
			loadData(true, false);
		}
	}

	@Override
	public void populateAdapterFromDataProvider() {
		loadData(true, false);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (holder.getItemViewType()) {
		case VIEW_TYPE_BARCODE_SCANNER:
			ScannerViewHolder scanViewHolder = (ScannerViewHolder) holder;
			scanViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The barcode listener is optional; with none set, a tap does nothing.
                    if(clickedListener != null) {
                        clickedListener.call(null);
                    }
                }
            });
			break;
        case VIEW_TYPE_LISTHEADER_HEADER_VIEW:
            ListSubHeader subHeader = (ListSubHeader) getObject(position);
            VistaAdapter.HeaderViewHolder headerHolder = (VistaAdapter.HeaderViewHolder) holder;
            // A null sub-header shows as empty text rather than failing.
            headerHolder.mainText.setText(subHeader != null ? subHeader.getHeaderText() : "");
            break;
		case VIEW_TYPE_NORMAL:
			final Cinema cinema = getItem(position);
			final CinemaViewHolder cinemaHolder = (CinemaViewHolder) holder;

			// Refreshes the holder's listener and cinema on every bind, so a recycled row reports
			// its current cinema when clicked.
			cinemaHolder.bindCinema(onItemClickedListener, cinema);

            // Image URL for the cinema's landscape picture at the fixed CDN size. The same default
            // drawable serves as both placeholder and error image.
            String thumbUrl = cdnUrlFactory.createUrlForLandscapeCinemaImage(cinema.getId()).setSize(ICdnUrlFactory.LANDSCAPE_CINEMA_IMAGE_WIDTH, ICdnUrlFactory.LANDSCAPE_CINEMA_IMAGE_HEIGHT).toString();
			picasso.load(thumbUrl)
					.placeholder(R.drawable.cinema_default_image)
					.error(R.drawable.cinema_default_image)
					.into(cinemaHolder.cinemaImage);

			cinemaHolder.cinemaName.setText(cinema.getName());

			cinemaHolder.cinemaFavourite.setTag(cinema.getId());
			// Lets FavouriteView toggle the state first, then reloads so the list re-sorts and the
			// cinema moves between the Favourites and All Cinemas sections.
			cinemaHolder.cinemaFavourite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cinemaHolder.cinemaFavourite.onClick(v);
					populateAdapterFromDataProvider();
				}
			});
			cinemaHolder.cinemaFavourite.setCinema(cinema);

			// Each address line goes through TextViewUtils.setTextAndVisibility rather than a
			// plain setText.
			TextViewUtils.setTextAndVisibility(cinemaHolder.cinemaAddress,
					cinema.getAddress1());
			TextViewUtils.setTextAndVisibility(cinemaHolder.cinemaAddress2,
					cinema.getAddress2());
			TextViewUtils.setTextAndVisibility(cinemaHolder.cinemaCity,
					cinema.getCity());

			// The divider is hidden on the last row of each section, so sections do not end with a
			// line.
			cinemaHolder.bottomDivider.setVisibility(isLastRowInSection(position) ? View.GONE : View.VISIBLE);

			break;
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
			int viewType) {
		switch (viewType) {
		// The default branch also handles VIEW_TYPE_NORMAL. For a 720-pixel-wide screen, the row
		// height is round(720 / (16/9)) = 405.
		default:
			LayoutInflater li = (LayoutInflater) getActivityContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = li.inflate(R.layout.list_cinema_row_item_material_design, viewGroup, false);
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getActivityContext().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			int height = getAspectHeightFromWidth(displayMetrics.widthPixels,
					VIEW_ASPECT_RATIO);

			ViewGroup.LayoutParams lp = v.getLayoutParams();
			lp.height = height;

			return new CinemaViewHolder(v, this.listStates);

		case VIEW_TYPE_BARCODE_SCANNER:
			return createScannerViewHolder(viewGroup);

        case VIEW_TYPE_LISTHEADER_HEADER_VIEW:
            return getHeaderView(viewGroup);
		}
	}

	private int getAspectHeightFromWidth(int width, float aspect) {
		// Rounds the float result to the nearest pixel.
		return Math.round(width / aspect);
	}

	/**
	 * Row holder for a cinema. Clicking anywhere on the row stores its adapter position in
	 * listStates and notifies the listener set by bindCinema.
	 */
	static class CinemaViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		public OnItemClickedListener<Cinema> onItemClickedListener;
		public Cinema cinema;
		public ImageView cinemaImage;
		public TextView cinemaName;
		public FavouriteView cinemaFavourite;
		public TextView cinemaAddress;
		public TextView cinemaAddress2;
		public TextView cinemaCity;
		public View bottomDivider;
		public final ListStates listStates;

		public CinemaViewHolder(View itemView, ListStates listStates) {
			super(itemView);
			itemView.setOnClickListener(this);
			this.listStates = listStates;
			cinemaImage = (ImageView) itemView
					.findViewById(R.id.list_cinema_row_item_material_design_film_image);
			cinemaName = (TextView) itemView
					.findViewById(R.id.list_cinema_row_item_material_design_film_title);
			cinemaFavourite = (FavouriteView) itemView
					.findViewById(R.id.list_cinema_row_item_material_design_favourite);
			cinemaAddress = (TextView) itemView
					.findViewById(R.id.list_cinema_row_item_material_design_cinema_address);
			cinemaAddress2 = (TextView) itemView
					.findViewById(R.id.list_cinema_row_item_material_design_cinema_address_2);
			cinemaCity = (TextView) itemView
					.findViewById(R.id.list_cinema_row_item_material_design_cinema_city);
			bottomDivider = itemView.findViewById(R.id.list_row_item_bottom_divider);
		}

		public void bindCinema(OnItemClickedListener<Cinema> onItemClickedListener, Cinema cinema) {
			this.onItemClickedListener = onItemClickedListener;
			this.cinema = cinema;
		}

		@Override
		public void onClick(View v) {
			// The position is saved before notifying, so listStates holds the selection when the
			// listener runs.
			listStates.setCinemaListLastItemSelectedPosition(getAdapterPosition());
			onItemClickedListener.onItemClicked(cinema);
		}
	}

	@Override
	public ListSubHeader call(Cinema cinema) {
		// Favourites are decided from userSettings at the time of the call, so the section changes
		// after a favourite toggle and reload.
		return CinemaUtils.isFavourite(userSettings, cinema) ? mFavouritesHeader : mCinemasHeader;
	}

	public void hideSpinner() {
		// After the first load, an empty list shows the "try another selection" message instead of
		// the loading text.
		setEmptyText(R.string.list_cinema_empty_try_another_selection);
		refreshLayout.setRefreshing(false);
		refreshLayout.setEnabled(true);
	}

    @Subscribe
    public void onSettingsUpdated(SettingsUpdatedEvent event){
        // Settings changes only redraw the current rows and empty view; nothing is refetched.
        notifyDataSetChangedAndShowOrHideEmptyViewContainer();
    }
}

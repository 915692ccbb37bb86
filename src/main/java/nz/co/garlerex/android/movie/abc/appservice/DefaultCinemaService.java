/*
 * Loads, caches and looks up cinemas. getCinemas answers from the list held in CinemaData when
 * that is allowed and present. Otherwise it calls the mobile API, maps each result, drops cinemas
 * on the exclusion list, stores the rest in CinemaData and resolves a deferred. Each run posts
 * GetCinemasNotification states on the bus, and network loads for the same request share one
 * promise through PromiseManager. Single cinemas are also kept in CacheProvider under per-id keys,
 * which each successful API response clears. getCinemasForFilm waits for getCinemas and then
 * filters the stored list by film.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.Mapper;
import nz.co.garlerex.android.movie.abc.cache.CacheProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.predicates.CinemaNotExcludedPredicate;
import nz.co.garlerex.android.movie.abc.promises.StandaloneAndroidDeferredObject;
import nz.co.garlerex.android.movie.abc.service.MappingService;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetCinemasNotification;
import nz.co.garlerex.android.movie.mobileApi.models.GetCinemasRequest;
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinema;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.android.AndroidDoneCallback;
import org.jdeferred.android.AndroidExecutionScope;
import org.jdeferred.impl.DeferredObject;

import org.joda.time.DateTime;
import com.google.inject.Inject;
import timber.log.Timber;
import unnamed.StringBuilders;
import unnamed.NullSafeStringUtils;

public class DefaultCinemaService implements CinemaService {
    public static final String CACHE_KEY_CINEMA_PREFIX = "C:";
    /**
     * The per-id key for id "42" is "C:42"; every such key shares CACHE_KEY_CINEMA_PREFIX.
     */
    public static final String CACHE_KEY_CINEMA_BY_ID = CACHE_KEY_CINEMA_PREFIX + "%s";

    /**
     * This is the task name carried in every TaskState that this service posts.
     */
    public static final String GET_CINEMAS_SERVICE_CALL_TAG = "GetCinemas";

    public final CinemaData mCinemaData;
    public final CacheProvider mCacheProvider;
    public final MobileApi mobileApi;
    public final PromiseManager promiseManager;
    public final BusInterface bus;
    public final MappingService mappingService;
    public final ConnectivitySettings connectivitySettings;
    public FilmService filmService;

    @Inject
    public DefaultCinemaService(CacheProvider mCacheProvider, CinemaData cinemaList, MobileApi mobileApi, PromiseManager promiseManager, BusInterface bus, MappingService mappingService, FilmService filmService, ConnectivitySettings connectivitySettings) {
        this.mCinemaData = cinemaList;
        this.mCacheProvider = mCacheProvider;
        this.mobileApi = mobileApi;
        this.promiseManager = promiseManager;
        this.bus = bus;
        this.mappingService = mappingService;
        this.filmService = filmService;
        this.connectivitySettings = connectivitySettings;
    }

    /**
     * Passes the "C:" prefix to the cache's removeItems and empties CinemaData. It runs on each
     * API response before the new list is stored.
     */
    private void clearCache() {
        mCacheProvider.removeItems(CACHE_KEY_CINEMA_PREFIX);
        mCinemaData.setData(null);
    }

    private GetCinemasRequest createGetCinemasRequest() {
        // Only the client id goes into the request, so its query string, and the sharing key built
        // from it, is the same for every call with the same settings.
        GetCinemasRequest request = new GetCinemasRequest(connectivitySettings.getClientId());
        return request;
    }

    private void postNotification(TaskSuccessState state) {
        // Stamps the state with the current time in milliseconds.
        final TaskState taskState = new TaskState(GET_CINEMAS_SERVICE_CALL_TAG, state, new DateTime().getMillis());
        bus.post(new GetCinemasNotification(taskState));
    }

    @Override
    public void cacheCinema(Cinema cinema) {
        // Cinemas without an id cannot be keyed, so they are ignored.
        if (NullSafeStringUtils.isEmpty(cinema.getId())) {
            return;
        }

        Cinema cinemaFromCache = (Cinema) mCacheProvider.getItem(String.format(CACHE_KEY_CINEMA_BY_ID, cinema.getId()));
        // Existing entries are not overwritten: the first instance cached for an id stays until
        // clearCache runs.
        if (cinemaFromCache == null) {
            mCacheProvider.setItem(String.format(CACHE_KEY_CINEMA_BY_ID, cinema.getId()), cinema);
        }
    }

    public Cinema convertCinema(nz.co.garlerex.android.movie.abc.models.persistent.Cinema persistentCinema) {
        // A null input gives null; otherwise Mapper converts the persistent model into the app
        // model.
        if (persistentCinema == null) {
            return null;
        }
        return Mapper.INSTANCE.map(persistentCinema, Cinema.class);
    }

    @Override
    public Cinema getCinemaForId(String cinemaId) {
        // The per-id cache is checked first; an empty or null id returns null only after that
        // lookup misses.
        Cinema cinema = (Cinema) mCacheProvider.getItem(String.format(CACHE_KEY_CINEMA_BY_ID, cinemaId));
        if (cinema != null) {
            return cinema;
        } else {
            if (NullSafeStringUtils.isEmpty(cinemaId)) {
                return null;
            }

            return mCinemaData.getCinemaForId(cinemaId);
        }
    }

    @Override
    public Cinema getCinemaForLoyaltyCode(String loyaltyCode) {
        return mCinemaData.getCinemaForLoyaltyCode(loyaltyCode);
    }

    @Override
    public Cinema getCinemaForName(String cinemaName) {
        return mCinemaData.getCinemaForName(cinemaName);
    }

    @Override
    public Promise<List<Cinema>, VolleyError, TaskSuccessState> getCinemas(boolean enableCache) {
        Timber.d("Get cinemas", new Object[0]);

        final GetCinemasRequest request = createGetCinemasRequest();
        // The key is "cinemas" followed by the request's query string.
        String key = StringBuilders.create("cinemas").append(request.toUrlQueryString()).toString();
        // A promise already registered under the same key is returned instead of starting another
        // request.
        if (promiseManager.contains(key)) {
            return promiseManager.<List<Cinema>, VolleyError, TaskSuccessState>get(key);
        }

        // Started is posted before the cache check, so even a cached answer produces a Started and
        // then a Finished notification.
        postNotification(TaskSuccessState.Started);
        final Deferred deferred = new DeferredObject<>();

        if (enableCache) {
            if (mCinemaData.hasData()) {
                // If getData throws NoDataAvailableException, the deferred is still pending and
                // the code falls through to the API call.
                try {
                    deferred.resolve(mCinemaData.getData());
                    Timber.d("Using cached films", new Object[0]);
                    postNotification(TaskSuccessState.Finished);
                    // Cached answers return before promiseManager.add, so they are never
                    // registered for sharing.
                    return deferred.promise();
                } catch (NoDataAvailableException e) {
                    // Do nothing
                }
            }
        }

        Timber.d("Get cinemas from API", new Object[0]);
        deferred.notify(TaskSuccessState.Started);
        mobileApi.getCinemas(request)
                .done(new DoneCallback<List<MobileCinema>>() {
                    @Override
                    public void onDone(List<MobileCinema> cinemas) {
                        deferred.notify(TaskSuccessState.Running);

                        // The old per-id entries and list are cleared before the response is
                        // checked, so a null response still leaves both empty while the promise is
                        // rejected.
                        DefaultCinemaService.this.clearCache();
                        List<Cinema> cinemaModels = new ArrayList<Cinema>();
                        if (cinemas != null) {
                            Timber.d("Got %d cinemas", cinemas.size());
                            for (MobileCinema cinema : cinemas) {
                                cinemaModels.add(mappingService.mapCinema(cinema));
                            }

                            // Filter out the excluded cinemas
                            CinemaNotExcludedPredicate cinemaNotExcludedFilter = new CinemaNotExcludedPredicate(connectivitySettings.getExcludedCinemaIds());
                            List<Cinema> filteredCinemas = new ArrayList<>();
                            for (Cinema cinema : cinemaModels) {
                                if (cinemaNotExcludedFilter.apply(cinema)) {
                                    filteredCinemas.add(cinema);
                                }
                            }

                            mCinemaData.setData(filteredCinemas);
                            // Progress is sent before resolving because a jdeferred DeferredObject
                            // rejects notify calls once it has finished.
                            deferred.notify(TaskSuccessState.Finished);
                            deferred.resolve(filteredCinemas);
                            postNotification(TaskSuccessState.Finished);
                        } else {
                            // A null list rejects with a null reason, so fail callbacks must
                            // accept a null error.
                            deferred.reject(null);
                            postNotification(TaskSuccessState.FailedBadData);
                        }
                    }
                })
                .fail(new FailCallback<VolleyError>() {
                    @Override
                    public void onFail(VolleyError volleyError) {
                        Timber.e("Error getting cinemas", new Object[0]);
                        deferred.reject(volleyError);
                        // The bus state comes from the Volley error through TaskSuccessState.from.
                        postNotification(TaskSuccessState.Companion.from(volleyError));
                    }
                });

        // Only the network path is registered, under the key checked above.
        promiseManager.add(key, deferred.promise());
        return deferred.promise();
    }

    @Override
    public Promise<List<Cinema>, Exception, TaskSuccessState> getCinemasForFilm(final String filmId) {
        // The promise reports any Exception type, so Volley errors from getCinemas pass straight
        // through to reject.
        final Deferred<List<Cinema>, Exception, TaskSuccessState> deferred = new StandaloneAndroidDeferredObject<>(AndroidExecutionScope.UI);

        getCinemas()
                .progress(deferred::notify)
                .then(new AndroidDoneCallback<List<Cinema>>() {
                    // BACKGROUND tells jdeferred's Android layer to run onDone off the UI thread.
                    @Override
                    public AndroidExecutionScope getExecutionScope() {
                        return AndroidExecutionScope.BACKGROUND;
                    }

                    // The list passed in is ignored; the film's cinemas are read from CinemaData,
                    // which holds the list that getCinemas produced.
                    @Override
                    public void onDone(List<Cinema> cinemas) {
                        deferred.resolve(mCinemaData.getCinemasForFilm(filmService.getFilmForId(filmId)));
                    }
                })
                .fail(deferred::reject);

        return deferred.promise();
    }

    @Override
    public Promise<List<Cinema>, VolleyError, TaskSuccessState> getCinemas() {
        // By default this allows the held list to be used.
        return getCinemas(true);
    }
}

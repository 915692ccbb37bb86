/*
 * Loads the film list from the mobile API, keeps it in FilmData and in a per-film cache under keys
 * starting "F:", and reports each load over the event bus. getFilms builds a request from the
 * effective cinema filter and sales channel and turns it into a key. If PromiseManager already
 * holds a promise under that key, it returns that promise. Otherwise it waits for the loyalty
 * user-session id, then serves stored data when caching is allowed and the CacheAge entry for the
 * key is fresh, or calls the API, maps and stores the films, starts a freshness timeout and emits
 * on newFilmsFetchedSubject. getFilm and getFilmsForCinema are built on getFilms, and bus events
 * for filter or loyalty changes clear all cached state.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.framework.odata.exceptions.NotFoundException;
import nz.co.garlerex.android.movie.abc.Mapper;
import nz.co.garlerex.android.movie.abc.cache.CacheProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilmData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterCinemasChangedEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedInEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedOutEvent;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.promises.StandaloneAndroidDeferredObject;
import nz.co.garlerex.android.movie.abc.service.MappingService;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetFilmsNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.MovieListLoadNotification;
import nz.co.garlerex.android.movie.abc.utils.Timeout;
import nz.co.garlerex.android.movie.abc.utils.TimeoutFactory;
import nz.co.garlerex.android.movie.mobileApi.models.GetFilmsRequest;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.DonePipe;
import org.jdeferred.FailCallback;
import org.jdeferred.ProgressCallback;
import org.jdeferred.Promise;
import org.jdeferred.android.AndroidDoneCallback;
import org.jdeferred.android.AndroidExecutionScope;
import org.jdeferred.impl.DeferredObject;

import io.reactivex.functions.Consumer;
import org.joda.time.DateTime;
import javax.inject.Inject;
import timber.log.Timber;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import unnamed.NullSafeStringUtils;
import com.squareup.otto.Subscribe;
import kotlin.Unit;

public class DefaultFilmService implements FilmService {

    /**
     * Tag placed in the TaskState of every GetFilmsNotification that postNotification posts.
     */
    public static final String GET_FILMS_SERVICE_CALL_TAG = "GetFilms";
    /**
     * Shared by every per-film key, so clearCache can drop all of them with one removeItems call
     * on the prefix.
     */
    public static final String CACHE_KEY_FILM_PREFIX = "F:";
    /**
     * For example, film id "123" gives the cache key "F:123".
     */
    public static final String CACHE_KEY_FILM_BY_ID = CACHE_KEY_FILM_PREFIX + "%s";

    public final CacheProvider mCacheProvider;
    public final FilmData mFilmData;
    public final MobileApi mMobileApi;
    public final BusInterface mBus;
    public final ConnectivitySettings mConnectivitySettings;
    public final UserSessionProvider mUserSessionProvider;
    public final TimeoutFactory mTimeoutFactory;
    public final LoyaltyService mLoyaltyService;
    public final MappingService mMappingService;
    public final ICinemaFilteringService mFilteringService;
    public final PromiseManager mPromiseManager;

    /**
     * Receives Unit after each successful API fetch. A PublishSubject only delivers later items,
     * so a subscriber does not see fetches that happened before it subscribed.
     */
    public final PublishSubject<Unit> newFilmsFetchedSubject = PublishSubject.create();

    /**
     * Maps a request key to a Timeout through put, is checked with isFresh, and is emptied by
     * clearCache.
     */
    public final CacheAge mCacheAge;

    @Inject
    public DefaultFilmService(
            CacheProvider cacheProvider, FilmData filmData, MobileApi mobileApi, BusInterface bus,
            ConnectivitySettings connectivitySettings, UserSessionProvider userSessionProvider,
            LoyaltyService loyaltyService, MappingService mappingService,
            ICinemaFilteringService filteringService, PromiseManager promiseManager,
            TimeoutFactory timeoutFactory) {
        mCacheProvider = cacheProvider;
        mFilmData = filmData;
        mMobileApi = mobileApi;
        mBus = bus;
        // Registers with the bus so the @Subscribe handlers below receive filter and loyalty
        // events.
        mBus.register(this);
        mConnectivitySettings = connectivitySettings;
        mUserSessionProvider = userSessionProvider;
        mLoyaltyService = loyaltyService;
        mMappingService = mappingService;
        mFilteringService = filteringService;
        mPromiseManager = promiseManager;
        mTimeoutFactory = timeoutFactory;

        mCacheAge = new CacheAge();
    }

    @Override
    public void cacheFilm(Film film) {

        // Skips null films and films with an empty id, so nothing is stored under the bare prefix.
        if (film != null && !NullSafeStringUtils.isEmpty(film.getId()))
            mCacheProvider.setItem(String.format(CACHE_KEY_FILM_BY_ID, film.getId()), film);
    }

    /**
     * Returns null for null input; otherwise the Mapper converts the persistent model into the app
     * Film model.
     */
    public Film convertFilm(nz.co.garlerex.android.movie.abc.models.persistent.Film film) {

        if (film == null)
            return null;

        return Mapper.INSTANCE.map(film, Film.class);
    }

    @Override
    public void clearCache() {
        // Clearing all three stores makes the next getFilms(true) miss hasData or isFresh and go
        // to the API.
        mCacheProvider.removeItems(CACHE_KEY_FILM_PREFIX);
        mCacheAge.clear();
        mFilmData.clear();
    }

    @Override
    public Promise<Film, Exception, TaskSuccessState> getFilm(final String filmId) {

        // Always allows the cache, so this can reuse a stored list or a promise already held for
        // the key. The piped promise fails with Exception, while getFilms fails with VolleyError.
        return getFilms(true).then(new DonePipe<List<Film>, Film, Exception, TaskSuccessState>() {

            @Override
            public Promise<Film, Exception, TaskSuccessState> pipeDone(List<Film> result) {

                Deferred<Film, Exception, TaskSuccessState> deferred = new StandaloneAndroidDeferredObject<>(AndroidExecutionScope.UI);

                for (Film film : result) {

                    // A linear scan where the first film whose id matches wins; with no match the
                    // promise is rejected with NotFoundException.
                    if (film.getId().equals(filmId))
                        return deferred.resolve(film);
                }

                return deferred.reject(new NotFoundException());
            }
        });
    }

    @Override
    public Film getFilmForHoCode(final String ffxCode) {
        // Delegates straight to FilmData without consulting the per-film cache.
        return mFilmData.getFilmForCode(ffxCode);
    }

    @Override
    public Film getFilmForId(final String id) {

        // Checks the per-film cache first; the cast holds because cacheFilm only stores Film
        // objects under these keys.
        Film result = (Film) mCacheProvider.getItem(String.format(CACHE_KEY_FILM_BY_ID, id));

        if (result != null)
            return result;

        // The empty-id check runs only after the cache lookup, so an empty id never reaches
        // FilmData.
        if (NullSafeStringUtils.isEmpty(id))
            return null;

        return mFilmData.getFilmForId(id);
    }

    @Override
    public Promise<List<Film>, VolleyError, TaskSuccessState> getFilms() {

        // The no-argument form allows cached data.
        return getFilms(true);
    }

    @Override
    public Promise<Set<Film>, VolleyError, TaskSuccessState> getFilmsForCinema(final String cinemaId) {

        // Unlike getFilms, this deferred is created without an Android execution scope.
        final Deferred<Set<Film>, VolleyError, TaskSuccessState> deferred = new DeferredObject<>();
        // Forwards progress states. On success it answers from FilmData's per-cinema lookup, not
        // by filtering the returned list, and a VolleyError is passed through on failure.
        getFilms().progress(new ProgressCallback<TaskSuccessState>() {

            @Override
            public void onProgress(TaskSuccessState progress) {
                deferred.notify(progress);
            }
        }).then(new DoneCallback<List<Film>>() {

            @Override
            public void onDone(List<Film> result) {

                // Relies on FilmData already holding the list: on the API path setData runs before
                // resolve, and on the cached path the data was already present.
                deferred.resolve(mFilmData.getFilmsForCinema(cinemaId));
            }
        }).fail(new FailCallback<VolleyError>() {

            @Override
            public void onFail(VolleyError result) {

                deferred.reject(result);
            }
        });

        return deferred.promise();
    }

    @Override
    public Observable<Unit> getNewFilmFetchedObservable() {

        return newFilmsFetchedSubject;
    }

    @Override
    public boolean hasData() {
        return mFilmData.hasData();
    }

    @Override
    public boolean isGetFilmsPromisePending() {

        // Rebuilds the same key as getFilms, so the answer depends on the current cinema filter
        // and sales channel. The key is computed before any session id is set on the request.
        GetFilmsRequest request = createGetFilmsRequest();
        String key = new StringBuilder("films")
                .append(request.toUrlQueryString())
                .toString();

        Promise<?, ?, ?> promise = mPromiseManager.get(key);
        // True only when a promise exists under the key and has not yet been resolved or rejected.
        return promise != null && promise.isPending();
    }

    @Subscribe
    public void onFilterCinemasChanged(FilterCinemasChangedEvent event) {

        // Clears everything, then forces an API fetch with useCache false under the key for the
        // new filter.
        clearCache();
        getFilms(false);
    }

    @Subscribe
    public void onLoyaltyMemberLoggedInEvent(LoyaltyMemberLoggedInEvent event) {
        // Only clears the caches; the next getFilms call then refetches.
        clearCache();
    }

    @Subscribe
    public void onLoyaltyMemberLoggedOutEvent(LoyaltyMemberLoggedOutEvent event) {
        // Same as login: the caches are cleared and no fetch is started here.
        clearCache();
    }

    @Override
    public Promise<List<Film>, VolleyError, TaskSuccessState> getFilms(final boolean useCache) {

        Timber.d("Get films");

        final GetFilmsRequest request = createGetFilmsRequest();

        // the key is the endpoint name plus the request's query string
        String key = new StringBuilder("films")
                .append(request.toUrlQueryString())
                .toString();

        // Returns whatever promise is stored under the key, so calls with the same filter share
        // one load; useCache is ignored on this path.
        if (mPromiseManager.contains(key))
            //noinspection unchecked
            return mPromiseManager.get(key);

        // Started is posted before the session id is known.
        postNotification(TaskSuccessState.Started);
        // The deferred is created with the UI execution scope, and it is the promise returned to
        // every caller.
        final Deferred<List<Film>, VolleyError, TaskSuccessState> deferred = new StandaloneAndroidDeferredObject<>(AndroidExecutionScope.UI);

        // The session id arrives asynchronously. The promise is registered and returned without
        // waiting for it, and the subscriber finishes the work later.
        mLoyaltyService.getUserSessionId()
                .subscribe(new Consumer<String>() {

                    @Override
                    public void accept(String userSessionId) {

                        // Applied to the request after the key was built.
                        request.setUserSessionId(userSessionId);

                        // The cached path needs all three conditions: the caller allows the cache,
                        // FilmData has data, and the timeout for this key is still fresh.
                        if (useCache && mFilmData.hasData() && mCacheAge.isFresh(key)) {
                            try {

                                // If getData throws NoDataAvailableException, the empty catch
                                // falls through to the API call.
                                deferred.resolve(mFilmData.getData());
                                Timber.d("Using cached films");
                                postNotification(TaskSuccessState.Finished);
                                return;
                            } catch (NoDataAvailableException e) {
                            }
                        }

                        Timber.d("Get films from API");
                        deferred.notify(TaskSuccessState.Started);
                        // The API call uses the same request, now carrying the session id.
                        mMobileApi.getFilms(request)
                                .done(new AndroidDoneCallback<List<nz.co.garlerex.android.movie.mobileApi.models.Film>>() {

                                    @Override
                                    public AndroidExecutionScope getExecutionScope() {
                                        // Mapping and caching in onDone run in the background
                                        // scope, not on the UI thread.
                                        return AndroidExecutionScope.BACKGROUND;
                                    }

                                    @Override
                                    public void onDone(List<nz.co.garlerex.android.movie.mobileApi.models.Film> result) {

                                        deferred.notify(TaskSuccessState.Running);
                                        // Drops the old per-film entries, every freshness timeout
                                        // and the stored list before storing the new ones. Films
                                        // missing from the new response therefore do not linger.
                                        clearCache();

                                        if (result != null) {
                                            Timber.d("Got %d films", result.size());

                                            List<Film> films = new ArrayList<>();
                                            for (nz.co.garlerex.android.movie.mobileApi.models.Film film : result) {

                                                // Each mapped film is also cached under "F:<id>" so
                                                // getFilmForId can find it.
                                                Film f = mMappingService.mapFilm(film);
                                                films.add(f);

                                                cacheFilm(f);
                                            }

                                            mFilmData.setData(films);

                                            // Starts a freshness window of getDataRefreshMinutes.
                                            // For example, a setting of 15 lets calls with this
                                            // key use stored data until 15 minutes have passed.
                                            Timeout timeout = mTimeoutFactory.start(mConnectivitySettings.getDataRefreshMinutes());
                                            mCacheAge.put(key, timeout);

                                            // Finished is sent as progress before resolve, so
                                            // progress listeners see it before done callbacks run.
                                            deferred.notify(TaskSuccessState.Finished);
                                            deferred.resolve(films);

                                            postNotification(TaskSuccessState.Finished);

                                            // Emitted only after the deferred is resolved and the
                                            // Finished notification is posted.
                                            newFilmsFetchedSubject.onNext(Unit.INSTANCE);
                                        } else {

                                            // A null response rejects with a null error and posts
                                            // FailedBadData, so failure callbacks receive null.
                                            deferred.reject(null);
                                            postNotification(TaskSuccessState.FailedBadData);
                                        }
                                    }
                                }).fail(new FailCallback<VolleyError>() {

                            @Override
                            public void onFail(VolleyError result) {

                                Timber.e("Error getting films");
                                deferred.reject(result);
                                // The notification state is derived from the VolleyError.
                                postNotification(TaskSuccessState.Companion.from(result));
                            }
                        });
                    }
                }, e -> {
                    // Errors from the session-id stream are wrapped in VolleyError, so the promise
                    // keeps its failure type.
                    VolleyError error = new VolleyError(e);
                    deferred.reject(error);
                    postNotification(TaskSuccessState.Companion.from(error));
                });

        // Stored under the key so later calls with the same filter get this same promise.
        mPromiseManager.add(key, deferred.promise());

        return deferred.promise();
    }

    /**
     * Cinema ids are set only when the effective set is non-empty; a null or empty set leaves them
     * unset. The sales channel always comes from the client class setting.
     */
    private GetFilmsRequest createGetFilmsRequest() {

        GetFilmsRequest request = new GetFilmsRequest();

        Set<String> cinemaIds = mFilteringService.getEffectiveCinemaIds();
        if (cinemaIds != null && !cinemaIds.isEmpty()) {

            String[] values = new String[cinemaIds.size()];
            values = cinemaIds.toArray(values);

            request.setCinemaId(values);
        }

        request.setSalesChannel(mConnectivitySettings.getClientClass());

        return request;
    }

    /**
     * Posts a GetFilmsNotification for every state, stamped with the current time in milliseconds.
     */
    final void postNotification(TaskSuccessState successState) {

        TaskState taskState = new TaskState(GET_FILMS_SERVICE_CALL_TAG, successState, new DateTime().getMillis());

        mBus.post(new GetFilmsNotification(taskState));
        // The outcome of the film list load, for a screen that waits for the movie list.
        if (successState != TaskSuccessState.Started && successState != TaskSuccessState.Running) {
            // Sends true only for Finished; any other state past Started and Running, such as
            // FailedBadData, sends false.
            mBus.post(new MovieListLoadNotification(successState == TaskSuccessState.Finished));
        }
    }
}

/*
 * Fetches cinema sessions from the mobile API, or answers from the shared SessionData store while
 * a per-key CacheAge timeout is still fresh, and returns the results as jdeferred promises. Each
 * public getter builds a GetSessionsRequest on a common base and looks for an in-flight promise in
 * PromiseManager under "sessions" plus the request's query string. It then posts a Started
 * GetSessionsNotification and either resolves from the cache or calls
 * getSessionsFromApiWithRequest. A successful API call writes the mapped sessions into
 * SessionData, and the caller's done callback then records a fresh Timeout under the matching
 * cache keys. A failed call, or a FilterCinemasChangedEvent on the bus, clears both SessionData
 * and CacheAge, so the next call goes back to the API.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.BusinessSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterCinemasChangedEvent;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.promises.StandaloneAndroidDeferredObject;
import nz.co.garlerex.android.movie.abc.service.MappingService;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetSessionsNotification;
import nz.co.garlerex.android.movie.abc.utils.Timeout;
import nz.co.garlerex.android.movie.abc.utils.TimeoutFactory;
import nz.co.garlerex.android.movie.mobileApi.models.GetSessionsRequest;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.DonePipe;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.android.AndroidDoneCallback;
import org.jdeferred.android.AndroidExecutionScope;
import org.jdeferred.impl.DeferredObject;

import unnamed.StringBuilders;
import org.joda.time.DateTime;
import javax.inject.Inject;
import timber.log.Timber;
import unnamed.NullSafeStringUtils;
import com.squareup.otto.Subscribe;

public class SessionServiceImpl implements SessionService {

    /**
     * These tags serve as GetSessionsNotification tags, and the cinema and film tags are also
     * PromiseManager keys, which the isGet...PromisePending methods use to find the latest
     * promise.
     */
    public static final String GET_SESSIONS_FOR_FILM_SERVICE_CALL_TAG = "GetSessionsForFilm";
    public static final String GET_SESSIONS_FOR_CINEMA_SERVICE_CALL_TAG = "GetSessionsForCinema";
    public static final String GET_SESSIONS_FOR_FILM_AT_CINEMA_SERVICE_CALL_TAG = "GetSessionsForFilmAtCinema";
    public static final String GET_SESSIONS_FOR_DATE_SERVICE_CALL_TAG = "GetSessionsForDate";

    /**
     * Used only on a cache hit in getSessionsForDateAndCinemas, where the lookup in SessionData
     * runs off the caller's thread.
     */
    public final ExecutorService executorService = Executors.newCachedThreadPool();

    public final MobileApi mMobileApi;
    public final MappingService mMappingService;
    public final ConnectivitySettings mConnectivitySettings;
    public final SessionData mSessionData;
    public final BusInterface mBus;
    public final ICinemaFilteringService mFilteringService;
    public final BusinessSettings mBusinessSettings;
    public final PromiseManager mPromiseManager;
    public final TimeoutFactory mTimeoutFactory;

    /**
     * Maps string cache keys, built by the getCacheKey helpers and
     * CacheAge.getCacheKeyForDateAndCinemas, to Timeouts; a key counts as cached only while its
     * Timeout is fresh.
     */
    public final CacheAge mCacheAge;

    /**
     * Holds the include-started flag of the last successful cinema fetch; the cinema cache path is
     * used only when the new call passes the same flag.
     */
    public boolean mPrevieousIncludeStartedSessions;

    @Inject
    public SessionServiceImpl(MobileApi mobileApi, MappingService mappingService, ConnectivitySettings connectivitySettings,
                              SessionData sessionData, BusInterface bus, ICinemaFilteringService filteringService,
                              BusinessSettings businessSettings, PromiseManager promiseManager, TimeoutFactory timeoutFactory) {
        mMobileApi = mobileApi;
        mMappingService = mappingService;
        mConnectivitySettings = connectivitySettings;
        mSessionData = sessionData;
        mBus = bus;
        mFilteringService = filteringService;
        mBusinessSettings = businessSettings;
        mPromiseManager = promiseManager;
        mTimeoutFactory = timeoutFactory;

        // Registering here subscribes the instance to the bus as soon as it is constructed, so
        // onFilterCinemasChanged receives events from then on.
        mBus.register(this);
        mCacheAge = new CacheAge();
        mPrevieousIncludeStartedSessions = false;
    }

    /**
     * Every request starts from this base: the sales channel comes from the client class, and the
     * offset is the business start time of day.
     */
    private GetSessionsRequest createGetSessionsRequest() {
        GetSessionsRequest request = new GetSessionsRequest();
        request.setSalesChannel(mConnectivitySettings.getClientClass());
        request.setOffset(mBusinessSettings.getStartTimeOfDay());
        return request;
    }

    private GetSessionsRequest createGetSessionsRequestForCinema(String cinemaId) {
        GetSessionsRequest request = createGetSessionsRequest();
        request.setCinemaId(new String[]{cinemaId});
        return request;
    }

    private GetSessionsRequest createGetSessionsRequestForDate(DateTime dateTime, String... cinemaIds) {
        GetSessionsRequest request = createGetSessionsRequest();
        request.setCinemaId(cinemaIds);
        request.setStart(dateTime);
        request.setEnd(dateTime);
        return request;
    }

    /**
     * The film request is narrowed to the user's effective cinema ids; a null or empty set leaves
     * the cinema id unset, so no cinema filter is sent.
     */
    private GetSessionsRequest createGetSessionsRequestForFilm(String filmId) {
        GetSessionsRequest request = createGetSessionsRequest();
        request.setFilmId(filmId);
        Set<String> cinemaIds = mFilteringService.getEffectiveCinemaIds();
        if (cinemaIds != null && !cinemaIds.isEmpty()) {
            request.setCinemaId(cinemaIds.toArray(new String[cinemaIds.size()]));
        }
        return request;
    }

    private GetSessionsRequest createGetSessionsRequestForFilmAtCinema(String filmId, String cinemaId) {
        GetSessionsRequest request = createGetSessionsRequest();
        request.setCinemaId(new String[]{cinemaId});
        request.setFilmId(filmId);
        return request;
    }

    /**
     * Builds the cinema cache key; for example, cinema "12" with started sessions included gives
     * "C:12I:true", so the two flag values get separate entries.
     */
    public static String getCacheKeyForCinema(String cinemaId, boolean includeStartedSessions) {
        return String.format("C:%sI:%b", cinemaId, includeStartedSessions);
    }

    /**
     * Builds the film cache key; for example, film "7" gives "F:7".
     */
    public static String getCacheKeyForFilm(String filmId) {
        return String.format("F:%s", filmId);
    }

    /**
     * Builds the film-at-cinema cache key; for example, film "7" at cinema "12" gives "7@12". This
     * key is also written by updateCacheAge.
     */
    public static String getCacheKeyForFilmAtCinema(String filmId, String cinemaId) {
        return String.format("%s@%s", filmId, cinemaId);
    }

    private Promise<List<Session>, VolleyError, TaskSuccessState> getSessionsFromApiWithRequest(GetSessionsRequest request,
                                                                                                final String notificationTag) {
        // Callbacks on the returned promise run in the UI scope; progress is reported as Started,
        // then Running, then Finished.
        final Deferred<List<Session>, VolleyError, TaskSuccessState> deferred =
                new StandaloneAndroidDeferredObject<>(AndroidExecutionScope.UI);
        // The start time is taken before the API call, so the posted TaskState covers the whole
        // request.
        final long startTime = new DateTime().getMillis();
        deferred.notify(TaskSuccessState.Started);

        // The done handler asks for the background scope, so mapping each API session to the app
        // model happens off the UI thread.
        mMobileApi.getSessions(request).done(new AndroidDoneCallback<List<nz.co.garlerex.android.movie.mobileApi.models.Session>>() {
            @Override
            public AndroidExecutionScope getExecutionScope() {
                return AndroidExecutionScope.BACKGROUND;
            }

            @Override
            public void onDone(List<nz.co.garlerex.android.movie.mobileApi.models.Session> result) {
                deferred.notify(TaskSuccessState.Running);

                List<Session> appSessions = new ArrayList<>();
                // A null API result is treated as no sessions: SessionData is given an empty list
                // and the promise resolves to [].
                if (result != null) {
                    for (nz.co.garlerex.android.movie.mobileApi.models.Session s : result) {
                        appSessions.add(mMappingService.mapSession(s));
                    }
                }
                // Every successful fetch, whatever filter it used, goes into the shared
                // SessionData; the cache-hit branches later query this store.
                mSessionData.setData(appSessions);

                deferred.notify(TaskSuccessState.Finished);
                deferred.resolve(appSessions);
                postGetSessionNotification(notificationTag, TaskSuccessState.Finished, startTime);
            }
        }).fail(new FailCallback<VolleyError>() {
            @Override
            public void onFail(VolleyError result) {
                // On failure, both SessionData and every CacheAge entry are dropped, so no key can
                // still look fresh and later cached calls go back to the API.
                clearSessionsCache();

                deferred.reject(result);
                // The failure state is derived from the VolleyError through
                // TaskSuccessState.Companion.from.
                postGetSessionNotification(notificationTag, TaskSuccessState.Companion.from(result), startTime);
            }
        });

        return deferred.promise();
    }

    private void postGetSessionNotification(String tag, TaskSuccessState state, long startTimeStamp) {
        TaskState taskState = new TaskState(tag, state, startTimeStamp);
        mBus.post(new GetSessionsNotification(taskState));
    }

    @Override
    public void clearSessionsCache() {
        // Both stores are cleared together, so a fresh timeout never survives while its sessions
        // are gone.
        mSessionData.clear();
        mCacheAge.clear();
    }

    @Override
    public Promise<List<Session>, Exception, TaskSuccessState> getSessionsForCinema(final String cinemaId, boolean useCache,
                                                                                    final boolean isIncludeStartedSessions) {

        // A null or empty cinema id is rejected before any request is built or any notification is
        // posted.
        if (NullSafeStringUtils.isEmpty(cinemaId)) {
            throw new IllegalArgumentException("Null or empty cinema id.");
        }

        final GetSessionsRequest request = createGetSessionsRequestForCinema(cinemaId);
        request.setIncludeStartedSessions(isIncludeStartedSessions);

        // The key includes the whole query string (cinema, offset, sales channel, include-started
        // flag), so two calls with identical parameters share one promise while PromiseManager
        // holds it.
        String promiseKey = "sessions" + request.toUrlQueryString();

        if (mPromiseManager.contains(promiseKey)) {
            return mPromiseManager.get(promiseKey);
        }

        // Started is posted on cache hits too; on a hit, Finished follows right away.
        postGetSessionNotification(GET_SESSIONS_FOR_CINEMA_SERVICE_CALL_TAG, TaskSuccessState.Started,
                new DateTime().getMillis());

        // The cache is used only when the caller allows it, SessionData has data, and the
        // include-started flag matches the last successful cinema fetch.
        if (useCache && mSessionData.hasData() && mPrevieousIncludeStartedSessions == isIncludeStartedSessions) {
            // Freshness is checked against the data refresh minutes from the connectivity
            // settings.
            if (mCacheAge.isFresh(getCacheKeyForCinema(cinemaId, isIncludeStartedSessions),
                    mConnectivitySettings.getDataRefreshMinutes())) {
                DeferredObject<List<Session>, Exception, TaskSuccessState> getSessionsInPromise =
                        new DeferredObject<>();
                // The result is a new list copied from the store, so the caller's list is
                // separate. This plain DeferredObject is already resolved, so done callbacks
                // attached later run at once on the attaching thread.
                getSessionsInPromise.resolve(new ArrayList<>(mSessionData.getSessionsForCinema(cinemaId)));
                postGetSessionNotification(GET_SESSIONS_FOR_CINEMA_SERVICE_CALL_TAG, TaskSuccessState.Finished,
                        new DateTime().getMillis());
                return getSessionsInPromise.promise();
            } else {
                // When the cache has expired, the method falls through to the API call below.
                Timber.w("No sessions or cache expired for cinema %s", cinemaId);
            }
        }


        Promise promise =
                getSessionsFromApiWithRequest(request, GET_SESSIONS_FOR_CINEMA_SERVICE_CALL_TAG)
                        .then(new DoneCallback<List<Session>>() {
                            @Override
                            public void onDone(List<Session> result) {
                                // One Timeout, started now, is shared by the cinema key and by
                                // every film-at-cinema key of the returned sessions, so all of
                                // them expire together.
                                Timeout timeout =
                                        mTimeoutFactory.start(mConnectivitySettings.getDataRefreshMinutes());
                                mCacheAge.put(getCacheKeyForCinema(cinemaId, isIncludeStartedSessions), timeout);
                                updateCacheAge(result, timeout);
                                // The flag is updated only after a successful fetch; a failed
                                // fetch leaves the previous value in place.
                                mPrevieousIncludeStartedSessions = isIncludeStartedSessions;
                            }
                        }).then((DonePipe<List<Session>, Object, Object, Object>) list -> new DeferredObject<>().resolve(list));

        // The promise is stored under its request key and under the tag. Each new cinema fetch
        // overwrites the tag entry, so the pending check sees the latest one.
        mPromiseManager.add(promiseKey, promise);
        mPromiseManager.add(GET_SESSIONS_FOR_CINEMA_SERVICE_CALL_TAG, promise);
        return promise;
    }

    /**
     * Marks each returned session's film-at-cinema pair as fresh. For example, sessions for film 7
     * at cinemas 12 and 15 set "7@12" and "7@15", so getSessionsForFilmAtCinema can later be
     * served from the cache.
     */
    private void updateCacheAge(List<Session> sessions, Timeout timeout) {
        for (Session s : sessions) {
            mCacheAge.put(getCacheKeyForFilmAtCinema(s.getFilmId(), s.getCinemaId()), timeout);
        }
    }

    @Override
    public Promise<List<Session>, VolleyError, TaskSuccessState> getSessionsForDateAndCinemas(
            final DateTime dateTime,
            final String... cinemaIds) {

        // Start and end are both set to the same dateTime.
        GetSessionsRequest request = createGetSessionsRequest();
        request.setCinemaId(cinemaIds);
        request.setStart(dateTime);
        request.setEnd(dateTime);

        String promiseKey = "sessions" + request.toUrlQueryString();

        if (mPromiseManager.contains(promiseKey)) {
            return mPromiseManager.get(promiseKey);
        }


        postGetSessionNotification(GET_SESSIONS_FOR_DATE_SERVICE_CALL_TAG, TaskSuccessState.Started,
                new DateTime().getMillis());

        // No useCache flag exists here, so the cache is always consulted; freshness is checked by
        // key alone.
        final String cacheKey = CacheAge.getCacheKeyForDateAndCinemas(dateTime, cinemaIds);
        if (mSessionData.hasData() && mCacheAge.isFresh(cacheKey)) {
            final Deferred<List<Session>, VolleyError, TaskSuccessState> deferred =
                    new StandaloneAndroidDeferredObject<>(AndroidExecutionScope.UI);
            // Filtering by date and cinemas runs on the executor, and the deferred then hands its
            // callbacks to the UI scope.
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    deferred.resolve(new ArrayList<>(mSessionData.getSessionsForDateAndCinemaIds(dateTime, cinemaIds)));
                }
            });

            // The cache-hit promise is not registered in PromiseManager; it only posts Finished
            // once it resolves.
            return deferred.promise().then(new DoneCallback<List<Session>>() {
                @Override
                public void onDone(List<Session> result) {
                    postGetSessionNotification(GET_SESSIONS_FOR_DATE_SERVICE_CALL_TAG, TaskSuccessState.Finished,
                            new DateTime().getMillis());
                }
            });
        }

        Promise<List<Session>, VolleyError, TaskSuccessState> promise =
                getSessionsFromApiWithRequest(request, GET_SESSIONS_FOR_DATE_SERVICE_CALL_TAG).then(new DoneCallback<List<Session>>() {
                    @Override
                    public void onDone(List<Session> result) {
                        // Only the date-and-cinemas key is refreshed here; film-at-cinema keys are
                        // left unchanged.
                        Timeout timeout = mTimeoutFactory.start(mConnectivitySettings.getDataRefreshMinutes());
                        mCacheAge.put(cacheKey, timeout);
                    }
                });

        // Stored only under the request key, with no tag entry.
        mPromiseManager.add(promiseKey, promise);

        return promise;
    }

    @Override
    public Promise<List<Session>, VolleyError, TaskSuccessState> getSessionsForDateAndUserSelectedCinemas(
            DateTime dateTime) {
        // The effective cinema ids are turned into an array; an empty set passes an empty array.
        Set<String> cinemaIds = mFilteringService.getEffectiveCinemaIds();
        return getSessionsForDateAndCinemas(dateTime,
                cinemaIds.toArray(new String[cinemaIds.size()]));
    }

    @Override
    public Promise<List<Session>, Exception, TaskSuccessState> getSessionsForFilm(final String filmId, boolean useCache) {

        // The request, and so the promise key, carries the effective cinema ids, so a filter
        // change produces a different key.
        final GetSessionsRequest request = createGetSessionsRequestForFilm(filmId);
        String promiseKey = StringBuilders.create("sessions")
                .append(request.toUrlQueryString())
                .toString();

        if (mPromiseManager.contains(promiseKey)) {
            return mPromiseManager.get(promiseKey);
        }

        postGetSessionNotification(GET_SESSIONS_FOR_FILM_SERVICE_CALL_TAG, TaskSuccessState.Started,
                new DateTime().getMillis());

        // Unlike the cinema path, there is no include-started comparison here.
        if (useCache && mSessionData.hasData()) {
            // Freshness is checked by key alone, with no refresh-minutes argument.
            if (mCacheAge.isFresh(getCacheKeyForFilm(filmId))) {
                DeferredObject<List<Session>, Exception, TaskSuccessState> getSessionsInPromise = new DeferredObject<>();
                getSessionsInPromise.resolve(new ArrayList<>(mSessionData.getSessionsForFilm(filmId)));
                postGetSessionNotification(GET_SESSIONS_FOR_FILM_SERVICE_CALL_TAG, TaskSuccessState.Finished,
                        new DateTime().getMillis());
                return getSessionsInPromise.promise();
            } else {
                Timber.d("No sessions or cache expired for film %s", filmId);
            }
        }

        Promise promise =
                getSessionsFromApiWithRequest(request, GET_SESSIONS_FOR_FILM_SERVICE_CALL_TAG)
                        .then(new DoneCallback<List<Session>>() {
                            @Override
                            public void onDone(List<Session> result) {
                                // The same shared Timeout covers the film key and the
                                // film-at-cinema keys of every returned session.
                                Timeout timeout =
                                        mTimeoutFactory.start(mConnectivitySettings.getDataRefreshMinutes());
                                mCacheAge.put(getCacheKeyForFilm(filmId), timeout);
                                updateCacheAge(result, timeout);
                            }
                        })
                        .then((DonePipe<List<Session>, Object, Object, Object>) list -> new DeferredObject<>().resolve(list));

        // Stored under the request key and the film tag, and the latter backs
        // isGetSessionsForFilmsPromisePending.
        mPromiseManager.add(promiseKey, promise);
        mPromiseManager.add(GET_SESSIONS_FOR_FILM_SERVICE_CALL_TAG, promise);

        return promise;
    }

    @Override
    public Promise<List<Session>, VolleyError, TaskSuccessState> getSessionsForFilmAtCinema(
            final String filmId,
            final String cinemaId,
            boolean useCache) {

        // Only the film id is checked here; the cinema id goes into the request unchecked.
        if (NullSafeStringUtils.isEmpty(filmId)) {
            throw new IllegalArgumentException("Null or empty film id.");
        }

        final GetSessionsRequest request = createGetSessionsRequestForFilmAtCinema(filmId, cinemaId);
        String promiseKey = StringBuilders.create("sessions")
                .append(request.toUrlQueryString())
                .toString();

        if (mPromiseManager.contains(promiseKey)) {
            return mPromiseManager.get(promiseKey);
        }

        postGetSessionNotification(GET_SESSIONS_FOR_FILM_AT_CINEMA_SERVICE_CALL_TAG, TaskSuccessState.Started,
                new DateTime().getMillis());

        if (useCache && mSessionData.hasData()) {
            // The key, such as "7@12", may be fresh from an earlier cinema or film fetch through
            // updateCacheAge, not only from this method.
            if (mCacheAge.isFresh(getCacheKeyForFilmAtCinema(filmId, cinemaId))) {
                DeferredObject<List<Session>, VolleyError, TaskSuccessState> getSessionsInPromise = new DeferredObject<>();
                // SessionData takes the cinema id first, then the film id.
                getSessionsInPromise.resolve(new ArrayList<>(mSessionData.getSessionsAtCinemaForFilm(cinemaId, filmId)));
                postGetSessionNotification(GET_SESSIONS_FOR_FILM_AT_CINEMA_SERVICE_CALL_TAG, TaskSuccessState.Finished,
                        new DateTime().getMillis());
                return getSessionsInPromise.promise();
            } else {
                Timber.d("No sessions or cache expired for film %s at cinema %s", filmId, cinemaId);
            }
        }

        Promise<List<Session>, VolleyError, TaskSuccessState> promise =
                getSessionsFromApiWithRequest(request, GET_SESSIONS_FOR_FILM_AT_CINEMA_SERVICE_CALL_TAG)
                        .then(new DoneCallback<List<Session>>() {
                            @Override
                            public void onDone(List<Session> result) {
                                Timeout timeout =
                                        mTimeoutFactory.start(mConnectivitySettings.getDataRefreshMinutes());
                                // Only this pair's key is refreshed.
                                mCacheAge.put(getCacheKeyForFilmAtCinema(filmId, cinemaId), timeout);
                            }
                        });

        mPromiseManager.add(promiseKey, promise);

        return promise;
    }

    @Override
    public boolean isGetSessionsForCinemasPromisePending() {
        // Reads the promise stored under the cinema tag by the latest getSessionsForCinema fetch;
        // with none stored, the answer is false.
        Promise promise = mPromiseManager.get(GET_SESSIONS_FOR_CINEMA_SERVICE_CALL_TAG);
        return promise != null && promise.isPending();
    }

    @Override
    public boolean isGetSessionsForFilmsPromisePending() {
        Promise promise = mPromiseManager.get(GET_SESSIONS_FOR_FILM_SERVICE_CALL_TAG);
        return promise != null && promise.isPending();
    }

    /**
     * Otto subscriber: any change to the cinema filter drops all cached sessions, since film
     * requests and cached views depend on the effective cinema ids.
     */
    @Subscribe
    public void onFilterCinemasChanged(FilterCinemasChangedEvent event) {
        clearSessionsCache();
    }
}

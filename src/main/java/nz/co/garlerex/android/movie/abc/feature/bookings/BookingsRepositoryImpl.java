/*
 * Keeps bookings in three places: a key/value cache, BookingStorage, and the mobile API.
 * getBookings and the promise-based getBooking answer from storage when useCache is set, a match
 * is found and the refresh timeout has not run out. Otherwise they get a session id from
 * LoyaltyService, call MobileApi, map the entities, mark bookings whose session changed, store
 * them and restart the timeout. The Rx getters wrap getBookings through rxGetBookings. A member
 * login event stops the timeout and empties the cache, so the next load goes to the API.
 */
package nz.co.garlerex.android.movie.abc.feature.bookings;

import android.annotation.SuppressLint;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nz.co.garlerex.android.framework.odata.exceptions.NotFoundException;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.PromiseManager;
import nz.co.garlerex.android.movie.abc.appservice.models.DataLoadError;
import nz.co.garlerex.android.movie.abc.cache.CacheProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.BookingStorage;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.BookingStoreUpdatedEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedInEvent;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.predicates.MemberBookingPredicate;
import nz.co.garlerex.android.movie.abc.service.MappingService;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetBookingsNotification;
import nz.co.garlerex.android.movie.abc.utils.BookingUtilsKt;
import nz.co.garlerex.android.movie.abc.utils.Timeout;
import nz.co.garlerex.android.movie.abc.utils.TimeoutFactory;
import nz.co.garlerex.android.movie.mobileApi.models.BookingEntity;
import nz.co.garlerex.android.movie.mobileApi.models.GetBookingsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetSingleBookingRequest;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.android.AndroidDoneCallback;
import org.jdeferred.android.AndroidExecutionScope;
import org.jdeferred.impl.DeferredObject;

import org.joda.time.DateTime;
import com.google.common.collect.Collections2;
import timber.log.Timber;
import io.reactivex.Observable;
import io.reactivex.Single;
import unnamed.NullSafeStringUtils;
import com.squareup.otto.Subscribe;

public class BookingsRepositoryImpl implements BookingsRepository {

    /**
     * Cache key for the whole list written by cacheBookings.
     */
    public static final String CACHE_KEY_BOOKINGS = "BOOKINGS";

    /**
     * Shared start of every per-booking cache key; clearCache passes it to removeItems.
     */
    public static final String CACHE_KEY_BOOKING_PREFIX = "B:";
    /**
     * Per-booking key; for example, booking id "123" becomes "B:123".
     */
    public static final String CACHE_KEY_BOOKING_BY_ID = CACHE_KEY_BOOKING_PREFIX + "%s";
    /**
     * Alternate key built from the cinema loyalty code and the transaction number; for example,
     * code "AB" with number 42 gives "B:AB-42".
     */
    public static final String CACHE_KEY_BOOKING_BY_TXN_ID = CACHE_KEY_BOOKING_PREFIX + "%s-%d";

    public final CacheProvider mCache;
    public final BookingStorage mBookingStorage;
    public final BusInterface mBus;
    public final MappingService mMappingService;
    public final MobileApi mMobileApi;
    public final LoyaltyService mLoyaltyService;
    public final PromiseManager mPromiseManager;
    public final ConnectivitySettings mConnectivitySettings;
    /**
     * Timeout that is started after each successful API load and stopped on member login;
     * isBookingsCacheValid measures it against the data refresh minutes.
     */
    public final Timeout mCacheTimeout;
    public final UserSessionProvider mUserSessionProvider;
    public final IBookingCollectionService mBookingCollectionService;

    /**
     * Registers on the bus so onLoyaltyMemberLoggedInEvent receives login events.
     */
    @Inject
    public BookingsRepositoryImpl(BookingStorage bookingStorage,
                                  CacheProvider cacheProvider,
                                  PromiseManager promiseManager,
                                  MobileApi mobileApi,
                                  MappingService mappingService,
                                  TimeoutFactory timeoutFactory,
                                  BusInterface bus,
                                  IBookingCollectionService bookingCollectionService,
                                  ConnectivitySettings connectivitySettings,
                                  UserSessionProvider userSessionProvider,
                                  LoyaltyService loyaltyService) {
        mBookingStorage = bookingStorage;
        mCache = cacheProvider;
        mPromiseManager = promiseManager;
        mMobileApi = mobileApi;
        mMappingService = mappingService;
        mBus = bus;
        mBookingCollectionService = bookingCollectionService;
        mConnectivitySettings = connectivitySettings;
        mUserSessionProvider = userSessionProvider;
        mBus.register(this);

        mCacheTimeout = timeoutFactory.create();
        mLoyaltyService = loyaltyService;
    }

    /**
     * Writes the booking under its id key. When the booking's cinema has a non-empty loyalty code,
     * it also writes the booking under the code-plus-transaction key, so either key finds it. A
     * null booking throws IllegalArgumentException.
     */
    private void cacheBooking(Booking booking) {
        if (booking == null) {
            throw new IllegalArgumentException("Booking must be supplied");
        }

        mCache.setItem(String.format(CACHE_KEY_BOOKING_BY_ID, booking.vistaBookingId), booking);
        Cinema bookingCinema = booking.getCinema();
        if (bookingCinema != null && !NullSafeStringUtils.isEmpty(bookingCinema.getLoyaltyCode())) {
            mCache.setItem(String.format(CACHE_KEY_BOOKING_BY_TXN_ID, bookingCinema.getLoyaltyCode(), booking.vistaTransNumber), booking);
        }
    }

    private void cacheBookings(List<Booking> bookings) {
        // Clearing first drops entries for bookings that are no longer in the list; afterwards the
        // cache holds only this list.
        clearCache();

        for (Booking booking : bookings) {
            cacheBooking(booking);
        }

        mCache.setItem(CACHE_KEY_BOOKINGS, bookings);
    }

    private void clearCache() {
        mCache.removeItems(CACHE_KEY_BOOKING_PREFIX);
        mCache.removeItems(CACHE_KEY_BOOKINGS);
    }

    private GetBookingsRequest createGetBookingsRequest() {
        return new GetBookingsRequest();
    }

    /**
     * Passes a null member id to MemberBookingPredicate to select anonymous bookings from storage.
     * The result is copied into an ArrayList because Guava's Collections2.filter returns a live
     * view over the source list.
     */
    final List<Booking> getAnonymousMemberBookings() {
        List<Booking> allBookings = retrieveBookings();
        MemberBookingPredicate predicate = new MemberBookingPredicate(null);
        Collection<Booking> bookings = Collections2.filter(allBookings, predicate);

        return new ArrayList<>(bookings);
    }

    /**
     * Linear search by vistaBookingId that returns null when there is no match. Each booking must
     * have a non-null id, because equals is called on it.
     */
    private Booking getBookingById(List<Booking> bookings, String bookingId) {
        for (Booking booking : bookings) {
            if (booking.vistaBookingId.equals(bookingId))
                return booking;
        }

        return null;
    }

    /**
     * Reads storage through retrieveBookings, not mCache. A null member id selects anonymous
     * bookings; any other id selects that member's bookings.
     */
    private List<Booking> getBookingsFromCache(String loyaltyMemberId) {
        if (loyaltyMemberId != null) {
            return getLoyaltyMemberBookings(loyaltyMemberId);
        }

        return getAnonymousMemberBookings();
    }

    final List<Booking> getLoyaltyMemberBookings(String loyaltyMemberId) {
        List<Booking> allBookings = retrieveBookings();
        MemberBookingPredicate predicate = new MemberBookingPredicate(loyaltyMemberId);
        Collection<Booking> bookings = Collections2.filter(allBookings, predicate);

        return new ArrayList<>(bookings);
    }

    /**
     * True only after the timeout has been started by an API load and while fewer than the
     * configured refresh minutes have passed since then.
     */
    private boolean isBookingsCacheValid() {
        return mCacheTimeout.hasStarted() && !mCacheTimeout.hasTimedOut(mConnectivitySettings.getDataRefreshMinutes());
    }

    /**
     * Wraps a TaskState named "GetBookings" in a GetBookingsNotification and posts it on the bus.
     */
    final void postGetBookingsNotification(TaskSuccessState state, List<Booking> bookings, long startTime) {
        TaskState taskState = new TaskState("GetBookings",
                state, startTime);
        mBus.post(new GetBookingsNotification(taskState, bookings));
    }

    private List<Booking> retrieveBookings() {
        return mBookingStorage.loadBookings();
    }

    /**
     * Turns the getBookings promise into a Single with the cache allowed. On failure, the Single
     * errors with the cause of the volley error when there is one. Otherwise, including the null
     * rejections made by getBookings, it errors with an IllegalStateException.
     */
    private Single<List<Booking>> rxGetBookings(Boolean useCache, String loyaltyMemberId) {
        return Single.create(emitter ->
                getBookings(useCache, loyaltyMemberId)
                        .done(result -> emitter.onSuccess(result))
                        .fail(result -> emitter.onError(result != null && result.volleyError != null
                                ? result.volleyError.getCause()
                                : new IllegalStateException("Bookings could not be loaded")))
        );
    }

    /**
     * Fills collectedDate only on bookings that lack one, by asking the collection service. When a
     * date is found, the service's stored collection status for that booking is purged. The
     * bookings are changed in place.
     */
    final void tryLoadMissingCollectedDates(List<Booking> bookings) {
        for (Booking booking : bookings) {
            if (booking.collectedDate == null) {
                booking.collectedDate = mBookingCollectionService.getCollectedDate(booking);

                if (booking.collectedDate != null)
                    mBookingCollectionService.purgeBookingCollectionStatus(booking);
            }
        }
    }

    @Override
    public void deleteMemberBookings(String loyaltyMemberId) {
        // Clears the whole cache, not just the member's entries, before deleting the member's rows
        // from storage.
        clearCache();
        mBookingStorage.deleteMemberBookings(loyaltyMemberId);
    }

    /**
     * Checks the cache under the id key first. On a miss it loads the booking from the database
     * and caches any hit, so the next call for the same id is served from the cache. A null id
     * returns null.
     */
    @Override
    public Booking getLocalBooking(String bookingId) {
        if (bookingId == null) {
            return null;
        }

        // Check the cache
        Booking cachedBooking = mCache.getItem(String.format(CACHE_KEY_BOOKING_BY_ID, bookingId));
        if (cachedBooking != null) {
            return cachedBooking;
        }

        // Load from database
        Booking dbBooking = mBookingStorage.loadBookingDetailsForId(bookingId);
        if (dbBooking != null) {
            cacheBooking(dbBooking);
        }

        return dbBooking;
    }

    @Override
    public Single<Booking> getBooking(String bookingId, String loyaltyMemberId) {
        // Loads the bookings with the cache allowed and returns the first one whose vistaBookingId
        // equals bookingId; if none matches, the Single fails with NotFoundException.
        return rxGetBookings(true, loyaltyMemberId)
                .flatMap(bookings -> {
                    for (Booking booking : bookings) {
                        if (booking.vistaBookingId.equals(bookingId))
                            return Single.just(booking);
                    }

                    return Single.error(new NotFoundException());
                });
    }

    @Override
    public Observable<Booking> getBookingUpdates(String bookingId) {
        // For each list that storage emits, emits the matching booking; lists without it emit
        // nothing, so subscribers see only lists that contain this booking.
        return mBookingStorage.getBookingsUpdates()
                .flatMap(bookings -> {
                    for (Booking booking : bookings) {
                        if (booking.vistaBookingId.equals(bookingId))
                            return Observable.just(booking);
                    }

                    return Observable.<Booking>empty();
                });
    }

    @Override
    public Single<List<Booking>> getChildBookings(String bookingId, String loyaltyMemberId) {
        // Collects the bookings whose LinkedBookingId equals bookingId and returns an empty list
        // when there are none. Because && short-circuits, isLinkedBooking is checked before
        // LinkedBookingId.equals is called.
        return rxGetBookings(true, loyaltyMemberId)
                .flatMap(bookings -> {
                    List<Booking> linkedBookings = new ArrayList<>();
                    for (Booking booking : bookings) {
                        if (booking.isLinkedBooking() && booking.LinkedBookingId.equals(bookingId)) {
                            linkedBookings.add(booking);
                        }
                    }

                    return Single.just(linkedBookings);
                });
    }

    @Override
    public Single<Booking> getParentBooking(String bookingId, String loyaltyMemberId) {
        // Runs two lookups: first the child booking, then the booking named by its
        // LinkedBookingId. Either lookup failing, including NotFoundException, fails the result.
        return getBooking(bookingId, loyaltyMemberId)
                .flatMap(childBooking -> getBooking(childBooking.LinkedBookingId, loyaltyMemberId));
    }

    /**
     * On every path, after Started it posts one more GetBookings notification: Finished,
     * FailedBadData, or a state derived from the API error.
     */
    @Override
    public Promise<List<Booking>, DataLoadError<List<Booking>>, TaskSuccessState> getBookings(boolean useCache,
                                                                                              String loyaltyMemberId) {
        Timber.i("Get bookings");

        final GetBookingsRequest getBookingsRequest = createGetBookingsRequest();

        long startTime = new DateTime().getMillis();
        postGetBookingsNotification(TaskSuccessState.Started, null, startTime);
        Deferred<List<Booking>,
                DataLoadError<List<Booking>>,
                TaskSuccessState> deferred = new DeferredObject<>();

        // The key/value cache is emptied on every call, whatever useCache says; the useCache
        // branch below reads storage, not mCache.
        clearCache();

        if (useCache) {
            List<Booking> dbBookings = getBookingsFromCache(loyaltyMemberId);
            // An empty stored list always goes to the API, even within the refresh window. A
            // non-empty list is served only while the timeout is valid.
            if (!dbBookings.isEmpty() && isBookingsCacheValid()) {
                deferred.resolve(dbBookings);

                postGetBookingsNotification(TaskSuccessState.Finished, dbBookings, new DateTime().getMillis());

                return deferred.promise();
            }
        }

        Timber.i("Get bookings from API");

        deferred.notify(TaskSuccessState.Started);

        // Every API request needs a session id, so the request is built inside the subscription. A
        // session-id error rejects the promise with null.
        mLoyaltyService.getUserSessionId().subscribe(sessionId -> {
            getBookingsRequest.setUserSessionId(sessionId);

            // The UI execution scope makes jdeferred run onDone on the Android main thread.
            mMobileApi.getBookings(getBookingsRequest).done(new AndroidDoneCallback<List<BookingEntity>>() {
                @Override
                public AndroidExecutionScope getExecutionScope() {
                    return AndroidExecutionScope.UI;
                }

                @Override
                public void onDone(List<BookingEntity> bookingEntities) {
                    deferred.notify(TaskSuccessState.Running);

                    if (bookingEntities != null) {
                        Timber.i("Got %d bookings", bookingEntities.size());

                        List<Booking> bookings = new ArrayList<>();
                        // Any mapping exception rejects the whole load with null; no partial list
                        // is stored or returned.
                        try {
                            for (BookingEntity bookingEntity : bookingEntities) {
                                Booking booking = mMappingService.mapBooking(bookingEntity);
                                bookings.add(booking);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            deferred.reject(null);
                            postGetBookingsNotification(TaskSuccessState.FailedBadData, null, startTime);
                            return;
                        }

                        tryLoadMissingCollectedDates(bookings);

                        // Read before the member's stored bookings are deleted below, so the
                        // updated marks can be carried over onto the freshly mapped objects.
                        List<String> updatedBookingIds = mBookingStorage.getUpdatedBookingIds();

                        // For a logged-in member, the new bookings are first compared with the
                        // member's stored ones to mark session changes. The stored rows are then
                        // deleted, so the server's list replaces the member's set. Anonymous
                        // bookings are never deleted here.
                        if (loyaltyMemberId != null) {
                            flagBookingsWithChangedSessions(bookings, getLoyaltyMemberBookings(loyaltyMemberId));
                            deleteMemberBookings(loyaltyMemberId);
                        }

                        // Keep the updated flag of bookings that storage already marks as updated
                        for (Booking booking : bookings) {
                            if (updatedBookingIds.contains(booking.vistaBookingId)) {
                                booking.updated = true;
                            }
                        }

                        // storeBookings compares against storage again, writes the bookings and
                        // rebuilds the cache from this list only.
                        storeBookings(bookings);

                        // Starting the timeout lets later useCache calls be served from storage
                        // for the next refresh minutes.
                        mCacheTimeout.start();

                        // The result is re-read and filtered from storage rather than taken from
                        // the mapped list, so it matches what was stored.
                        List<Booking> filteredBookings = loyaltyMemberId != null ?
                                getLoyaltyMemberBookings(loyaltyMemberId) :
                                getAnonymousMemberBookings();

                        // Inside the anonymous callback, this is the AndroidDoneCallback, not the
                        // repository, so that is the source the event carries.
                        mBus.post(new BookingStoreUpdatedEvent(this, filteredBookings));

                        deferred.notify(TaskSuccessState.Finished);
                        deferred.resolve(filteredBookings);
                        postGetBookingsNotification(TaskSuccessState.Finished, filteredBookings, startTime);
                    } else {
                        deferred.reject(null);
                        postGetBookingsNotification(TaskSuccessState.FailedBadData, null, startTime);
                    }
                }
            }).fail(result -> {
                Timber.e("Error getting bookings");

                List<Booking> bookings = loyaltyMemberId != null ?
                        getLoyaltyMemberBookings(loyaltyMemberId) :
                        getAnonymousMemberBookings();

                Timber.i("Fallback to %d cached bookings", bookings.size());
                deferred.reject(new DataLoadError<>(result, bookings));
                postGetBookingsNotification(TaskSuccessState.Companion.from(result), bookings, startTime);
            });
        }, exception -> {
            Timber.e(exception, "Error getting user session id");
            deferred.reject(null);
            postGetBookingsNotification(TaskSuccessState.FailedBadData, null, startTime);
        });

        return deferred.promise();
    }

    @Override
    @SuppressLint("CheckResult")
    public List<Booking> getBookingsFromStorage(String loyaltyMemberId) {
        List<Booking> allBookings = retrieveBookings();

        MemberBookingPredicate predicate = new MemberBookingPredicate(loyaltyMemberId);
        Collection<Booking> bookings = Collections2.filter(allBookings, predicate);

        return new ArrayList<>(bookings);
    }

    @Override
    public Observable<List<Booking>> getBookingsUpdates() {
        return mBookingStorage.getBookingsUpdates();
    }

    /**
     * Stopping the timeout and clearing the cache after login keeps bookings loaded before login
     * from being served; the next useCache load goes to the API.
     */
    @Subscribe
    public void onLoyaltyMemberLoggedInEvent(LoyaltyMemberLoggedInEvent event) {
        mCacheTimeout.stop();
        clearCache();
    }

    /**
     * A corrupted booking returns null and nothing is stored. If a stored copy exists with a
     * different session, the new booking is marked updated. It is then written as a one-item list
     * and cached under its keys, and the same object is returned.
     */
    @Override
    public Booking storeBooking(Booking booking) {
        if (booking.isCorrupted()) {
            return null;
        }

        Booking storedBooking = mBookingStorage.loadBookingDetailsForId(booking.vistaBookingId);
        if (storedBooking != null) {
            if (!BookingUtilsKt.hasSameSessionCompareTo(storedBooking, booking)) {
                booking.updated = true;
            }
        }

        List<Booking> bookings = new ArrayList<>(1);
        bookings.add(booking);

        mBookingStorage.store(bookings);

        cacheBooking(booking);

        return booking;
    }

    @Override
    public void storeBookings(List<Booking> bookings) {
        if (bookings != null) {
            flagBookingsWithChangedSessions(bookings, mBookingStorage.loadBookings());

            mBookingStorage.store(bookings);

            cacheBookings(bookings);
        }
    }

    /**
     * Compares every new booking with every stored one by id, for example 10 new and 50 stored
     * gives 500 comparisons. It only ever sets updated to true and never clears it.
     */
    private static void flagBookingsWithChangedSessions(List<Booking> bookings, List<Booking> storedBookings) {
        for (Booking booking : bookings) {
            for (Booking storedBooking : storedBookings) {
                if (booking.vistaBookingId.equals(storedBooking.vistaBookingId)) {
                    if (!BookingUtilsKt.hasSameSessionCompareTo(storedBooking, booking)) {
                        booking.updated = true;
                    }
                }
            }
        }
    }

    /**
     * Single-booking load over the API. Unlike getBookings, it leaves the cache in place and posts
     * only the Started notification. Its local shortcut needs the id to be present in storage and
     * the timeout to be valid.
     */
    @Override
    @SuppressLint("CheckResult")
    public Promise<Booking,
            DataLoadError<Booking>, TaskSuccessState> getBooking(String bookingID, String cinemaId,
                                                                 boolean useCache, String loyaltyMemberId) {
        Timber.i("Get bookings");

        long startTime = new DateTime().getMillis();
        postGetBookingsNotification(TaskSuccessState.Started, null, startTime);
        Deferred<Booking,
                DataLoadError<Booking>,
                TaskSuccessState> deferred = new DeferredObject<>();

        if (useCache) {
            List<Booking> dbBookings = getBookingsFromCache(loyaltyMemberId);
            Booking cachedBooking = getBookingById(dbBookings, bookingID);
            if (cachedBooking != null && isBookingsCacheValid()) {
                deferred.resolve(cachedBooking);

                return deferred.promise();
            }
        }

        Timber.i("Get booking from API: " + bookingID);

        deferred.notify(TaskSuccessState.Started);

        mLoyaltyService.getUserSessionId().subscribe(sessionId -> {
            // The single-booking request carries the session id and the cinema id; the booking id
            // is passed separately to getSingleBooking.
            final GetSingleBookingRequest getSingleBookingRequest =
                    new GetSingleBookingRequest(sessionId, cinemaId);

            mMobileApi.getSingleBooking(bookingID, getSingleBookingRequest).done(new AndroidDoneCallback<BookingEntity>() {
                @Override
                public AndroidExecutionScope getExecutionScope() {
                    return AndroidExecutionScope.UI;
                }

                @Override
                public void onDone(BookingEntity bookingEntity) {
                    deferred.notify(TaskSuccessState.Running);

                    if (bookingEntity != null) {
                        Timber.i("Got %s bookings", bookingEntity.getBookingId());

                        Booking booking;
                        try {
                            // A mapping exception rejects with null and nothing is stored.
                            booking = mMappingService.mapBooking(bookingEntity);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            deferred.reject(null);
                            return;
                        }

                        // Unlike tryLoadMissingCollectedDates, this always overwrites
                        // collectedDate from the collection service and purges nothing.
                        booking.collectedDate = mBookingCollectionService.getCollectedDate(booking);

                        // The promise resolves with the mapped booking whatever storeBooking
                        // returns; starting the timeout then lets later useCache calls be served
                        // locally.
                        storeBooking(booking);

                        mCacheTimeout.start();

                        deferred.notify(TaskSuccessState.Finished);
                        deferred.resolve(booking);
                    } else {
                        deferred.reject(null);
                    }
                }
            }).fail(result -> {
                Timber.e("Error getting bookings");

                List<Booking> dbBookings = getBookingsFromCache(loyaltyMemberId);

                Booking booking = getBookingById(dbBookings, bookingID);

                Timber.i("Fallback to %s cached bookings", bookingID);
                deferred.reject(new DataLoadError<>(result, booking));
            });
        }, exception -> {
            deferred.reject(null);
        });

        return deferred.promise();
    }
}

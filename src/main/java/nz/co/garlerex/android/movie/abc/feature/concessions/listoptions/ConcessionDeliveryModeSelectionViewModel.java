/*
 * Drives the delivery-mode screen: it loads the user's bookings, chooses the earliest upcoming
 * booking at the current cinema, and manages three radio options with the mode codes 1, 2 and 3.
 * Loading sets the loading or refreshing flag, fetches bookings, may refresh the chosen booking,
 * and then always ends by passing that booking to the existing-booking option, notifying the
 * callback and restoring a selection from order state. Selecting an option updates the radio
 * states, writes the mode to order state and a flags repository, and notifies the callback held
 * through a weak reference. Failed loads show a retry snackbar.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.BookingCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.models.DataLoadError;
import nz.co.garlerex.android.movie.abc.binding.snackbar.BindingSnackbar;
import nz.co.garlerex.android.movie.abc.binding.snackbar.ObservableBindingSnackbar;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dirtyhacks.RandomFlagsRepository;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemContract;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.utils.BookingUtils;
import nz.co.garlerex.android.movie.abc.utils.BookingUtilsKt;
import nz.co.garlerex.android.movie.abc.utils.Promises;

import org.jdeferred.DonePipe;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;

import javax.inject.Inject;
import timber.log.Timber;
import unnamed.NullSafeStringUtils;

@SuppressWarnings("Convert2Diamond")
public class ConcessionDeliveryModeSelectionViewModel implements ConcessionDeliveryModeContract.ViewModel {

    public final OrderState orderState;
    public final BookingCollectionService bookingCollectionSerice;
    public final BookingsRepository mBookingsRepository;
    public final LoyaltyService mLoyaltyService;
    public final TicketingSettings ticketingSettings;
    public final RandomFlagsRepository randomFlagsRepository;
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean refreshing = new ObservableBoolean(false);
    public ObservableBindingSnackbar snackbar = new ObservableBindingSnackbar();

    /**
     * Uses mode 3; the other two options use 1 (without a booking) and 2 (counter pickup), and all
     * three route clicks to onConcessionDeliveryModeSelected.
     */
    public final NextBookingDeliverySelectionItemViewModel radioButtonModelExistingBooking;
    public final DeliveryModeSelectionItemViewModel radioButtonModelWithoutBooking;
    public final DeliveryModeSelectionItemViewModel radioButtonModelPickupCounter;

    public final List<Booking> bookingList;
    /**
     * Earliest upcoming booking at the current cinema, or null; it is written by the fail handler,
     * by the done pipe and by the optional booking update.
     */
    public Booking nextLogicalBooking;

    /**
     * Weak, so the view model does not keep the fragment alive; setCallback must be called before
     * any load ends, or notifyDeliveryModeSelected fails on the null field.
     */
    public WeakReference<ConcessionDeliveryModeContract.Callback> callbackRef;

    @Inject
    public ConcessionDeliveryModeSelectionViewModel(StringResources stringResources,
                                                    OrderState orderState,
                                                    UiFlowSettings uiFlowSettings,
                                                    BookingCollectionService bookingCollectionService,
                                                    BookingItemContract.ViewModel bookingItemviewModel,
                                                    TicketingSettings ticketingSettings,
                                                    BookingsRepository bookingsRepository,
                                                    LoyaltyService loyaltyService,
                                                    RandomFlagsRepository randomFlagsRepository) {
        this.orderState = orderState;
        this.bookingCollectionSerice = bookingCollectionService;
        this.ticketingSettings = ticketingSettings;
        this.mBookingsRepository = bookingsRepository;
        mLoyaltyService = loyaltyService;
        this.randomFlagsRepository = randomFlagsRepository;

        radioButtonModelExistingBooking = new
                NextBookingDeliverySelectionItemViewModel(3,
                stringResources.getString(R.string.deliver_to_my_seat_from_existing_booking),
                stringResources.getString(R.string.deliver_to_my_seat_from_existing_booking_desc),
                true,
                bookingItemviewModel,
                new ConcessionDeliveryModeSelectionEvent() {
                    @Override
                    public void onRadioButtonClick(int deliveryMode) {
                        onConcessionDeliveryModeSelected(deliveryMode);
                    }
                });

        radioButtonModelWithoutBooking = new
                DeliveryModeSelectionItemViewModel(1,
                stringResources.getString(R.string.deliver_to_my_seat_without_a_booking),
                stringResources.getString(R.string.deliver_to_my_seat_without_a_booking_desc),
                true,
                new ConcessionDeliveryModeSelectionEvent() {
                    @Override
                    public void onRadioButtonClick(int deliveryMode) {
                        onConcessionDeliveryModeSelected(deliveryMode);
                    }
                });

        radioButtonModelPickupCounter = new
                DeliveryModeSelectionItemViewModel(2,
                stringResources.getString(R.string.purchase_items_pickup_title),
                stringResources.getString(R.string.purchase_items_pickup_description),
                true,
                new ConcessionDeliveryModeSelectionEvent() {
                    @Override
                    public void onRadioButtonClick(int deliveryMode) {
                        onConcessionDeliveryModeSelected(deliveryMode);
                    }
                });

        // In seat-delivery-only mode the pickup option is hidden and made unselectable, so
        // setSelectionAfterLoading can never fall back to it.
        if(uiFlowSettings.getFoodAndDrinkMode() == FoodAndDrinkMode.INSEATDELIVERYONLY) {
            radioButtonModelPickupCounter.setVisibility(false);
            radioButtonModelPickupCounter.setSelectable(false);
        }

        bookingList = new ArrayList<Booking>();
    }

    // 1 = deliver without a booking, 2 = counter pickup, 3 = deliver with the existing booking
    private void setConcessionListType(int deliveryMode) {
        // Exactly one option becomes selected for the codes 1 to 3; any other value clears all
        // three.
        radioButtonModelWithoutBooking.setSelected(deliveryMode == 1);
        radioButtonModelPickupCounter.setSelected(deliveryMode == 2);
        radioButtonModelExistingBooking.setSelected(deliveryMode == 3);

        updateDeliveryOption(deliveryMode);
    }

    private void onEndLoading() {
        // Runs from the always handler, so both flags are cleared after success and after failure.
        loading.set(false);
        refreshing.set(false);

        // The existing-booking option receives the booking before the selection is restored,
        // including null when no booking matched.
        radioButtonModelExistingBooking.setBooking(nextLogicalBooking);

        // The callback fires on every load end, so the fragment enables its next button even
        // before any selection is restored.
        notifyDeliveryModeSelected();
        setSelectionAfterLoading();
    }

    private void onStartLoading(boolean refresh) {
        // Exactly one indicator is shown: refresh sets only refreshing, and any other load sets
        // only loading.
        loading.set(!refresh);
        refreshing.set(refresh);
    }

    private void setSelectionAfterLoading() {
        // A non-empty linked booking id means the order already refers to a booking, so the
        // existing-booking choice is tried first.
        boolean hasLinkedBooking = !NullSafeStringUtils.isEmpty(orderState.getLinkedBookingId().getValue());

        int deliveryMode = orderState.getConcessionDeliveryMode().getValue();
        // Fallback order is existing booking, then without a booking, then counter pickup,
        // choosing the first selectable one.
        if(hasLinkedBooking || deliveryMode == 3) {
            if (radioButtonModelExistingBooking.isSelectable().get()) {
                setConcessionListType(3);
            } else if (radioButtonModelWithoutBooking.isSelectable().get()) {
                setConcessionListType(1);
            } else if (radioButtonModelPickupCounter.isSelectable().get()) {
                setConcessionListType(2);
            } else {
                Timber.d("we should not have this delivery selection ");
            }
        }else{
            // Without a linked booking the stored mode is restored directly; for example a stored
            // 2 selects counter pickup and writes 2 back.
            setConcessionListType(deliveryMode);
        }
    }

    /**
     * Mode 3 is stored in order state as 1, so picking the existing booking records seat delivery;
     * codes outside 1 to 3 leave order state unchanged.
     */
    private void updateDeliveryOption(int concessionListType) {
        if (concessionListType == 1) {
            orderState.getConcessionDeliveryMode().setValue(1);
        }else if(concessionListType == 2) {
            orderState.getConcessionDeliveryMode().setValue(2);
        } else if (concessionListType == 3) {
            orderState.getConcessionDeliveryMode().setValue(1);
        }
        // The flags repository always receives the value now in order state, even when the code
        // was not 1 to 3.
        randomFlagsRepository.setDeliveryOptionForFoodAndDrinkFlow(orderState.getConcessionDeliveryMode().getValue());
    }

    private void notifyDeliveryModeSelected() {
        final ConcessionDeliveryModeContract.Callback callback = callbackRef.get();
        if(callback != null) {
            callback.onDeliveryModeSelected();
        }
    }

    private void onConcessionDeliveryModeSelected(int deliveryMode) {
        // Radio states and order state are updated before the fragment is told, so its click
        // handler sees the new selection.
        setConcessionListType(deliveryMode);

        notifyDeliveryModeSelected();
    }

    @SuppressLint("Range")
    private void showRetryMessage(TaskSuccessState state) {
        // Server or bad-data failures ask the user to contact the cinema; any other state,
        // including network failures, asks them to check the connection.
        final BindingSnackbar snackbar = BindingSnackbar.builder(state != TaskSuccessState.FailedServerError && state != TaskSuccessState.FailedBadData
                        ? R.string.list_empty_check_connection : R.string.list_empty_problem_contact_cinema, 0)
                .setAction(R.string.label_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRetry();
                    }
                })
                .build();
        this.snackbar.set(snackbar);
    }

    public void onRetry() {
        // Retry skips the cache and shows the full loading indicator instead of the refresh one.
        loadData(false,false);
    }

    private void loadData(final boolean loadFromCache, final boolean refresh) {
        onStartLoading(refresh);

        // Stays null for guests, so the repository is asked for bookings without a member id.
        String memberId = null;
        if(mLoyaltyService.isMemberLoggedIn()) {
            memberId = mLoyaltyService.getLoyaltyMemberId();
        }

        // The fail handler falls back to any cached bookings the error carries and shows the retry
        // snackbar; the booking it picks is kept, because the done pipe does not run after a
        // failure.
        mBookingsRepository.getBookings(loadFromCache, memberId).fail(new FailCallback<DataLoadError<List<Booking>>>() {
            @Override
            public void onFail(DataLoadError<List<Booking>> e) {
                // Show the cached data if there is any
                if(e.cachedData != null) {
                    nextLogicalBooking = filterNextLogicalBooking(e.cachedData);
                }

                final TaskSuccessState taskState = TaskSuccessState.Companion.from(e.volleyError);
                showRetryMessage(taskState);
            }
        }).then(new DonePipe<List<Booking>, Booking, DataLoadError<Booking>, TaskSuccessState>() {
            @Override
            public Promise<Booking, DataLoadError<Booking>, TaskSuccessState> pipeDone(List<Booking> result) {
                // A successful result replaces the booking chosen from the cache, including with
                // null.
                nextLogicalBooking = filterNextLogicalBooking(result);

                if(nextLogicalBooking != null) {
                    // updateIfNeed may return a newer copy of the booking, which replaces the
                    // chosen one before the always handler runs.
                    return BookingUtils.INSTANCE.updateIfNeed(nextLogicalBooking,
                            mBookingsRepository,
                            ticketingSettings,
                            bookingCollectionSerice,
                            mLoyaltyService)
                            .then(booking -> {
                                nextLogicalBooking = booking;
                            });
                }
                // Gives the pipe a resolved promise when there is no booking to update, so the
                // always handler still runs.
                return Promises.resolve(null);
            }
        }).always((state, booking, taskSuccessState) -> {
            onEndLoading();
        });
    }

    private void reload(boolean refresh) {
        loadData(false, refresh);
    }

    private Booking filterNextLogicalBooking(List<Booking> bookingList) {
        final String cinemaId = orderState.getCinemaId().getValue();

        List<Booking> bookings = new ArrayList<Booking>();
        for (Booking booking : bookingList) {
            // Bookings without a cinema count as a null cinema id; TextUtils.equals is null-safe,
            // so they match only when the order has no cinema id either.
            final String currentBookingCinemaId = booking.getCinema() != null? booking.getCinema().getId() : null;

            if (!TextUtils.equals(currentBookingCinemaId, cinemaId)) {
                continue;
            }

            // Skip concession bookings
            if (booking.isConcessionOnly()) {
                continue;
            }

            // Bookings that are past or have no sessions are dropped, which also keeps the sort
            // below from reading the first session of an empty list.
            if (!BookingUtilsKt.isPast(booking) && !booking.sessions.isEmpty()) {
                // Add all future bookings into list
                bookings.add(booking);
            }
        }

        // Sort by start time
        Collections.sort(bookings, (b1, b2) -> b1.sessions.get(0).getShowtime().compareTo(b2.sessions.get(0).getShowtime()));

        if (bookings.isEmpty()) {
            return null;
        } else {
            return bookings.get(0);
        }
    }

    @Override
    public NextBookingDeliverySelectionItemViewModel getExistingBookingViewModel() {
        return radioButtonModelExistingBooking;
    }

    @Override
    public ObservableBoolean getLoading() {
        return loading;
    }

    @Override
    public Booking getNextLogicalBooking() {
        return nextLogicalBooking;
    }

    @Override
    public DeliveryModeSelectionItemViewModel getPickupCounterViewModel() {
        return radioButtonModelPickupCounter;
    }

    @Override
    public ObservableBoolean getRefreshing() {
        return refreshing;
    }

    @Override
    public ObservableBindingSnackbar getSnackbar() {
        return snackbar;
    }

    @Override
    public DeliveryModeSelectionItemViewModel getWithoutBookingViewModel() {
        return radioButtonModelWithoutBooking;
    }

    @Override
    public boolean isSelected() {
        // True when any of the three options is selected; the fragment uses it to decide whether
        // the next button starts enabled.
        return radioButtonModelExistingBooking.isSelected().get()
                || radioButtonModelPickupCounter.isSelected().get()
                || radioButtonModelWithoutBooking.isSelected().get();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh bypasses the cache and shows only the refreshing indicator.
        loadData(false, true);
    }

    @Override
    public void onStart() {
        // Reads the cache on the first load so cached bookings can be used; onRefresh and onRetry
        // always bypass the cache.
        loadData(true, false);
    }

    @Override
    public void setCallback(ConcessionDeliveryModeContract.Callback callback) {
        callbackRef = new WeakReference<ConcessionDeliveryModeContract.Callback>(callback);
    }
}

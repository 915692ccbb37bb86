/*
 * Shows a booking's barcode, reference and session date and time inside a collapsing toolbar, and
 * fades parts of it out as the app bar collapses. setupView fills the content from a Booking and
 * stores the size listener. onOffsetChanged then drives alpha and visibility from the app bar
 * offset, and onSizeChanged forwards the barcode container's measured height to that listener.
 * Barcode bitmaps are encoded on the io scheduler and cross-faded in on the main thread; their
 * subscriptions are held in disposables and cleared on detach. It also plays a one-shot payment
 * success animation as a Completable and inflates the refund and start-my-order overlays from view
 * stubs on demand.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eftimoff.androipathview.PathView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider;
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoCollapsingToolbarOverlayLayoutBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingDeliveryInfo;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.ui.activities.BookingDetailQRCodeActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.BookingDetailsBarcodeActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.CreateBarcodeImageTask;
import nz.co.garlerex.android.movie.abc.ui.utils.TextViewUtils;
import nz.co.garlerex.android.movie.abc.ui.views.ICollapsingToolbarOverlayView;
import nz.co.garlerex.android.movie.abc.utils.TickAnimationPaymentSuccessfulUtils;

import unnamed.BarcodeEncoder;
import com.google.zxing.BarcodeFormat;
import androidx.appcompat.app.AppCompatActivity;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import org.joda.time.DateTime;
import com.google.inject.Inject;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import unnamed.NullSafeStringUtils;

/**
 * <p>
 * FragmentComponentBookingInfo barcode view showing {@link ImageView} and a session information
 * {@link ViewGroup} containing time and date {@link TextView}s. Text for dates and times are
 * formatted according to {@link IDateFormatProvider}
 */
public class BookingInfoCollapsingToolbarOverlayView extends LinearLayout implements ICollapsingToolbarOverlayView,
    CreateBarcodeImageTask.BarcodeImageTaskListener {

    /**
     * Fractions of the total scroll range: diff runs from 0 when fully expanded to -1 when fully
     * collapsed, so the barcode hides at 60 percent collapsed and the text at 80 percent.
     */
    public static final float HIDE_SUBTEXT_THRESHOLD = -.8f;
    public static final float HIDE_BARCODE_THRESHOLD = -.6f;

    @Inject
    public IDateFormatProvider dateFormatProvider;

    /**
     * Set by showPaymentSuccessAnimation to barcodeContainer, which is the parent the success
     * animation layout is inflated into.
     */
    public ViewGroup parent;

    /**
     * Replaced by each setupView call; onDetachedFromWindow sends it a final reset call and then
     * drops it.
     */
    public ICollapsingToolbarOverlayView.IOnSizeChangedListener onSizeChangedListener;

    public View mPaymentSuccessContainer;

    /******* views for the booking information collapsing overlay *******/
    public ImageView barcodeImage;
    public TextView bookingReferenceLabel;
    /**
     * container for inner part of the toolbar containing booking information
     */
    public LinearLayout innerDetailContentContainer;
    public ViewGroup sessionDateContainer;
    public ViewGroup sessionTimeContainer;
    public ViewGroup containerBarcodeContainer;
    public TextView sessionTimeLabel;
    public TextView sessionDateLabel;
    public FrameLayout barcodeContainer;

    /**
     * Last offset handled by onOffsetChanged, starting at 0; getCollapsingToolbarOffset also
     * returns it.
     */
    public int previousVerticalOffset;
    public CompositeDisposable disposables;
    @Inject
    public AppSettings mSettings;
    @Inject
    public VistaApplication vistaApplication;
    @Inject
    public TicketingSettings ticketingSettings;

    public BookingInfoCollapsingToolbarOverlayLayoutBinding binding;

    /**
     * Every constructor casts the context to AppCompatActivity. Inflating this view with any other
     * context throws ClassCastException.
     */
    public AppCompatActivity fragmentActivity;

    public BookingInfoCollapsingToolbarOverlayView(Context context) {
        super(context);
        init((AppCompatActivity) context);
    }

    public BookingInfoCollapsingToolbarOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init((AppCompatActivity) context);
    }

    public BookingInfoCollapsingToolbarOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init((AppCompatActivity) context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BookingInfoCollapsingToolbarOverlayView(Context context, AttributeSet attrs, int defStyleAttr,
                                                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init((AppCompatActivity) context);
    }

    /**
     * Injection runs before the binding is inflated, and every view field is taken from the
     * binding here, so later methods assume these fields are non-null.
     */
    private void init(AppCompatActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
        Injection.getInjector().injectMembers(this);
        binding = BookingInfoCollapsingToolbarOverlayLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        barcodeImage = binding.fragmentComponentBookingInfoBookingBarcodeImage;
        containerBarcodeContainer = binding.fragmentComponentBookingInfoBarcodeContainer;
        bookingReferenceLabel = binding.fragmentComponentBookingInfoBookingReferenceLabel;
        sessionTimeLabel = binding.bookingInfoCollapsingToolbarSessionTime;
        sessionDateLabel = binding.bookingInfoCollapsingToolbarDate;
        sessionTimeContainer = binding.bookingInfoCollapsingToolbarContainerSessionTime;
        sessionDateContainer = binding.bookingInfoCollapsingToolbarContainerSessionDate;
        innerDetailContentContainer = binding.bookingInfoCollapsingToolbarContainerRoot;
        barcodeContainer = binding.fragmentComponentBookingInfoBarcodeContainerParent;
        disposables = new CompositeDisposable();
        Timber.d("Initializing Overlay view: %s", BookingInfoCollapsingToolbarOverlayView.this);
    }

    /**
     * Only a non-empty barcode gets an image, a click target and a visible container; otherwise
     * the image is hidden and the reference label is left untouched.
     */
    private void setupBarcodeAndBookingReference(final Booking booking) {
        final boolean hasBarcode = !NullSafeStringUtils.isEmpty(booking.barcode);

        if (hasBarcode) {
            final BarcodeFormat barcodeFormat = mSettings.getBookingBarcodeFormat();
            final int width;
            final int height;
            // QR codes use a square of the qrcode dimension. Linear formats span the full display
            // width at a 4:1 ratio, so 1080 px wide gives 270 px high.
            if (barcodeFormat == BarcodeFormat.QR_CODE) {
                width = (int) getResources().getDimension(R.dimen.booking_detail_qrcode_height);
                height = (int) getResources().getDimension(R.dimen.booking_detail_qrcode_height);
            } else {
                width = vistaApplication.getDisplayMetrics().widthPixels;
                height = width / 4;
            }
            // Sizes the image view to the bitmap plus its padding, so the layout reserves the
            // right space before the encoded image arrives.
            ViewGroup.LayoutParams barcodeLayoutParams = barcodeImage.getLayoutParams();
            barcodeLayoutParams.height = barcodeImage.getPaddingTop() + height + barcodeImage.getPaddingBottom();
            barcodeLayoutParams = barcodeImage.getLayoutParams();
            barcodeLayoutParams.width = barcodeImage.getPaddingLeft() + width + barcodeImage.getPaddingRight();
            barcodeImage.requestLayout();

            // Encoding runs on an io thread; a null bitmap becomes an error, which the empty error
            // handler below then ignores.
            Single<Bitmap> single = Single.create(subscriber -> {
                Bitmap barcodeImage = BarcodeEncoder.encode(getResources(), booking.barcode, barcodeFormat, width, height, 0);
                if (barcodeImage != null) {
                    subscriber.onSuccess(barcodeImage);
                } else {
                    subscriber.onError(new Exception("can not create image"));
                }
            });

            disposables.add(
                single
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((bitmap) -> {
                        // Cross-fades from plain white to the barcode over the platform short
                        // animation time; requestLayout lets the container remeasure around the
                        // new drawable.
                        Drawable[] layers = new Drawable[2];
                        layers[0] = new ColorDrawable(getResources().getColor(android.R.color.white));
                        layers[1] = new BitmapDrawable(getResources(), bitmap);
                        final TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
                        transitionDrawable.setCrossFadeEnabled(true);
                        transitionDrawable.startTransition(getResources().getInteger(android.R.integer.config_shortAnimTime));
                        barcodeImage.setImageDrawable(transitionDrawable);
                        requestLayout();
                    }, throwable -> { })
            );

            barcodeImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Refunded bookings stay on this screen. Otherwise the format, read again at
                    // click time, chooses the full-screen barcode or QR activity, and any other
                    // format does nothing.
                    if (!booking.hasBeenRefunded) {
                        switch (mSettings.getBookingBarcodeFormat()) {
                            case CODE_128:
                            case CODE_39:
                                BookingDetailsBarcodeActivity.startNewInstance(fragmentActivity, booking.vistaBookingId);
                                break;
                            case QR_CODE:
                                BookingDetailQRCodeActivity.startNewInstance(fragmentActivity, booking.vistaBookingId);
                                break;
                        }
                    }
                }
            });

            containerBarcodeContainer.setVisibility(VISIBLE);
        } else {
            barcodeImage.setVisibility(GONE);
        }
        // The reference label shows the barcode string itself.
        if (hasBarcode) {
            TextViewUtils.setTextAndVisibility(bookingReferenceLabel, booking.barcode);
            containerBarcodeContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Only the first session is used. The time row appears only when that session has tickets; a
     * booking with only delivery info still supplies a showtime for the date, but its time row
     * stays hidden.
     */
    private void setupTimes(final Booking booking) {
        final Session session = booking.sessions != null && !booking.sessions.isEmpty() ? booking.sessions.get(0) : null;
        DateTime showtime = null;
        DateTime endTimeNullable = null;
        String filmTitle = null;
        boolean showSessionTime = false;
        if (session != null && session.getTickets() != null && !session.getTickets().isEmpty()) {
            showtime = session.getShowtime();
            endTimeNullable = session.getEndTime();
            filmTitle = session.getFilm().getTitle();
            showSessionTime = true;
        } else if (booking.deliveryInfo != null) {
            BookingDeliveryInfo deliveryInfo = booking.deliveryInfo;
            filmTitle = deliveryInfo.getFilmTitle();
            showtime = booking.deliveryInfo.getShowtime();
        }

        if (showtime != null && filmTitle != null && showSessionTime) {
            StringBuilder sb = new StringBuilder("");
            sb.append(dateFormatProvider.shortTime(showtime));
            if (endTimeNullable != null) {
                sb.append(" - ").append(dateFormatProvider.shortTime(endTimeNullable));
            }
            String sessionTime = sb.toString();
            // trimAMorPMout drops the first " AM" or " PM" only when it appears twice, so "7:00 PM
            // - 9:15 PM" becomes "7:00 - 9:15 PM" while "11:30 AM - 1:45 PM" stays unchanged.
            sessionTime = trimAMorPMout(sessionTime, " AM");
            sessionTime = trimAMorPMout(sessionTime, " PM");
            sessionTimeLabel.setText(sessionTime);
            sessionTimeContainer.setVisibility(VISIBLE);
        } else {
            sessionTimeContainer.setVisibility(GONE);
        }

        // With no showtime, the date falls back to the booking creation time, so the date row is
        // always shown.
        if (showtime == null) {
            sessionDateLabel.setText(dateFormatProvider.EEEE_comma_d_MMMM(booking.creationTime));
        } else {
            sessionDateLabel.setText(dateFormatProvider.EEEE_comma_d_MMMM(showtime));
        }
        sessionDateContainer.setVisibility(VISIBLE);
    }

    /**
     * Counts matches with substring used as a regex, then removes only the first occurrence
     * through a quoted pattern; any count other than exactly two returns the input unchanged.
     */
    private String trimAMorPMout(String str, String substring) {
        Pattern pattern = Pattern.compile(substring);
        Matcher matcher = pattern.matcher(str);
        int count = 0;
        while (matcher.find()) {
            count++;
        }

        if (count == 2) {
            Pattern removePattern = Pattern.compile(Pattern.quote(substring));
            Matcher deleteMatcher = removePattern.matcher(str);

            return deleteMatcher.replaceFirst("");
        }
        return str;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCollapsingToolbarOffset() {
        return previousVerticalOffset;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getDetailContentContainerHeight() {
        return innerDetailContentContainer.getHeight();
    }

    /**
     * Callback for CreateBarcodeImageTask; shows the result with the same white-to-barcode
     * cross-fade that setupBarcodeAndBookingReference uses.
     */
    @Override
    public void onBarcodeImageTaskFinished(Bitmap result) {

        final Drawable[] layers = new Drawable[2];
        layers[0] = new ColorDrawable(getResources().getColor(android.R.color.white));
        layers[1] = new BitmapDrawable(getResources(), result);
        final TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
        transitionDrawable.setCrossFadeEnabled(true);
        transitionDrawable.startTransition(getResources().getInteger(android.R.integer.config_shortAnimTime));
        barcodeImage.setImageDrawable(transitionDrawable);
        requestLayout();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDetachedFromWindow() {
        // Disposing here cancels pending barcode encodes, so their results never reach the
        // detached view.
        super.onDetachedFromWindow();
        disposables.clear();
        // Before the listener is dropped, it receives width -1 and a WRAP_CONTENT height, which
        // lets the owner reset any size it derived from this view.
        if (this.onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(-1/*new size*/, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
            onSizeChangedListener = null;
        }
    }

    /**
     * Appbar collapsed/expanded listener. Used to modify the alpha value of the view to offer "fade" behaviour while
     * expanding the toolbar
     *
     * @param appBarLayout   {@link AppBarLayout} whose total scroll range is used to compute the collapse ratio.
     * @param verticalOffset offset of the {@link AppBarLayout} in pixels.
     * @see AppBarLayout.OnOffsetChangedListener
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // Repeated offsets are skipped to avoid redundant alpha and visibility updates.
        if (previousVerticalOffset != verticalOffset) {
            previousVerticalOffset = verticalOffset;
            // alpha works out to 0.9 + diff; at half collapse diff is -0.5, giving an alpha of
            // 0.4.
            final float diff = ((float) verticalOffset) / appBarLayout.getTotalScrollRange();
            float alpha = 1 + diff;
            alpha = alpha - 0.1f; //slightly reduced alpha in the collapsing toolbar layout
            barcodeContainer.setAlpha(alpha);

            // INVISIBLE rather than GONE keeps the container's space, so the overlay's height does
            // not change while collapsing.
            if (diff <= HIDE_BARCODE_THRESHOLD) {
                // hide if WE COLLAPSED
                containerBarcodeContainer.setVisibility(INVISIBLE);

            } else {
                containerBarcodeContainer.setVisibility(VISIBLE);
            }

            if (diff <= HIDE_SUBTEXT_THRESHOLD) {
                // hide if WE COLLAPSED
                innerDetailContentContainer.setVisibility(INVISIBLE);
            } else {
                innerDetailContentContainer.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The listener receives the barcode container's measured height rather than this view's h.
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, barcodeContainer.getMeasuredHeight(), oldw, oldh);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Enables or disables clicking on the barcode for a booking. Clicking on the barcode takes the user to the
     * barcode screen, where the customer is able to view the full barcode.
     *
     * @param clickable whether the barcode can be clicked
     */
    public void setBarcodeClickable(final boolean clickable) {
        // setupView's setOnClickListener makes the image clickable again, so call this after
        // setupView for a disabled state to stick.
        if (barcodeImage != null) {
            barcodeImage.setClickable(clickable);
        }

    }

    /**
     * Populate the inner content of this {@link View}
     *
     * @param booking                a booking object
     * @param onSizeChangedListener  listener notified when the size of this view changes
     */
    public void setupView(final Booking booking, IOnSizeChangedListener onSizeChangedListener) {

        setupBarcodeAndBookingReference(booking);
        setupTimes(booking);
        // Replaces any earlier listener; only the latest one receives size changes and the reset
        // on detach.
        this.onSizeChangedListener = onSizeChangedListener;
    }

    /**
     * The Completable waits for the next global layout, inflates the success animation into
     * barcodeContainer and completes when the tick animation finishes; disposing before that
     * layout removes the listener.
     */
    public Completable showPaymentSuccessAnimation() {
        ViewTreeObserver vto = getViewTreeObserver();
        parent = barcodeContainer;
        return Completable.create(subscriber -> {
            ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // Removed first, so the inflation below, which triggers another layout pass,
                    // happens only once.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    LayoutInflater.from(fragmentActivity).inflate(R.layout.view_payment_success_animation, parent, true);
                    mPaymentSuccessContainer = findViewById(R.id.payment_success_animation_layout);

                    PathView tickView = (PathView) mPaymentSuccessContainer
                        .findViewById(R.id.payment_success_tick_animation);
                    TextView messageView = (TextView) mPaymentSuccessContainer
                        .findViewById(R.id.payment_success_message);
                    int tickWidth = (int) (fragmentActivity.getResources().getDimension(R.dimen.tick_view_size));

                    TickAnimationPaymentSuccessfulUtils tickAnimator = new TickAnimationPaymentSuccessfulUtils();
                    tickAnimator.animateView(tickView, messageView,
                        (LinearLayout) mPaymentSuccessContainer, tickWidth, tickWidth, true,
                        () -> {
                            subscriber.onComplete();
                        });
                }
            };
            vto.addOnGlobalLayoutListener(listener);
            // Cancelling removes the listener if the layout has not happened yet; if it already
            // ran, the listener was removed above.
            subscriber.setCancellable(() -> getViewTreeObserver().removeOnGlobalLayoutListener(listener));
        });
    }

    /**
     * Inflates the refunded overlay once and later calls do nothing; the inflate listener dims the
     * overlay background to alpha 153 of 255, which is 60 percent.
     */
    public void showRefundedPop() {
        if (!binding.refundedStub.isInflated()) {
            binding.refundedStub.setOnInflateListener((stub, view) -> {
                Drawable background = view.getBackground();
                if (background != null) {

                    // mutate gives this view its own drawable state, so the alpha change does not
                    // leak to other views sharing the same background resource.
                    Drawable mutated = background.mutate();
                    mutated.setAlpha(153);
                    view.setBackground(mutated);
                }
            });
            binding.refundedStub.getViewStub().inflate();
        }
    }

    /**
     * The view model is bound before inflation so the inflated layout receives it; only the first
     * call's view model is ever used.
     */
    public void showStartMyOrderPopup(IBookingInfoStartMyOrderViewModel viewModel) {
        if (!binding.startMyOrderStub.isInflated()) {
            binding.setStartMyOrderViewModel(viewModel);
            binding.startMyOrderStub.getViewStub().inflate();
        }
    }
}

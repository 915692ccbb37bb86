/*
 * Shows a booking's one-dimensional barcode in a dialog-styled activity. onCreate rejects any
 * configured format other than CODE_128 or CODE_39, looks up the booking by the ID in the intent
 * and shows its barcode text. It then starts a CreateBarcodeImageTask at half the display size.
 * onBarcodeImageTaskFinished stretches that bitmap to the full width and height dimensions and
 * cross-fades it in from white. The overridden finish() requests portrait first when the screen is
 * in landscape.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.ui.fragments.CreateBarcodeImageTask;
import nz.co.garlerex.android.movie.abc.ui.fragments.CreateBarcodeImageTask.CreateBarcodeParams;

import javax.inject.Inject;
import com.google.zxing.BarcodeFormat;
import unnamed.NullSafeStringUtils;

/**
 * An activity that displays a barcode
 */
public class BookingDetailsBarcodeActivity extends Activity implements CreateBarcodeImageTask.BarcodeImageTaskListener {

    /**
     * The barcode is first generated at half the display dimensions and stretched back to full
     * size once the task returns. For example, a 300 by 100 pixel display size gives a 150 by 50
     * bitmap.
     */
    public static final float INITIAL_BITMAP_DIMENSIONS_SCALE = 0.5f;

    public static final String BOOKING_ID = "bookingId";

    @Inject
    public BookingsRepository mBookingRepository;

    @Inject
    public TicketingSettings mTicketingSettings;

    @Inject
    public AppSettings appSettings;

    @Inject
    public VistaApplication vistaApplication;


    public ImageView mBarcodeImage;
    public TextView mBarcodeText;
    public TextView mDonetext;

    public static void startNewInstance(final Context context, final String bookingId) {

        Intent intent = new Intent(context, BookingDetailsBarcodeActivity.class);
        intent.putExtra(BOOKING_ID, bookingId);
        context.startActivity(intent);
    }

    /**
     * Requests portrait before closing whenever the current configuration is landscape, whether
     * the close comes from the done text or another route.
     */
    @Override
    public void finish() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection.getInjector().injectMembers(this);
        if (isFinishing()) {
            return;
        }

        // Any configured format other than CODE_128 or CODE_39 throws IllegalStateException before
        // a layout is set.
        if (appSettings.getBookingBarcodeFormat() != BarcodeFormat.CODE_128 && appSettings.getBookingBarcodeFormat() != BarcodeFormat.CODE_39) {
            throw new IllegalStateException("Class used to display code_39 and code_128 barcodes only");
        }

        setContentView(R.layout.dialog_booking_barcode_1d);

        String bookingId = getIntent().getStringExtra(BOOKING_ID);
        // A null or empty booking ID closes the activity before the views are looked up.
        if (NullSafeStringUtils.isEmpty(bookingId)) {
            finish();
            return;
        }

        mBarcodeImage = (ImageView) findViewById(R.id.dialog_booking_barcode_image);
        mBarcodeText = (TextView) findViewById(R.id.dialog_booking_barcode_text);
        mDonetext = (TextView) findViewById(R.id.dialog_booking_done_text);

        mDonetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        final Booking localBooking = mBookingRepository.getLocalBooking(bookingId);

        // Without barcode text no image task starts, and the views keep what the layout gives
        // them.
        if (!NullSafeStringUtils.isEmpty(localBooking.barcode)) {

            // Unlike the truncating casts in the callback, these sizes are rounded. For example, a
            // 301 pixel width times 0.5 is 150.5, which rounds to 151.
            final int width = Math.round(INITIAL_BITMAP_DIMENSIONS_SCALE * (getResources().getDimension(R.dimen.booking_detail_barcode_width)));
            final int height = Math.round(INITIAL_BITMAP_DIMENSIONS_SCALE * (getResources().getDimension(R.dimen.booking_detail_barcode_height)));
            // The last argument is -1 here, where the QR dialog passes its quiet-zone dimension.
            final CreateBarcodeParams params = new CreateBarcodeParams(localBooking.barcode, appSettings.getBookingBarcodeFormat(), width, height, -1);
            new CreateBarcodeImageTask(getResources(), this).execute(params);
            mBarcodeText.setText(localBooking.barcode);
        }
    }

    @Override
    public void onBarcodeImageTaskFinished(final Bitmap barcodeBitmap) {
        // The task can complete after the dialog was closed, and a finishing activity skips the
        // image update.
        if (!isFinishing()) {

            // Scales the half-size bitmap up to the full width and height dimensions without
            // filtering. Bars are widened by repeating pixels rather than blurred; for example,
            // 150 pixels become 300.
            final Bitmap scaledBitmap = Bitmap.createScaledBitmap(barcodeBitmap,
                                                        (int) getResources().getDimension(R.dimen.booking_detail_barcode_width),
                                                        (int) getResources().getDimension(R.dimen.booking_detail_barcode_height),
                                                        false);


            // Layer 0 is plain white and layer 1 is the barcode; the transition fades from the
            // first to the second.
            Drawable[] drawables = new Drawable[]{
                    new ColorDrawable(getResources().getColor(android.R.color.white)),
                    new BitmapDrawable(getResources(), scaledBitmap)
            };

            TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
            transitionDrawable.setCrossFadeEnabled(true);
            // Cross-fade fades the white layer out while the barcode fades in, over the platform's
            // short animation time in milliseconds.
            transitionDrawable.startTransition(getResources().getInteger(android.R.integer.config_shortAnimTime));

            mBarcodeImage.setImageDrawable(transitionDrawable);
        }
    }
}

/*
 * Shows a booking's barcode in a dialog-styled activity. onCreate looks up the booking by the ID
 * in the intent and shows its barcode text at once. It also starts a CreateBarcodeImageTask at 200
 * by 200 pixels with a quiet-zone margin. The task later calls onBarcodeImageTaskFinished, which
 * scales the bitmap to a square and cross-fades it in from white. The overridden finish() requests
 * portrait first whenever the screen is in landscape.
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
import unnamed.NullSafeStringUtils;

/**
 * A dialog activity that displays a qr code
 */
public class BookingDetailQRCodeActivity extends Activity implements CreateBarcodeImageTask.BarcodeImageTaskListener {

    /**
     * Intent extra key for the booking ID: startNewInstance writes it and onCreate reads it.
     */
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
        Intent intent = new Intent(context, BookingDetailQRCodeActivity.class);
        intent.putExtra(BOOKING_ID, bookingId);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Requests portrait before closing whenever the current configuration is landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate, so the repository and settings are set before
        // any use below.
        Injection.getInjector().injectMembers(this);
        if (isFinishing()) {
            return;
        }

        setContentView(R.layout.dialog_booking_barcode);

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

        // Without barcode text no image task starts, and the image and text views keep what the
        // layout gives them.
        if (!NullSafeStringUtils.isEmpty(localBooking.barcode)) {

            // 200 by 200 is only the size of the generated image, because the callback rescales
            // it. The quiet-zone dimension is cast to int, which truncates, so 16.7 pixels becomes
            // 16.
            CreateBarcodeParams params = new CreateBarcodeParams(localBooking.barcode, appSettings.getBookingBarcodeFormat(), 200, 200, (int) getResources().getDimension(R.dimen.barcode_quiet_zone));
            // The task reports back to this activity through BarcodeImageTaskListener.
            new CreateBarcodeImageTask(getResources(), this).execute(params);
            mBarcodeText.setText(localBooking.barcode);
        }
    }

    @Override
    public void onBarcodeImageTaskFinished(final Bitmap barcodeBitmap) {
        // The task can complete after the dialog was closed, and a finishing activity skips the
        // image update.
        if (!isFinishing()) {

            // Both target sides use the dialog height dimension, so the result is square. Passing
            // false scales without filtering, so module edges stay hard rather than blurred.
            final Bitmap scaledBitmap = Bitmap.createScaledBitmap(barcodeBitmap,
                                                        (int) getResources().getDimension(R.dimen.booking_detail_qrcode_dialog_height),
                                                        (int) getResources().getDimension(R.dimen.booking_detail_qrcode_dialog_height),
                                                        false);


            // Layer 0 is plain white and layer 1 is the barcode; startTransition fades from the
            // first layer to the second.
            Drawable[] drawables = new Drawable[]{
                    new ColorDrawable(getResources().getColor(android.R.color.white)),
                    new BitmapDrawable(getResources(), scaledBitmap)
            };

            TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
            // With cross-fade on, the white layer fades out while the barcode fades in, instead of
            // the barcode being drawn over it.
            transitionDrawable.setCrossFadeEnabled(true);
            // The duration is the platform's short animation time, in milliseconds.
            transitionDrawable.startTransition(getResources().getInteger(android.R.integer.config_shortAnimTime));

            mBarcodeImage.setImageDrawable(transitionDrawable);
        }
    }
}

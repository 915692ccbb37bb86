/*
 * Renders a barcode string into a bitmap off the main thread and shows it in this image view. Each
 * constructor injects settings and creates the disposable container. loadBarcode encodes on the io
 * scheduler and sets the bitmap on the main thread. Detaching from the window clears pending work,
 * so a late result is not delivered to a detached view.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

import unnamed.BarcodeEncoder;
import com.google.zxing.BarcodeFormat;
import io.reactivex.disposables.CompositeDisposable;
import com.google.inject.Inject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

public class BarcodeImageView extends AppCompatImageView {

    @Inject
    public AppSettings mSettings;

    public CompositeDisposable disposables;

    public BarcodeImageView(Context context) {
        super(context);
        init(context);
    }

    public BarcodeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarcodeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from every constructor; disposables must exist before loadBarcode runs, because
     * loadBarcode adds to it without checking.
     */
    public void init(final Context context) {
        Injection.getInjector().injectMembers(this);
        disposables = new CompositeDisposable();
    }

    /**
     * Skips null or empty barcodes, so no encoding is scheduled and the view keeps whatever image
     * it already shows.
     */
    public static void setBarcode(
        BarcodeImageView imageView,
        String barcode,
        float barcodeHeight,
        float barcodeWidth,
        float qrCodeSize,
        BarcodeFormat barcodeFormat
    ) {
        if (barcode != null && !barcode.isEmpty()) {
            imageView.loadBarcode(barcode, barcodeHeight, barcodeWidth, qrCodeSize, barcodeFormat);
        }
    }

    public void loadBarcode(String barcode,
                            float barcodeHeight,
                            float barcodeWidth,
                            float qrCodeSize,
                            BarcodeFormat barcodeFormat) {
        final int width;
        final int height;
        // QR codes are square, so both sides come from qrCodeSize; the casts truncate, so a size
        // of 120.9 becomes 120 pixels.
        if (barcodeFormat == BarcodeFormat.QR_CODE) {
            width = (int) qrCodeSize;
            height = (int) qrCodeSize;
        } else {
            width = (int) barcodeHeight;
            height = (int) barcodeWidth;
        }

        // A null result from the encoder is turned into an error, so the subscriber always
        // receives exactly one signal.
        Single<Bitmap> single = Single.create(subscriber -> {
            Bitmap barcodeImage = BarcodeEncoder.encode(getResources(), barcode, barcodeFormat, width, height, 0);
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
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setImageBitmap, throwable -> { })
        );
    }

    /**
     * When the view is no longer attached, dispose the pending barcode work
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear disposes the subscriptions but keeps the container usable, so a later loadBarcode
        // after re-attaching still works.
        disposables.clear();
    }
}

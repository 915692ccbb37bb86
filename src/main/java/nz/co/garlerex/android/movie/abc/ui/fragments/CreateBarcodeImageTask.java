/*
 * Renders a barcode string into a Bitmap on an AsyncTask background thread and hands it to a
 * listener on the UI thread. The caller packs the text, format, size and quiet zone into
 * CreateBarcodeParams and passes one to execute. The result reaches the listener only if the task
 * was not cancelled and the listener still exists.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import unnamed.BarcodeEncoder;
import com.google.zxing.BarcodeFormat;

public class CreateBarcodeImageTask extends AsyncTask<CreateBarcodeImageTask.CreateBarcodeParams, Void, Bitmap> {

    /**
     * Held weakly so that a pending task does not keep the listener, such as a fragment, from
     * being garbage collected.
     */
    public final WeakReference<BarcodeImageTaskListener> listener;
    public final Resources resources;

    public CreateBarcodeImageTask(final Resources resources, final BarcodeImageTaskListener listener) {
        this.resources = resources;
        this.listener = new WeakReference<BarcodeImageTaskListener>(listener);
    }

    @Override
    public Bitmap doInBackground(CreateBarcodeParams... params) {
        // Only the first params object is used; extra ones are ignored, and calling execute with
        // none throws.
        final CreateBarcodeParams createBarcodeParams = params[0];

        return BarcodeEncoder.encode(resources, createBarcodeParams.barcode, createBarcodeParams.barcodeFormat, createBarcodeParams.width, createBarcodeParams.height, createBarcodeParams.quiteZoneInPixels);
    }

    @Override
    public void onPostExecute(Bitmap result) {
        final BarcodeImageTaskListener listener = this.listener.get();
        if (!isCancelled() && listener != null) {
            listener.onBarcodeImageTaskFinished(result);
        }
    }

    public interface BarcodeImageTaskListener {
        void onBarcodeImageTaskFinished(final Bitmap barcodeImage);
    }

    /**
     * Immutable bundle of everything BarcodeEncoder.encode needs, created on the calling thread
     * and read on the background thread.
     */
    public static class CreateBarcodeParams {
        public final String barcode;
        public final BarcodeFormat barcodeFormat;
        public final int width;
        public final int height;
        public final int quiteZoneInPixels;

        public CreateBarcodeParams(
                String barcode,
                BarcodeFormat barcodeFormat,
                int width,
                int height,
                int quiteZoneInPixels) {
            this.barcode = barcode;
            this.barcodeFormat = barcodeFormat;
            this.width = width;
            this.height = height;
            this.quiteZoneInPixels = quiteZoneInPixels;
        }
    }
}

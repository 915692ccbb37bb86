/*
 * Wraps a Firebase ML Kit barcode detector in the VisionProcessorBase hooks. detectInImage starts
 * detection on a frame. onSuccess and onFailure then turn each outcome into one emission on
 * processedBarcode, and stop releases the detector once scanning ends.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.scanner

import java.io.IOException

import timber.log.Timber
import io.reactivex.subjects.PublishSubject
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.FirebaseVision
import com.google.android.gms.tasks.Task

/**
 * Runs barcode detection on each frame and publishes the results through processedBarcode.
 * A frame whose detection fails is published as no barcodes, so scanning goes on with the next.
 */
class BarcodeScanningProcessor : VisionProcessorBase<List<FirebaseVisionBarcode>>() {
    private val detector: FirebaseVisionBarcodeDetector =
        FirebaseVision.getInstance().visionBarcodeDetector

    /**
     * PublishSubject keeps no history, so a subscriber only receives lists for frames that finish
     * after it subscribes.
     */
    val processedBarcode: PublishSubject<List<FirebaseVisionBarcode>> = PublishSubject.create()

    override fun detectInImage(image: FirebaseVisionImage): Task<List<FirebaseVisionBarcode>> {
        return detector.detectInImage(image)
    }

    override fun onSuccess(
        barcodes: List<FirebaseVisionBarcode>,
        frameMetadata: FrameMetadata,
        graphicOverlay: GraphicOverlay
    ) {
        // The overlay is only cleared here and nothing is drawn on it, so no stale graphics remain
        // from earlier frames.
        graphicOverlay.clear()
        processedBarcode.onNext(barcodes)
    }

    override fun onFailure(e: Exception) {
        processedBarcode.onNext(emptyList())
        Timber.d("Barcode detection failed $e")
    }

    override fun stop() {
        // An IOException from close is logged and swallowed, so stopping the scanner never throws.
        try {
            detector.close()
        } catch (ex: IOException) {
            Timber.d("Exception thrown while trying to close Barcode Detector: $ex")
        }
    }
}

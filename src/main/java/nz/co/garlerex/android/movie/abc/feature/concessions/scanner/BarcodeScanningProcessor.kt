package nz.co.garlerex.android.movie.abc.feature.concessions.scanner

import java.io.IOException

import timber.log.Timber
import io.reactivex.subjects.PublishSubject
import unnamed.VisionBarcode
import unnamed.VisionBarcodeDetector
import unnamed.VisionImage
import unnamed.VisionInstance
import unnamed.VisionTask

/**
 * Runs barcode detection on each frame and publishes the results through processedBarcode.
 * Failures are sent to it as an error.
 */
class BarcodeScanningProcessor : VisionProcessorBase<List<VisionBarcode>>() {
    private val detector: VisionBarcodeDetector =
        VisionBarcodeDetector.getClient(VisionInstance.getInstance().app, VisionInstance.options)

    val processedBarcode: PublishSubject<List<VisionBarcode>> = PublishSubject()

    override fun detectInImage(image: VisionImage): VisionTask<List<VisionBarcode>> {
        return detector.detectInImage(image)
    }

    override fun onSuccess(
        barcodes: List<VisionBarcode>,
        frameMetadata: FrameMetadata,
        graphicOverlay: GraphicOverlay
    ) {
        // Clears the overlay before publishing, so shapes from an earlier frame don't linger. This
        // processor draws nothing itself.
        graphicOverlay.clear()
        processedBarcode.onNext(barcodes)
    }

    override fun onFailure(e: Exception) {
        processedBarcode.onError(e)
        Timber.d("Barcode detection failed $e")
    }

    override fun stop() {
        // A close failure is only logged, so stop never throws an IOException to its caller.
        try {
            detector.close()
        } catch (ex: IOException) {
            Timber.d("Exception thrown while trying to close Barcode Detector: $ex")
        }
    }
}

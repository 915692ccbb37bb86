/*
 * Renders views and data-bound layouts into bitmaps and can store them as cache files exposed
 * through a FileProvider. getBitmap lays a view out at its natural size and paints it. The two
 * Single factories inflate a layout for the current activity, bind the ShareImageViewModel as its
 * viewModel variable and wait for the model's visibilityChangedEvent before capturing the root
 * view, emitting either the bitmap or a content Uri.
 */
package nz.co.garlerex.android.movie.abc.ui.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.FileProvider
import androidx.databinding.ViewDataBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import nz.co.garlerex.android.movie.abc.BR
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModel
import androidx.databinding.DataBindingUtil
import io.reactivex.functions.Action
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

// Convert the layout into a bitmap
fun View.getBitmap(): Bitmap {
    // UNSPECIFIED specs let the view choose its own size, so the bitmap matches the content's
    // natural width and height rather than any parent or screen bounds.
    val specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    val specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    this.measure(specWidth, specHeight)
    // An unattached view has zero width and height until laid out; layout at the measured size
    // gives createBitmap real dimensions.
    this.layout(0, 0, this.measuredWidth, this.measuredHeight)

    // Create a bitmap
    val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)

    // Bind a canvas to the bitmap
    val canvas = Canvas(bitmap)

    // Without a background drawable, the canvas is first filled white so that undrawn areas are
    // not transparent in the ARGB_8888 bitmap.
    val backgroundDrawable = this.background
    if (backgroundDrawable != null) {
        backgroundDrawable.draw(canvas)
    } else {
        canvas.drawColor(Color.WHITE)
    }
    this.draw(canvas)

    return bitmap
}

fun ShareImageViewModel.saveLayoutImageToBitmapAsync(layoutId: Int): Single<Bitmap> {
    return Single.create(object : SingleOnSubscribe<Bitmap> {
        override fun subscribe(emitter: SingleEmitter<Bitmap>) {

            val contextProvider = Injection.getInjector().getInstance(IContextProvider::class.java)
            val currentActivity = contextProvider.currentActivity

            val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(currentActivity),
                    layoutId,
                    null,
                    false)
            binding.setVariable(BR.viewModel, this@saveLayoutImageToBitmapAsync)

            // The capture runs only when this event fires, and executePendingBindings is called
            // after subscribing, so an event raised while bindings are applied still reaches this
            // callback.
            this@saveLayoutImageToBitmapAsync.visibilityChangedEvent.subscribe(object : Action {
                override fun run() {
                    val view = binding.getRoot()
                    val bitmap = view.getBitmap()

                    emitter.onSuccess(bitmap)
                }
            })
            binding.executePendingBindings()
        }
    })
}

fun ShareImageViewModel.saveLayoutImageToFileAsync(layoutId: Int): Single<Uri> {
    return Single.create(object : SingleOnSubscribe<Uri> {
        override fun subscribe(emitter: SingleEmitter<Uri>) {
            val contextProvider = Injection.getInjector().getInstance(IContextProvider::class.java)
            val currentActivity = contextProvider.currentActivity

            val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(currentActivity),
                    layoutId,
                    null,
                    false)
            binding.setVariable(BR.viewModel, this@saveLayoutImageToFileAsync)

            this@saveLayoutImageToFileAsync.visibilityChangedEvent.subscribe(object : Action {
                override fun run() {
                    val view = binding.getRoot()
                    val uri = view.saveToTempImageFile()
                    // A null Uri means saveToTempImageFile caught an IOException, so the Single
                    // fails instead of succeeding.
                    if (uri == null) {
                        emitter.onError(Throwable(" convert layout to image save failed "))
                        return
                    }
                    emitter.onSuccess(uri)
                }
            })
            binding.executePendingBindings()
        }
    })
}

fun View.saveToTempImageFile(): Uri? {
    val bitmap = this.getBitmap()

    try {
        val file: File
        // The prefix is the last path segment of the parsed string; createTempFile adds a random
        // part and the .jpg suffix to it.
        val uri = Uri.parse("temp")
        val filenamePrefix = uri.lastPathSegment
        val externalCacheDir = this.context.externalCacheDir
        // The external cache is used when available, otherwise the internal cache directory.
        if (externalCacheDir != null) {
            file = File.createTempFile(filenamePrefix, ".jpg", this.context.externalCacheDir)
        } else {
            file = File.createTempFile(filenamePrefix, ".jpg", this.context.cacheDir)
        }
        // The stream is closed even if compress throws; the bitmap is recycled right after it is
        // written, so it cannot be drawn again.
        FileOutputStream(file).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)

            // release the bitmap memory once it has been written
            bitmap.recycle()

            stream.flush()
        }

        // This authority must match a FileProvider declared in the manifest whose paths cover the
        // cache directory, or getUriForFile throws.
        val authority = "com.example.movieapp"
        return FileProvider.getUriForFile(this.context, authority, file)
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return null
}

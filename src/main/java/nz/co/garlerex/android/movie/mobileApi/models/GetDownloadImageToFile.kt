package nz.co.garlerex.android.movie.mobileApi.models

import java.io.File

/**
 * An image to download and the file to write it to.
 */
class GetDownloadImageToFile(val imageUrl: String, val file: File)

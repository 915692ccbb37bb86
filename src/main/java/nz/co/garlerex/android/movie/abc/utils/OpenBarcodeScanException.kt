package nz.co.garlerex.android.movie.abc.utils

/**
 * The barcode scanner could not be opened (IntentIntegrator offered to install one instead).
 */
class OpenBarcodeScanException : Exception()

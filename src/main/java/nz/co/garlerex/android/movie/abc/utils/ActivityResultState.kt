/*
 * Carries one activity result: the request code, the result code and an optional Intent.
 */
package nz.co.garlerex.android.movie.abc.utils

import android.content.Intent

data class ActivityResultState(val requestCode: Int, val resultCode: Int, val data: Intent?)

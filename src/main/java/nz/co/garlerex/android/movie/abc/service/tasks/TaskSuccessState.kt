/*
 * Task progress states plus three failure kinds, with a mapping from a Volley error to one of the
 * failure kinds.
 */
package nz.co.garlerex.android.movie.abc.service.tasks

import com.android.volley.NetworkResponse
import com.android.volley.VolleyError

enum class TaskSuccessState {
  Started,
  Running,
  Finished,
  FailedServerError,
  FailedNetworkError,
  FailedBadData;

  companion object {

    /**
     * With no network response the error is FailedNetworkError, a 404 gives FailedBadData, and 500
     * or above gives FailedServerError.
     */
    fun from(error: VolleyError) = error.networkResponse.let {
      if (it == null) FailedNetworkError
      else if (it.statusCode < 500) FailedBadData
      else FailedServerError
    }

  }

}

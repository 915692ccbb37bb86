package nz.co.garlerex.android.movie.abc.feature.payments.qantas.services

import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasAuthResult

import io.reactivex.Single

/**
 * Callers see only QantasAuthResult or an error, never OAuth library types.
 */
interface QantasPointsAuthService {
  /**
   * Runs the Qantas OAuth authorisation flow.
   * @return the member's user id and access token from the token response
   */
  fun beginQantasAuthorisationFlow(): Single<QantasAuthResult>
}

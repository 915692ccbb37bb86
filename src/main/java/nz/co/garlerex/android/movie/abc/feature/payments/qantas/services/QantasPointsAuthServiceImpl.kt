/*
 * Runs the Qantas OAuth authorisation code flow and yields the member's frequent flyer number and
 * access token. The request is built from the auth URL, token URL and client id in
 * QantasPointsSettings and handed to the navigation controller to show. The resulting token
 * response goes to QantasAuthResultMapper, and failures go through QantasAuthErrorMapper.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas.services

import android.net.Uri

import nz.co.garlerex.android.movie.abc.dataprovider.settings.QantasPointsSettings
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasAuthResult

import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationServiceConfiguration
import com.google.inject.Inject
import io.reactivex.Single

class QantasPointsAuthServiceImpl @Inject constructor(
        private val navigationController: INavigationController,
        private val qantasPointsSettings: QantasPointsSettings) : QantasPointsAuthService {

    override fun beginQantasAuthorisationFlow(): Single<QantasAuthResult> =
            Single.defer {
                val config = AuthorizationServiceConfiguration(
                        Uri.parse(qantasPointsSettings.qantasPaymentAuthUrl()),
                        Uri.parse(qantasPointsSettings.qantasPaymentTokenUrl()),
                        null)
                val redirectUri = Uri.Builder()
                        .scheme("com.example.movieapp")
                        .authority("oauthredirect").build()
                // The response type asks for an authorization code, returned to the custom-scheme
                // redirect URI built above.
                val authRequestBuilder = AuthorizationRequest.Builder(
                        config,
                        qantasPointsSettings.qantasPaymentClientId(),
                        "code",
                        redirectUri)
                authRequestBuilder.setScope("profile")
                val request = authRequestBuilder.build()
                navigationController.showAppAuth(request)
            }
                    .onErrorResumeNext(QantasAuthErrorMapper)
                    .map(QantasAuthResultMapper)
}

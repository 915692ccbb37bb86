package nz.co.garlerex.android.movie.abc.feature.socialsignon.repository

import io.reactivex.Single
import unnamed.ExternalIssuer

/**
 * In SocialSignOnRepositoryImpl, only isLoggedInThroughSocialSignOn goes through storage; the
 * access token and the create member error are plain in-memory fields.
 */
interface SocialSignOnRepository {
    /*
        Invokes the "getExternalIssuers" endpoint to locate the available external issuer sign on
        options (as long as the external issuer is configured in this application too).
     */
    val signInMethods: Single<List<ExternalIssuer>>

    //Container for the user's external access token.
    var externalAccessToken: String?

    //Container for an automatic create member error.
    var automaticCreateMemberError: Throwable?

    //Holds the state of whether the user is logged into a loyalty member through a social sign on attempt
    var isLoggedInThroughSocialSignOn: Boolean
}

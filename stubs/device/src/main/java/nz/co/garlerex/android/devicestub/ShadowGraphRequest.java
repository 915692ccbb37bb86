// Stand-in for Facebook's Graph API servers (not the real service): they can't be reached here, so
// every request the Facebook SDK sends (its app settings, the signed-in user's profile, app events)
// answers with a connection error, as it would on a phone with no network.
package nz.co.garlerex.android.devicestub;

import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;

import java.net.HttpURLConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GraphRequest.class)
public class ShadowGraphRequest {

    @Implementation
    protected static HttpURLConnection toHttpConnection(GraphRequestBatch requests) {
        throw new FacebookException("Facebook's Graph API is not reachable here");
    }
}

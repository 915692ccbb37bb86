/*
 * Carries the login method handler and the request that a service result callback works with. The
 * shown code only stores them.
 */
package unnamed;

import com.facebook.login.GetTokenLoginMethodHandler;
import com.facebook.login.LoginClient;

public class GetTokenCallback implements ServiceClient.ResultCallback {
    public final GetTokenLoginMethodHandler handler;
    public final LoginClient.Request request;

    public GetTokenCallback(GetTokenLoginMethodHandler handler, LoginClient.Request request) {
        this.handler = handler;
        this.request = request;
    }
}

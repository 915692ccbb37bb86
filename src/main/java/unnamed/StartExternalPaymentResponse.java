package unnamed;

import android.net.Uri;

import nz.co.garlerex.android.framework.service.responses.Response;

/**
 * The ticketing service's answer to starting an external (web) payment: the page to send the
 * user to.
 */
public class StartExternalPaymentResponse extends Response {
    public String RedirectUrl;

    public String getRedirectUrl() {
        return RedirectUrl;
    }

    /**
     * The payment's token, read from the redirect URL's "token" query parameter; null when there
     * is no URL or it carries no token.
     */
    public String getTokenFromRedirectUrl() {
        return RedirectUrl == null ? null : Uri.parse(RedirectUrl).getQueryParameter("token");
    }
}

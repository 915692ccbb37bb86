package unnamed;

import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;

/**
 * The ticketing service's answer to starting an external (web) payment: the page to send the
 * user to.
 */
public class StartExternalPaymentResponse extends Response {
    public ExtendedResultCode ExtendedResultCode;
    public String RedirectUrl;

    public String getRedirectUrl() {
        return RedirectUrl;
    }
}

/*
 * Base class for wallet operations that holds the connectivity settings and builds the wallet
 * endpoint URL from the configured host for its subclasses.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;

public abstract class WalletOperation extends ServiceOperation
{
    public final ConnectivitySettings connectivitySettings;

    public WalletOperation(VistaApplication vistaApplication, ConnectivitySettings connectivitySettings)
    {
        super(vistaApplication);
        this.connectivitySettings = connectivitySettings;
    }

    public String getUrl()
    {
        // The host URL is read on each call, followed by the fixed ticketing wallet path.
        return connectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTTicketing.svc/wallet";
    }
}

/*
 * Creates a ClientRequest subclass reflectively through its public (String, String) constructor,
 * passing the settings' client class and then the client id; any lookup or construction failure is
 * logged and yields null.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import nz.co.garlerex.android.framework.service.requests.ClientRequest;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;

import timber.log.Timber;

public class RequestFactory
{
	public static <T extends ClientRequest> T create( final Class<T> requestClass, final ConnectivitySettings settings )
	{
		try
		{
			return requestClass
					.getConstructor( String.class, String.class )
					.newInstance(
							settings.getClientClass(),
							settings.getClientId()
					);
		}
		catch ( Exception e )
		{
			Timber.e( e, "" );
		}

		return null;
	}
}

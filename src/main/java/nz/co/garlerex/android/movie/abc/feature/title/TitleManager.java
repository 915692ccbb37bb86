/*
 * Sets the title of whichever activity the context provider reports as current, taking either a
 * string or a string resource id. The resource overload resolves the id through StringResources
 * and passes the text to the string overload, so the AppCompatActivity check applies to both.
 */
package nz.co.garlerex.android.movie.abc.feature.title;

import android.app.Activity;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

import androidx.appcompat.app.AppCompatActivity;
import com.google.inject.Inject;

public class TitleManager implements ITitleManager {
	public final IOrderStateReader orderState;
	public final IContextProvider contextProvider;
	public final StringResources stringResources;

	@Inject
	public TitleManager(IOrderStateReader orderState, IContextProvider contextProvider, StringResources stringResources) {
		this.orderState = orderState;
		this.contextProvider = contextProvider;
		this.stringResources = stringResources;
	}

	@Override
	public void displayTitle(final int resourceId) {
		displayTitle(stringResources.getString(resourceId));
	}

	@Override
	public void displayTitle(final String title) {
		Activity context = contextProvider.getCurrentActivity();
		// Only AppCompatActivity screens receive the title. Any other activity, or no current activity
		// at all, is left as it is.
		if (context instanceof AppCompatActivity) {
			context.setTitle(title);
		}
	}

}

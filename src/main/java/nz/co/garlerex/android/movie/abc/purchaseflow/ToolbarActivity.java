/*
 * Abstract base activity that supplies a shared toolbar and options menu. onCreate injects
 * dependencies and then applies the theme from the UI flow settings. createToolBar looks up the
 * toolbar views, so it needs the content view to be set first; it also reapplies a saved title.
 * The event bus is registered from onResume to onPause, and each resume invalidates the menu so
 * onPrepareOptionsMenu recomputes item visibility from the current loyalty member and settings.
 * Menu choices go to about, settings, logout, the privacy-policy web view, or an overridable
 * search hook. Logout asks for confirmation while an order is in progress.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.alerts.AlertManager;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackPromptDialogFragment;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.ITopSnackbarViewModel;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.InAppPushService;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.InAppPushSubscriber;
import nz.co.garlerex.android.movie.abc.feature.upgrades.UpgradeCheckController;
import nz.co.garlerex.android.movie.abc.feature.upgrades.UpgradeDialogView;
import nz.co.garlerex.android.movie.abc.ui.activities.AboutActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.SettingsActivity;
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter;
import nz.co.garlerex.android.movie.abc.ui.views.topsnackbar.TSnackbar;
import nz.co.garlerex.android.movie.abc.utils.Foreground;

import javax.inject.Inject;
import timber.log.Timber;
import androidx.fragment.app.FragmentManager;

public abstract class ToolbarActivity extends ForegroundActivity
{

	/**
	 * Bundle key for the toolbar title text; onSaveInstanceState writes it and createToolBar reads
	 * it.
	 */
	public static final String            TITLE_TEXT_KEY = "nz.co.garlerex.android.movie.abc.purchaseflow.ToolbarActivity.TITLE_TEXT_KEY";

	public UpgradeDialogView              mForceUpgradeView;

	@Inject
	public AlertManager                   alertManager;

	@Inject
	public BusInterface                   bus;

	@Inject
	public Foreground                     foreground;

	@Inject
	public InAppPushService               inAppPushService;

	@Inject
	public LoyaltyService                 loyaltyService;

	@Inject
	public LoyaltyMemberStorage           memberStorage;

	@Inject
	public OrderState                     orderState;

	@Inject
	public ISnackbarPresenter             snackbarPresenter;

	@Inject
	public StringResources                stringResources;

	@Inject
	public UiFlowSettings                 uiFlowSettings;

	@Inject
	public UpgradeCheckController         mUpgradeCheckController;

	public InAppPushSubscriber            subscriber;

	/**
	 * Builds a long top snackbar inside the coordinator view. A tap on its action goes to
	 * viewModel.action, and any dismissal, whatever its event code, goes to viewModel.dismissed.
	 */
	private void buildSnackbar(final ITopSnackbarViewModel viewModel)
	{
		final CoordinatorLayout layout = (CoordinatorLayout) findViewById(R.id.coordinator);
		final TSnackbar snackbar = TSnackbar.make(layout, TSnackbar.LENGTH_LONG, viewModel);
		snackbar.setAction(viewModel.getActionLabel(), new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				viewModel.action();
			}
		});
		snackbar.setCallback(new TSnackbar.Callback()
		{
			@Override
			public void onDismissed(TSnackbar object, final int event)
			{
				viewModel.dismissed();
			}
		});
		snackbar.getView();
		snackbar.show();
	}

	/**
	 * Calls the logout service only when storage reports a logged-in member, so a repeated logout
	 * has no effect.
	 */
	private void removeLoggedInLoyaltyMember()
	{
		if (memberStorage.isMemberLoggedIn())
		{
			loyaltyService.logoutLoyaltyMember();
		}
	}

	/**
	 * Stays null when the layout has no toolbar view; setTitle and createToolBar both check for
	 * this.
	 */
	@Nullable
	public Toolbar toolbar;

	@Nullable
	public TextView toolbarText;

	public void createToolBar(@Nullable Bundle savedInstanceState)
	{
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbarText = (TextView) findViewById(R.id.toolbar_text);
		// Both views are required; if either is missing, no action bar is installed and a saved
		// title is not restored.
		if (toolbar != null && toolbarText != null)
		{
			setSupportActionBar(toolbar);
			if (savedInstanceState != null && savedInstanceState.getString(TITLE_TEXT_KEY) != null)
			{
				toolbarText.setText(savedInstanceState.getString(TITLE_TEXT_KEY));
			}
		}
	}

	@Nullable
	public Toolbar getToolbar()
	{

		return toolbar;
	}

	@Nullable
	public TextView getToolbarTextView()
	{
		return toolbarText;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Injection.getInjector().injectMembers(this);

		// The theme id comes from uiFlowSettings, which is only available after the injectMembers
		// call above.
		setTheme(uiFlowSettings.getThemeId());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		switch (item.getItemId())
		{
			case R.id.search:
				onSearchSelected();
				return true;
			case R.id.main_menu_about:
				onToolbarAboutSelected();
				return true;
			case R.id.main_menu_logout:
				onToolbarLogoutSelected();
				return true;
			case R.id.main_menu_more:
				// not handled here
				return false;
			case R.id.main_menu_settings:
				onToolbarSettingsSelected();
				return true;
			case R.id.main_menu_privacy_policy:
				navigationController.showWebView(uiFlowSettings.getPrivacyPolicyUrl());
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		bus.unregister(this);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// Logout is offered only when a loyalty member object is stored. Settings is always
		// visible, and the privacy policy is hidden when its URL is empty.
		boolean loggedIn = memberStorage.getLoyaltyMember() != null;
		menu.findItem(R.id.main_menu_settings).setVisible(true);
		menu.findItem(R.id.main_menu_logout).setVisible(loggedIn);
		boolean showPrivacyPolicy = !uiFlowSettings.getPrivacyPolicyUrl().isEmpty();
		menu.findItem(R.id.main_menu_privacy_policy).setVisible(showPrivacyPolicy);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Registration is paired with the unregister in onPause, so bus events reach the activity
		// only while it is resumed.
		bus.register(this);
		// Forces onPrepareOptionsMenu to run again, so a login or logout that happened on another
		// screen changes the visible items.
		invalidateOptionsMenu();
	}

	@Override
	public void onSaveInstanceState(final Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// The title is saved only when the text view exists, matching the null check in
		// createToolBar.
		if (toolbarText != null)
		{
			outState.putString(TITLE_TEXT_KEY, toolbarText.getText().toString());
		}
	}

	public void onToolbarAboutSelected()
	{
		AboutActivity.open(this);
	}

	public void onToolbarLeaveFeedbackSelected()
	{
		FragmentManager mgr = getSupportFragmentManager();
		FeedbackPromptDialogFragment dialog = new FeedbackPromptDialogFragment();
		dialog.show(mgr, FeedbackPromptDialogFragment.TAG);
	}

	public void onToolbarLogoutSelected()
	{
		// With no order in progress, logout happens at once. Otherwise a dialog asks first; its
		// cancel button has no listener, so it only dismisses the dialog.
		if (!orderState.orderInProgress())
		{
			removeLoggedInLoyaltyMember();
		}
		else
		{
			AlertDialog dlg = new AlertDialog.Builder(this)
					.setMessage(R.string.alert_loyalty_log_out_order_in_progress)
					.setPositiveButton(R.string.alert_loyalty_log_out_button_log_out, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int whichButton)
						{
							removeLoggedInLoyaltyMember();
						}
					})
					.setNegativeButton(R.string.alert_loyalty_log_out_button_cancel, null)
					.create();
			dlg.show();
		}
	}

	public void onToolbarSettingsSelected()
	{
		Intent intent = new Intent(this, SettingsActivity.class);
		startActivity(intent);
	}

	/**
	 * Empty hook: the search item is consumed and does nothing unless a subclass overrides this
	 * method.
	 */
	public void onSearchSelected()
	{
	}

	// overridden so that the title can also be set to the toolbar
	@Override
	public void setTitle(CharSequence title)
	{
		// When either view is missing, an error is logged and neither the activity title nor the
		// toolbar text changes.
		if (toolbar == null || toolbarText == null)
		{
			Timber.e("Couldn't set toolbar title toolbar was null");
		}
		else
		{
			super.setTitle(title);
			toolbarText.setText(title);
		}
	}

	/**
	 * Every toolbar activity takes part in the upcoming-booking check unless a subclass overrides
	 * this.
	 */
	@Override
	public boolean shouldCheckUpcomingBooking()
	{
		return true;
	}
}

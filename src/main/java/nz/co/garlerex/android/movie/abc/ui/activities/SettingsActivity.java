/*
 * Builds the app's settings screen: a framework PreferenceFragment inflated from R.xml.preferences
 * and hosted by an activity that also shows support-library member screens in the same
 * R.id.content container. The fragment prunes the preference tree by login state, analytics
 * tracking and dev mode, then routes clicks by preference key to member screens, confirmation
 * dialogs and connection-setting rewrites. The two fragment managers share the container:
 * showFragmentEnableBack empties it before a support fragment is added, and onBackPressed removes
 * support fragments and re-creates SettingsFragment. Preference-change callbacks are registered
 * only between onResume and onPause, so notification toggles are seen only while the fragment is
 * resumed.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.adapters.PreferenceFilterableAdapter;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AnalyticsSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.DevSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.Language;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.db.BookingStorage;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberPushStatusChangedEvent;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackService;
import nz.co.garlerex.android.movie.abc.feature.login.AnonymousMemberController;
import nz.co.garlerex.android.movie.abc.feature.login.UserNotificationSettings;
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberDetailsFragment;
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordFragment;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.storage.SocialSignOnStorage;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.dialog.FeatureSettingsDialogFragment;

import unnamed.LoyaltyMember;
import androidx.core.graphics.drawable.DrawableCompat;
import com.google.inject.Inject;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.core.view.ViewCompat;

public class SettingsActivity extends ForegroundActivity {
    /**
     * Preference keys looked up with findPreference and matched in onPreferenceTreeClick, so each
     * must equal the key declared in the preferences XML.
     */
    public static final String PREF_CATEGORY_APP_SETTINGS = "preferences_app_settings";
    public static final String PREF_BUTTON_PUSH_TOKEN = "vista_preferences_button_push_token";
    public static final String PREF_BUTTON_CHANGE_PASSWORD = "vista_preferences_button_change_password";
    public static final String PREF_BUTTON_ANONYMOUS_MEMBER = "vista_preferences_button_anonymous_member";
    public static final String PREF_BUTTON_GIT_BRANCH = "vista_preferences_button_git_branch";
    public static final String PREF_BUTTON_GIT_SHA = "vista_preferences_button_git_sha";
    public static final String PREF_BUTTON_ANALYTICS = "vista_preferences_button_analytics_settings";
    public static final String PREF_BUTTON_NOTIFICATIONS = "vista_preferences_button_notification_settings";
    public static final String PREF_BUTTON_QA_HOST = "vista_preferences_button_qa_server";
    public static final String PREF_BUTTON_CUSTOM_HOST = "vista_preferences_button_custom_server";
    public static final String PREF_BUTTON_UPDATE_DETAILS = "vista_preferences_button_update_details";
    public static final String PREF_BUTTON_FEATURE_MANAGER = "vista_preferences_button_feature_manager";
    public static final String PREF_BUTTON_RESET_FEEDBACK_FLAG = "vista_preferences_button_reset_feedback_flag";
    public static final String PREF_BUTTON_CONNECT_SECURITY_TOKEN = "vista_preferences_button_connect_security_token";
    public static final String PREF_CHECK_ETAG_ENABLED = "vista_preferences_etag_enabled";
    /**
     * Injected in onCreate before super.onCreate, because it supplies the orientation and theme
     * that are applied there.
     */
    @Inject
    public UiFlowSettings mUiFlowSettings;

    /**
     * Preference fragment on the framework FragmentManager; the activity recreates it from scratch
     * each time it returns from a member screen, so onCreate runs its pruning again.
     */
    public static class SettingsFragment extends PreferenceFragment
            implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Every injected field below is null until injectMembers runs in onCreate, so none may be
         * used before that call.
         */
        @Inject
        public BookingStorage bookingStorage;
        @Inject
        public SocialSignOnStorage ssoStorage;
        @Inject
        public VistaApplication mVistaApplication;
        @Inject
        public LoyaltyService mLoyaltyService;
        @Inject
        public UserNotificationSettings mUserNotificationSettings;
        @Inject
        public BusInterface mBus;
        @Inject
        public FeedbackService mFeedbackService;
        @Inject
        public DevSettings mDevSettings;
        @Inject
        public AnalyticsSettings mAnalyticsSettings;
        @Inject
        public IAnalyticsService mAnalyticsService;
        @Inject
        public IServiceTaskManager serviceTaskManager;
        @Inject
        public LoyaltyMemberStorage mLoyaltyMemberStorage;
        @Inject
        public PushService mPushService;
        @Inject
        public AnonymousMemberController anonymousMemberController;
        @Inject
        public ConnectivitySettings connectivitySettings;
        @Inject
        public SettingsService settingsService;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Injection.getInjector().injectMembers(this);

            // Set defaults
            PreferenceManager.setDefaultValues(getActivity(), R.xml.preferences, false);

            // The tree must be inflated before any findPreference below, or those lookups return
            // null and the removals and casts fail.
            addPreferencesFromResource(R.xml.preferences);

            // A member counts as logged in whenever the loyalty service returns a member object.
            boolean isMemberLoggedIn = (mLoyaltyService.getLoyaltyMember() != null);

            PreferenceScreen preferenceScreen = getPreferenceScreen();
            // Guests lose the whole account category; social sign-on members keep it but lose only
            // the change-password entry.
            if (!isMemberLoggedIn) {
                preferenceScreen.removePreference(findPreference("vista_pref_account_title"));
            } else if (ssoStorage.isLoggedInThroughSocialSignOn()) {
                PreferenceCategory accountCategory = (PreferenceCategory) findPreference("vista_pref_account_title");
                accountCategory.removePreference(findPreference(PREF_BUTTON_CHANGE_PASSWORD));
            }

            // The analytics screen is removed when tracking is off; updateAnalyticsScreenTitle
            // returns early on the same condition, so it never looks for the removed entry.
            if (!mAnalyticsSettings.enableAnalyticsTracking()) {
                PreferenceCategory appPrefCategory =
                        (PreferenceCategory) findPreference(PREF_CATEGORY_APP_SETTINGS);
                if (appPrefCategory != null) {
                    appPrefCategory.removePreference(findPreference(PREF_BUTTON_ANALYTICS));
                }
            }

            // setupLanguages and setupTestingTools cast and dereference their preferences without
            // null checks, so those entries must exist whenever dev mode is on; otherwise the
            // whole UAT category is dropped.
            if (mDevSettings.isDevModeEnabled()) {
                setupLanguages();
                setupTestingTools();
            } else {
                preferenceScreen.removePreference(findPreference("vista_pref_uat_settings_title"));
            }
        }

        /**
         * Titles are refreshed on every resume because push and analytics state can change while
         * the fragment is away, and the listener only receives changes made while it is
         * registered.
         */
        @Override
        public void onResume() {
            super.onResume();
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

            updateNotificationScreenTitle();
            updateAnalyticsScreenTitle();
        }

        /**
         * Unregistered before super.onPause so no change callback arrives while the fragment is
         * paused.
         */
        @Override
        public void onPause() {
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }

        /**
         * Each clickable preference that reaches the switch needs a non-null key, because
         * switching on a null String throws NullPointerException; keys not listed fall through to
         * the framework default.
         */
        @Override
        public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {

            String.format("Preference clicked: %s", preference.getKey());

            // Nested screens are restyled with a toolbar; when their dialog is null,
            // setUpNestedScreen returns without changes.
            if (preference instanceof PreferenceScreen) {
                setUpNestedScreen((PreferenceScreen) preference);
            }

            switch (preference.getKey()) {
                // Returning true marks the click as handled, so the framework default is skipped
                // for every listed key.
                case PREF_BUTTON_UPDATE_DETAILS:
                    ((SettingsActivity) getActivity()).showFragmentEnableBack(new UpdateMemberDetailsFragment(),
                            UpdateMemberDetailsFragment.Companion.getTAG());
                    return true;
                case PREF_BUTTON_CHANGE_PASSWORD:
                    ((SettingsActivity) getActivity()).showFragmentEnableBack(new UpdateMemberPasswordFragment(),
                            UpdateMemberPasswordFragment.Companion.getTAG());
                    return true;
                case PREF_BUTTON_ANONYMOUS_MEMBER:
                    toggleAnonymousMember();
                    return true;
                case PREF_BUTTON_PUSH_TOKEN:
                    togglePushToken();
                    return true;
                case "vista_pref_send_analytics_feedback_enabled":
                    // Passes the checkbox's current checked state straight to the analytics
                    // service.
                    toggleAnalyticsSendFeedback(((CheckBoxPreference) preference).isChecked());
                    return true;
                case PREF_BUTTON_QA_HOST:
                    loadSettingsForQA();
                    return true;
                case PREF_BUTTON_CUSTOM_HOST:
                    loadSettingsForCustomHost(connectivitySettings);
                    return true;
                case PREF_BUTTON_RESET_FEEDBACK_FLAG:
                    resetFeedbackFlags();
                    return true;
                case PREF_BUTTON_CONNECT_SECURITY_TOKEN:
                    loadSettingsForConnectSecurityToken(connectivitySettings);
                    return true;
                default:
                    return super.onPreferenceTreeClick(preferenceScreen, preference);

            }
        }

        /**
         * The anonymous member's presence selects the action: none means create, an existing one
         * means clear, each behind a confirmation.
         */
        private void toggleAnonymousMember() {
            if (mLoyaltyService.getAnonymousMember() == null) {
                createAnonymousMember();
            } else {
                clearAnonymousMember();
            }
        }

        private void togglePushToken() {
            // A token exists only when the registration ID is non-null and non-empty; an empty
            // string is treated like no token and leads to creation.
            if (mPushService.getRegistrationId() != null && !mPushService.getRegistrationId().isEmpty()) {
                clearPushToken();
            } else {
                createPushToken();
            }
        }

        private void triggerUpdateRemoteMemberService() {
            // The sync flag is cleared even when no member is logged in, but the change event is
            // posted only for a current member.
            mUserNotificationSettings.setPushStatusSynced(false);
            LoyaltyMember loyaltyMember = mLoyaltyService.getCurrentLoyaltyMember();

            if (loyaltyMember != null) {
                mBus.post(new LoyaltyMemberPushStatusChangedEvent(loyaltyMember));
            }
        }

        /**
         * Confirms, then asks the controller to create the member; unlike clearing, the button
         * summary is not refreshed here.
         */
        private void createAnonymousMember() {
            new AlertDialog.Builder(getActivity())
                    .setTitle("Confirm")
                    .setMessage("Create anonymous member?")
                    .setPositiveButton("Yes", (dialog, which) -> {
                        anonymousMemberController.createAnonymousMemberIfNotLoggedIn();
                    })
                    .setNegativeButton("No", null)
                    .setCancelable(true)
                    .create()
                    .show();
        }

        private void clearAnonymousMember() {
            new AlertDialog.Builder(getActivity())
                    .setTitle("Confirm")
                    .setMessage("Clear anonymous member?")
                    .setPositiveButton("Yes", (dialog, which) -> {
                        serviceTaskManager.clearAnonymousLoyaltyMember();
                        // Refreshes the summary after clearing, so it reads "N/A" once no
                        // anonymous member remains.
                        displayAnonymousMemberId();
                    })
                    .setNegativeButton("No", null)
                    .setCancelable(true)
                    .create()
                    .show();
        }

        /**
         * Confirms, then starts push registration with a null argument.
         */
        private void createPushToken() {
            new AlertDialog.Builder(getActivity())
                    .setTitle("Confirm")
                    .setMessage("Create push token?")
                    .setPositiveButton("Yes", (dialog, which) -> mPushService.registerPushNotification(null))
                    .setNegativeButton("No", null)
                    .setCancelable(true)
                    .create()
                    .show();
        }

        /**
         * The three buttons clear the token, do nothing, or copy the current token to the
         * clipboard through the application context's clipboard service.
         */
        private void clearPushToken() {
            new AlertDialog.Builder(getActivity())
                    .setTitle("Confirm")
                    .setMessage("Clear push token? (Restart the app to get a new token)")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            mPushService.clearRegistrationId();
                            // displayPushToken calls isEmpty on the registration ID, so after
                            // clearing, the service must return an empty string rather than null.
                            displayPushToken();
                        }
                    })
                    .setNegativeButton("No", null)
                    .setNeutralButton("Copy", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            ClipboardManager clipboard = (ClipboardManager) mVistaApplication.getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(mPushService.getRegistrationId());
                        }
                    })
                    .setCancelable(true)
                    .create()
                    .show();
        }

        /**
         * Prefills an input with the current host and stores whatever text is entered without
         * validation; for input "h" the stored URLs are "h", "h/WSVistaWebClient/OData.svc" and
         * "h/CDN".
         */
        private void loadSettingsForCustomHost(ConnectivitySettings connectivitySettings) {
            final Activity activity = getActivity();
            final EditText edittext = new EditText(activity);
            edittext.setText(connectivitySettings.getHostUrl());
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Enter custom host IP/domain");
            builder.setView(edittext);
            builder.setPositiveButton("Set", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    String hostname = edittext.getText().toString();
                    storeJsonOfHostODataAndCDN(hostname);
                    // storeJsonOfHostODataAndCDN has already removed the anonymous member; this
                    // removal runs again after it.
                    mLoyaltyMemberStorage.removeAnonymousLoyaltyMember();
                }
            });
            builder.show();
        }

        /**
         * Applies a fixed test host through the same path as a custom host, then tells the user
         * the change shows only after settings are reopened.
         */
        private void loadSettingsForQA() {
            String hostUrl = "http://172.17.61.93";
            storeJsonOfHostODataAndCDN(hostUrl);

            new AlertDialog.Builder(getActivity())
                    .setTitle("Done")
                    .setMessage("Close & reopen settings to see the effect")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .create()
                    .show();
        }

        /**
         * Derives the OData and CDN URLs by appending fixed paths to the host, stores all three,
         * then deletes bookings for both the anonymous and the logged-in member before removing
         * both members.
         */
        private void storeJsonOfHostODataAndCDN(String hostUrl) {
            JsonObject setting = new JsonObject();
            setting.addProperty("vista_hostUrl", hostUrl);
            setting.addProperty("vista_odataUrl", hostUrl + "/WSVistaWebClient/OData.svc");
            setting.addProperty("vista_cdnUrl", hostUrl + "/CDN");
            settingsService.storeJsonSettings(setting, false);

            // Both IDs are read before the members are removed, since the booking deletions need
            // them; a null ID skips that member's deletion.
            String storedAnonymousMemberId = mLoyaltyMemberStorage.getStoredAnonymousMemberId();
            String loyaltyMemberId = mLoyaltyMemberStorage.getLoyaltyMemberId();

            if (storedAnonymousMemberId != null) {
                bookingStorage.deleteMemberBookings(storedAnonymousMemberId);
            }
            if (loyaltyMemberId != null) {
                bookingStorage.deleteMemberBookings(loyaltyMemberId);
            }

            mLoyaltyMemberStorage.removeAnonymousLoyaltyMember();
            mLoyaltyMemberStorage.removeLoyaltyMember();
        }

        /**
         * Reconfigures analytics with the new checkbox state, then refreshes the analytics screen
         * title to match.
         */
        private void toggleAnalyticsSendFeedback(boolean isChecked) {
            mAnalyticsService.setupAnalyticsService(isChecked);
            updateAnalyticsScreenTitle();
        }

        /**
         * Runs from the change listener: the title reflects the new push state and the member's
         * push status is marked for resync.
         */
        private void notificationsToggled() {
            updateNotificationScreenTitle();
            triggerUpdateRemoteMemberService();
        }

        /**
         * On confirmation, sets both feedback flags back to true so the feedback prompt and
         * reminder can appear again.
         */
        private void resetFeedbackFlags() {
            new AlertDialog.Builder(getActivity())
                    .setTitle("Confirm")
                    .setMessage("Are you sure you want to erase the feedback flags?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mFeedbackService.setShouldAskForFeedback(true);
                            mFeedbackService.setShouldShowReminder(true);
                        }
                    })
                    .setNegativeButton("No", null)
                    .setCancelable(true)
                    .create()
                    .show();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                              String key) {
            // Only the notification switch is observed; every other key change is ignored here.
            if (key.equals("vista_pref_notification_enabled")) {
                notificationsToggled();
            }
        }

        /**
         * The title follows the push-enabled state from the notification settings, not the
         * checkbox itself; the root adapter is then notified so the list redraws the new title.
         */
        private void updateNotificationScreenTitle() {
            PreferenceScreen notificationPref =
                    (PreferenceScreen) findPreference(PREF_BUTTON_NOTIFICATIONS);
            if (notificationPref != null) {
                notificationPref.setTitle(
                        getString(mUserNotificationSettings.isPushEnabled() ?
                                R.string.preferences_notifications_on_button :
                                R.string.preferences_notifications_off_button));
                updateView();
            }
        }

        private void updateAnalyticsScreenTitle() {
            // Matches the removal in onCreate: with tracking off, the analytics screen no longer
            // exists.
            if (!mAnalyticsSettings.enableAnalyticsTracking()) {
                return;
            }

            PreferenceScreen analyticsSettings =
                    (PreferenceScreen) findPreference(PREF_BUTTON_ANALYTICS);
            CheckBoxPreference analyticsEnabled =
                    (CheckBoxPreference) findPreference("vista_pref_send_analytics_feedback_enabled");

            // Both entries must be present; the title follows the checkbox, for example the "on"
            // string when it is checked.
            if (analyticsSettings != null && analyticsEnabled != null) {
                analyticsSettings.setTitle(
                        getString(analyticsEnabled.isChecked() ?
                                R.string.preferences_analytics_on_button :
                                R.string.preferences_analytics_off_button));

                updateView();
            }
        }

        private void displayAnonymousMemberId() {
            LoyaltyMember loyaltyMember = mLoyaltyService.getAnonymousMember();

            Preference anonymousButton = findPreference(PREF_BUTTON_ANONYMOUS_MEMBER);

            if (anonymousButton != null) {
                // Shows the member ID, or "N/A" when no anonymous member exists.
                anonymousButton.setSummary(loyaltyMember != null ? loyaltyMember.getMemberId() : "N/A");
            }
        }

        private void displayPushToken() {
            Preference pushTokenButton = findPreference(PREF_BUTTON_PUSH_TOKEN);

            if (pushTokenButton != null) {
                // Shows "N/A" for an empty registration ID, otherwise the ID itself.
                pushTokenButton.setSummary(mPushService.getRegistrationId().isEmpty() ? "N/A" : mPushService.getRegistrationId());
            }
        }

        /**
         * Notifying the root adapter makes the top-level list re-read its items, which is how
         * changed titles of nested screens become visible.
         */
        private void updateView() {
            BaseAdapter adapter = (BaseAdapter) getPreferenceScreen().getRootAdapter();
            adapter.notifyDataSetChanged();
        }

        /**
         * Shows the testing tools only for debuggable builds with dev mode enabled,
         * otherwise removes them from the settings screen.
         */
        private void setupTestingTools() {
            int flags = getActivity().getApplicationInfo().flags;
            // Masks out the debuggable bit; any flags value with that bit set gives a non-zero
            // result and counts as a debug build.
            boolean isDebugBuild = (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

            if (!isDebugBuild || !mDevSettings.isDevModeEnabled()) {
                Preference testingCategory = findPreference("vista_preferences_button_testing");
                getPreferenceScreen().removePreference(testingCategory);
            } else {
                // displayGitBranch and displayGitSha dereference their preferences directly, so
                // both entries must be in the testing category when it is kept.
                displayAnonymousMemberId();
                displayPushToken();
                displayGitBranch();
                displayGitSha();
                displayFeatures();
            }
        }

        /**
         * Starts the given activity with an action; FLAG_ACTIVITY_CLEAR_TOP makes an existing
         * instance in the task receive the intent, and the activities above it are finished.
         */
        private void startActivityWithAction(Class activityClass, String action) {
            Activity activity = getActivity();
            Intent intent = new Intent(activity, activityClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(action);
            activity.startActivity(intent);
        }

        private void displayFeatures() {
            Preference featureManager = findPreference(PREF_BUTTON_FEATURE_MANAGER);
            if (featureManager != null) {
                // Removes any earlier fragment tagged "dialog" in the same transaction and adds it
                // to the back stack, so at most one feature dialog is shown and back dismisses it.
                featureManager.setOnPreferenceClickListener(preference -> {
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    android.app.Fragment prev = getFragmentManager().findFragmentByTag("dialog");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ft.addToBackStack(null);
                    FeatureSettingsDialogFragment fragment = new FeatureSettingsDialogFragment();
                    // show commits the transaction built above, so no separate commit call is
                    // needed.
                    fragment.show(ft, "dialog");
                    return true;
                });
            }
        }

        private void displayGitSha() {
            Preference gitShaButton = findPreference(PREF_BUTTON_GIT_SHA);
            // Sets a fixed summary string; it does not change at runtime.
            gitShaButton.setSummary("27aac80bc1");
        }

        private void displayGitBranch() {
            Preference gitBranchButton = findPreference(PREF_BUTTON_GIT_BRANCH);
            gitBranchButton.setSummary("HEAD");
        }

        private void setupLanguages() {
            // Builds two parallel arrays from the Language enum: entries hold descriptions for
            // display, entry values hold constant names for storage, so index ii pairs a
            // description with its own constant.
            Language[] languages = Language.values();
            CharSequence[] languageCodes = new CharSequence[languages.length];
            CharSequence[] languageDescriptions = new CharSequence[languages.length];
            for (int ii = 0; ii < languages.length; ii++) {
                languageDescriptions[ii] = Language.values()[ii].getDescription();
                languageCodes[ii] = Language.values()[ii].name();
            }
            // Assumes "vista_language" exists and is a ListPreference; with two enum constants,
            // both arrays have length 2 and stay aligned.
            ListPreference languageSelector = (ListPreference) findPreference("vista_language");
            languageSelector.setEntries(languageDescriptions);
            languageSelector.setEntryValues(languageCodes);
        }

        /**
         * Returns null when no preference with this key is in the tree.
         */
        private EditTextPreference getTermsAndConditionsUrlPreference() {
            return (EditTextPreference) findPreference("vista_termsAndConditionsUrl");
        }

        /**
         * Same input-dialog pattern as the custom host, but stores only the token under its own
         * key and leaves members and bookings untouched.
         */
        private void loadSettingsForConnectSecurityToken(ConnectivitySettings connectivitySettings) {
            Activity activity = getActivity();
            final EditText editText = new EditText(activity);
            editText.setText(connectivitySettings.getConnectApiToken());
            AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
            builder2.setTitle("Enter Connect Security Token");
            builder2.setView(editText);
            builder2.setPositiveButton("Set", (dialog, which) -> {
                String connectSecurityToken = editText.getText().toString();
                JsonObject setting = new JsonObject();
                setting.addProperty("local_connectSecurityToken", connectSecurityToken);
                settingsService.storeJsonSettings(setting, false);
            });
            builder2.show();
        }

        /**
         * Restyles a nested screen's dialog: its list is moved into a CoordinatorLayout under an
         * inflated toolbar, and its adapter is wrapped so items can be filtered.
         */
        public void setUpNestedScreen(PreferenceScreen preferenceScreen) {
            final Dialog dialog = preferenceScreen.getDialog();
            if (dialog == null) {
                return;
            }

            // The dialog's list view carries the platform list ID; without it there is nothing to
            // wrap, so setup stops.
            View listView = dialog.findViewById(android.R.id.list);
            if (listView == null) {
                return;
            }

            Context context = getActivity();

            TypedValue background = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.textPrimaryColor, background, true);

            ViewGroup contentRoot = (ViewGroup) listView.getParent();
            // A view can have only one parent, so the list must be detached before it is added to
            // the coordinator, or addView throws IllegalStateException.
            contentRoot.removeView(listView);
            // Inflated with attachToRoot false, so it takes layout params from contentRoot but is
            // attached only inside the coordinator.
            View rootWrapper = LayoutInflater.from(context)
                    .inflate(R.layout.toolbar_layout, contentRoot, false);

            CoordinatorLayout coordinator = new CoordinatorLayout(context);
            ViewCompat.setFitsSystemWindows(coordinator, true);
            coordinator.addView(rootWrapper);
            CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(
                    CoordinatorLayout.LayoutParams.MATCH_PARENT,
                    CoordinatorLayout.LayoutParams.MATCH_PARENT);
            // ScrollingViewBehavior positions the list below the app bar in the toolbar layout
            // instead of under it.
            lp.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            coordinator.addView(listView, lp);
            contentRoot.addView(coordinator);

            // mutate gives this drawable its own state, so the tint below does not change other
            // users of the same icon.
            Drawable arrowBack = ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_24dp).mutate();
            arrowBack = DrawableCompat.wrap(arrowBack);

            int arrowBackgroundColor = ContextCompat.getColor(context, R.color.accent_inverse);
            int sdkInt = Build.VERSION.SDK_INT;
            arrowBack.setTint(arrowBackgroundColor);

            Toolbar toolbar = rootWrapper.findViewById(R.id.toolbar);
            toolbar.setTitle(preferenceScreen.getTitle());
            toolbar.setNavigationIcon(arrowBack);
            // The back arrow closes only this nested screen's dialog and leaves the activity in
            // place.
            toolbar.setNavigationOnClickListener(view -> dialog.dismiss());

            AbsListView list = (AbsListView) listView;
            // The wrapper is given the original adapter and click handler, and it is then
            // installed as both the list's adapter and its item click listener.
            PreferenceFilterableAdapter adapter = new PreferenceFilterableAdapter(list.getAdapter(), list.getOnItemClickListener());
            list.setAdapter(adapter);
            list.setOnItemClickListener(adapter);

            // Only the UAT settings screen gets a search field, whose query changes go to the same
            // wrapping adapter; nested screens need a key because equals is called on it.
            if (preferenceScreen.getKey().equals("vista_preferences_button_open_uat_settings")) {
                toolbar.inflateMenu(R.menu.search);
                SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
                searchView.setOnQueryTextListener(adapter);
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Injection comes first, because the orientation and theme below read the injected
        // settings.
        Injection.getInjector().injectMembers(this);

        // Follows the sensor when rotation is enabled, otherwise locks the screen to portrait.
        setRequestedOrientation(mUiFlowSettings.getRotationEnabled() ?
                ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The theme must be set before super.onCreate and setContentView, so that the inflated
        // layout uses it.
        setTheme(mUiFlowSettings.getThemeId());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Toolbar navigation goes through onBackPressed, so it gets the same fragment-aware
        // handling as the system back button.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        showSettingsFragment();
    }

    /**
     * Places the preference fragment through the framework FragmentManager without a back-stack
     * entry, so back never pops it.
     */
    private void showSettingsFragment() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, new SettingsFragment());
        fragmentTransaction.commit();
        setTitle(R.string.menu_settings);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home item finishes the activity directly, skipping the fragment-aware back
                // handling in onBackPressed.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VistaApplication application = (VistaApplication) getApplication();
        // Marks Settings as the selected menu option on every resume.
        application.setSelectedMenuOption(MenuOption.Settings);
    }

    /**
     * Order matters: a visible content fragment may consume back first, then any member screen is
     * closed back to settings, and only otherwise does the activity finish.
     */
    @Override
    public void onBackPressed() {
        if (isTopFragmentBackHandled()) {
            return;
        }
        boolean hasSwitched = tryPopSupportFragmentAndlLoadSettingFragment();
        if (!hasSwitched) {
            super.onBackPressed();
        }
    }

    private boolean isTopFragmentBackHandled() {
        // Asks each support fragment that is a VistaContentFragment in turn; the first to return
        // true ends the search.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VistaContentFragment) {
                if (((VistaContentFragment) fragment).onBackPressed()) return true;
            }
        }
        return false;
    }

    /**
     * When the update-details fragment is showing, the count is 1, so every support fragment is
     * removed and settings are shown again, returning true; with none present, it returns false
     * and default back handling runs.
     */
    private boolean tryPopSupportFragmentAndlLoadSettingFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int supportFragmentCount = 0;
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof VistaContentFragment) {
                supportFragmentCount++;
            }
        }
        if (supportFragmentCount > 0) {
            // Drop all support fragments and show the settings screen again.
            for (Fragment fragment : fragmentManager.getFragments()) {
                // Removes every support fragment, not only the counted content fragments, each in
                // its own transaction.
                fragmentManager.beginTransaction().remove(fragment).commit();
            }
            showSettingsFragment();
            return true;
        }
        return false;
    }

    @Override
    public void showFragmentEnableBack(Fragment fragment, String tag) {
        // Empties the shared container first, so the preference fragment's views are not drawn
        // behind the support fragment.
        popSettingsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        String currentFragmentTag = null;

        // Remember the current fragment's tag before showing the new one.
        Fragment topFragment = fragmentManager.findFragmentById(R.id.content);
        if (topFragment != null) {
            currentFragmentTag = topFragment.getTag();
        }

        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().replace(R.id.content, fragment, tag);

        // A back-stack entry is added only when a tagged support fragment was already showing, so
        // the first screen opened from settings creates no entry and back is handled by
        // tryPopSupportFragmentAndlLoadSettingFragment.
        if(!TextUtils.isEmpty(currentFragmentTag)) {
            fragmentTransaction.addToBackStack(currentFragmentTag);
        }
        fragmentTransaction.commit();
    }

    private void popSettingsFragment() {
        // Pops only the framework back stack, such as a pending feature dialog entry; the
        // preference fragment itself was never added to it, so its views are removed from the
        // container by hand instead.
        getFragmentManager().popBackStackImmediate();
        View contentFrame = findViewById(R.id.content);
        if (contentFrame != null) {
            ((ViewGroup) contentFrame).removeAllViews();
        }
    }

    @Override
    public boolean shouldCheckUpcomingBooking() {
        return true;
    }
}

package nz.co.garlerex.android.movie.abc.feature.feedback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;

import com.eftimoff.androipathview.PathView;

import java.util.Map;

import nz.co.garlerex.android.movie.abc.ExternalIntentLauncher;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FeedbackSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UpgradeSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.utils.TickAnimationUtils;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

import javax.inject.Inject;
import timber.log.Timber;
import unnamed.NullSafeStringUtils;

public class FeedbackNavigatorImpl implements FeedbackNavigator {

    @Inject
    public StringResources stringResources;
    @Inject
    public UpgradeSettings upgradeSettings;
    @Inject
    public FeedbackSettings feedbackSettings;
    @Inject
    public FeedbackService feedbackService;

    public enum PlayStoreAccessType {
        CONNECT_SETTING,
        GOOGLE_PLAY_APP,
        GOOGLE_PLAY_WEBSITE
    }

    public final Activity activity;

    public FeedbackNavigatorImpl(final Activity activity) {
        this.activity = activity;
        // Every injected field is null until this runs, and each navigation method reads them.
        Injection.getInjector().injectMembers(this);
    }

    @Override
    public void dismissFeedbackForm() {
        // Only finishes the activity when it is the feedback screen; from any other host this call
        // does nothing.
        if (activity instanceof FeedbackActivity) {
            activity.finish();
        }
    }

    @Override
    public void giveFeedback() {
        if (feedbackService.isFeedbackServiceAvailable()) {
            FeedbackActivity.Companion.launchFeedbackActivity(activity);
        } else {
            final String emailTo = feedbackSettings.getToEmailAddress();
            // The configured subject is used as a format string with the app name as its only
            // argument, so "Feedback on %s" with "Movies" gives "Feedback on Movies".
            final String subject = String.format(feedbackSettings.getFeedbackSubject(),
                    stringResources.getString(R.string.app_name));
            final String body = buildBody(feedbackService.createPropertiesMap());

            if (ExternalIntentLauncher.isThereAtLeastOneEmailAppInstalled(activity.getPackageManager(), emailTo, subject, body)) {
                // The ask flag is cleared only when an email app can take the message; if the
                // dialog is shown instead, the flag is left as it was.
                feedbackService.setShouldAskForFeedback(false);
                ExternalIntentLauncher.launchEmail(activity, emailTo, subject, body);
            } else {
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.no_email_app_installed_or_enabled)
                        .setPositiveButton(R.string.ok, null)
                        .create()
                        .show();
            }
        }
    }

    /**
     * Writes one "- key: value" line per entry, in the map's iteration order, then a blank line;
     * {"OS": "13"} gives "- OS: 13\n\n", and a null value is written as "null".
     */
    private String buildBody(Map<String, String> properties) {
        StringBuilder body = new StringBuilder();
        for (String key : properties.keySet()) {
            String value = properties.get(key);
            body.append("- ").append(key).append(": ").append(value).append("\n");
        }
        body.append("\n");
        return body.toString();
    }

    @Override
    public void openAppStore() {
        final Intent intent = getAppStoreIntent();
        // Starts the store screen for a result with request code IN_APP_FEEDBACK_REQUEST_CODE.
        activity.startActivityForResult(intent, MainActivity.IN_APP_FEEDBACK_REQUEST_CODE);
    }

    public Intent getAppStoreIntent() {
        final IntentFactory intentFactory = new IntentFactory(activity.getApplicationContext().getPackageName(), upgradeSettings.getAppStoreUrl());
        Intent rating;
        // The configured store URL wins whenever it is set; the factory returns null when it is
        // empty, so the method goes on to the Play options.
        if (!NullSafeStringUtils.isEmpty(upgradeSettings.getAppStoreUrl())) {
            rating = intentFactory.getIntent(PlayStoreAccessType.CONNECT_SETTING);
            if (rating != null) {
                Timber.d("Creating intent with settings URL: %s", upgradeSettings.getAppStoreUrl());
                return rating;
            }
        }

        rating = intentFactory.getIntent(PlayStoreAccessType.GOOGLE_PLAY_APP);
        if (rating.resolveActivity(activity.getPackageManager()) != null) {
            Timber.d("Creating intent with Play Store URI: %s", String.format("market://details?id=%s", activity.getApplicationContext().getPackageName()));
            return rating;
        }

        Timber.d("No Intent available to handle action.  Defaulting to App Store URL: %s", String.format("http://play.google.com/store/apps/details?id=%s", activity.getApplicationContext().getPackageName()));
        return intentFactory.getIntent(PlayStoreAccessType.GOOGLE_PLAY_WEBSITE);
    }

    @Override
    public void showSuccessfulScreen() {
        PathView pathView = (PathView) activity.findViewById(R.id.path_view);
        TextView textView = (TextView) activity.findViewById(R.id.textview_feedback_sent);
        // Width and height both use the same dimension, so the tick is drawn square.
        int tickSize = (int) pathView.getResources().getDimension(R.dimen.tick_view_size_big);
        TickAnimationUtils.animateView(pathView,
                textView,
                tickSize,
                tickSize,
                false);
    }

    /**
     * Builds a fresh ACTION_VIEW intent on each call, using the package name and optional store
     * URL given at construction.
     */
    public static class IntentFactory {
        public static final String PLAY_STORE_URL_FORMAT_STRING = "http://play.google.com/store/apps/details?id=%s";

        public static final String PLAY_STORE_APP_URI_FORMAT_STRING = "market://details?id=%s";

        public final String packageName;
        public final String appStoreUrl;

        public IntentFactory(final String packageName, final String appStoreUrl) {
            this.packageName = packageName;
            this.appStoreUrl = appStoreUrl;
        }

        @SuppressLint("InlinedApi")
        public Intent getIntent(final PlayStoreAccessType type) {
            Intent result = new Intent(Intent.ACTION_VIEW);

            switch (type) {
                case GOOGLE_PLAY_WEBSITE:
                    result.setData(Uri.parse(String.format(PLAY_STORE_URL_FORMAT_STRING, packageName)));
                    break;
                case GOOGLE_PLAY_APP:
                    result.setData(Uri.parse(String.format(PLAY_STORE_APP_URI_FORMAT_STRING, packageName)));
                    // NO_HISTORY keeps the store screen out of the back stack once the user leaves
                    // it, and MULTIPLE_TASK lets it open in its own task.
                    result.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                    // NEW_DOCUMENT exists only from Lollipop on, which is why the InlinedApi
                    // warning is suppressed; older versions get CLEAR_WHEN_TASK_RESET instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        result.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    } else {
                        result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    }
                    break;
                case CONNECT_SETTING:
                    if (!NullSafeStringUtils.isEmpty(appStoreUrl)) {
                        result.setData(Uri.parse(appStoreUrl));
                    } else {
                        // Null tells the caller there is no configured URL, and getAppStoreIntent
                        // checks for it before using the result.
                        result = null;
                    }
                    break;
            }
            return result;
        }
    }
}

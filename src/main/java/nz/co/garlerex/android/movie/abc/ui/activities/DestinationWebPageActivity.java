/*
 * Opens a URL that came from a push notification or an in-app message in a WebView, and reports
 * the outcome to TrackingService at most once. open() packs the URL and a TrackingSource into the
 * intent, and onCreate reads them back and loads the URL. The WebViewClient shares two flags with
 * the activity. onPageFinished reports success only when no error was seen. onReceivedError
 * reports failure, closes the screen, shows an error alert and reopens the message details through
 * the push or message controller that matches the source.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.google.inject.name.Named;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackedDestinationController;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;

import androidx.appcompat.app.AppCompatActivity;
import javax.inject.Inject;
import androidx.appcompat.app.ActionBar;

public class DestinationWebPageActivity extends AppCompatActivity {

    /**
     * Extra key for the URL, also passed to TrackingService as the name under which the URL is
     * reported.
     */
    public static final String URL_KEY = "url";
    /**
     * Extra key for the TrackingSource Parcelable.
     */
    public static final String SOURCE = "source";

    public WebView mWebView;
    public ProgressBar mProgressSpinner;
    public String url;

    // mInteractionTracked is a flag for edge cases when errors result in calls to tracking for both onReceivedError and onPageFinished.
    // We only want to track one interaction event per browser event.
    public boolean mPageLoadedSuccessfully = true, mInteractionTracked = false;

    @Inject
    public UiFlowSettings mUiFlowSettings;

    @Inject
    @Named("MessageDestinationController")
    public TrackedDestinationController mMessageDestinationController;

    @Inject
    @Named("PushDestinationController")
    public TrackedDestinationController mPushDestinationController;

    @Inject
    public INavigationController navigationController;

    @Inject
    public TrackingService mTrackingService;

    // indicates if the source of the notification and so interaction with link is push or any other source e.g message
    public TrackingSource source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first because rotation and theme are read from mUiFlowSettings. setTheme
        // runs before super.onCreate and setContentView so that the inflated views use that theme.
        Injection.getInjector().injectMembers(this);

        setRequestedOrientation(mUiFlowSettings.getRotationEnabled() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setEnterTransition();
        setTheme(mUiFlowSettings.getThemeId());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview_with_progress);

        Intent intent = getIntent();
        this.url = intent.getStringExtra(URL_KEY);
        // open() stores the source as a Parcelable extra, so it is read back with
        // getParcelableExtra and a cast.
        this.source = (TrackingSource) intent.getParcelableExtra(SOURCE);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        this.mProgressSpinner = (ProgressBar) findViewById(android.R.id.progress);
        this.mProgressSpinner.setVisibility(View.GONE);

        mWebView = (WebView) findViewById(R.id.web_view);

        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // onPageFinished can also fire for a load that already failed. The success flag
                // stops that load from being reported as a success.
                if (mPageLoadedSuccessfully && !mInteractionTracked) {
                    trackUrlDestinationSucceeded();
                    mInteractionTracked = true;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Clearing the flag first means a later onPageFinished for this load reports
                // nothing.
                mPageLoadedSuccessfully = false;
                if (!mInteractionTracked) {
                    trackUrlDestinationFailure();
                    mInteractionTracked = true;
                }

                // The activity closes on the error, and the alert and the message details are then
                // shown through the navigation and destination controllers.
                finish();
                navigationController.showCroutonAlert(R.string.url_general_error);
                // Push sources reopen details through the push controller and message sources
                // through the message controller; a source that is neither gets only the alert.
                if(source.isPush()){
                    mPushDestinationController.showLoyaltyMessageDetails(source.messageId, source, true);
                } else if (source.isMessage()) {
                    // Show the message details through the message destination controller
                    mMessageDestinationController.showLoyaltyMessageDetails(source.messageId, source, true);
                }
            }
        };

        mWebView.setWebViewClient(webViewClient);
        mWebView.loadUrl(this.url);
    }


    private void setEnterTransition() {
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out);
    }

    private void setExitTransition() {
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setExitTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home: {
                finish();
                setExitTransition();
                break;
            }

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Starts this screen for the given URL and source; both values travel only as intent extras.
     */
    public static void open(Activity fromActivity, String url, TrackingSource source) {
        Intent intent = new Intent(fromActivity, DestinationWebPageActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(SOURCE, source);
        fromActivity.startActivity(intent);
    }

    public void trackUrlDestinationFailure() {
        mTrackingService.trackError(source, URL_KEY, url);
    }

    /**
     * Reports success with the same source, key name and URL that the failure report uses.
     */
    public void trackUrlDestinationSucceeded() {
        mTrackingService.trackSuccess(source, URL_KEY, url);
    }

}

package nz.co.garlerex.android.movie.abc.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import java.io.IOException;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

import unnamed.AssetReader;
import javax.inject.Inject;
import android.text.TextUtils;
import androidx.appcompat.app.ActionBar;
import unnamed.NullSafeStringUtils;

/**
 * Shows the About page in a web view: the configured URL first, then the bundled about.html, then
 * a generated error page.
 */
public class AboutActivity extends ForegroundActivity {

    public WebView mWebView;
    /**
     * Set on the first load error so that a second error shows the error page instead of loading
     * about.html again, which would otherwise repeat on every failure.
     */
    public boolean mPageFailed = false;

    @Inject
    public UiFlowSettings mUiFlowSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Must run before mUiFlowSettings is read for orientation and theme below.
        Injection.getInjector().injectMembers(this);

        setRequestedOrientation(mUiFlowSettings.getRotationEnabled() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setEnterTransition();
        // The theme is set before super.onCreate and setContentView so that the inflated views use
        // it.
        setTheme(mUiFlowSettings.getThemeId());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        mWebView = (WebView)findViewById(R.id.fragment_about_web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);

        WebViewClient webViewClient = new WebViewClient() {

            /**
             * If the page fails to load, show the default content; if that fails too, show an error page.
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (!mPageFailed) {
                    mPageFailed = true;
                    openDefaultAboutPage();
                }
                else {
                    // A null message makes getErrorPage use the about_error_message string
                    // resource.
                    view.loadData(getErrorPage(failingUrl, null), "text/html", "utf-8");
                }
            }

            /**
             * If a link is pressed, handle it with the web view.
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWebView.loadUrl(url);
                return true;
            }
        };

        mWebView.setWebViewClient(webViewClient);

        // If no cinema URL is set or it is blank, open this app's default About content.
        if (TextUtils.isEmpty(VistaSettings.INSTANCE.getAboutUrl())) {
            openDefaultAboutPage();
        }
        else {
            mWebView.loadUrl(VistaSettings.INSTANCE.getAboutUrl());
        }
    }

    /**
     * Builds an html page that displays given (or default) error data.
     *
     * @param url the url that failed to load (already loading about.html) or a null or blank string
     * @param errorMessage the message to display or a null or blank string
     */
    private String getErrorPage(String url, String errorMessage) {
        // Starts empty so a failed asset read still gives a string; the replace calls then change
        // nothing and a blank page is shown.
        String page = "";

        try {
            page = AssetReader.readAsset(this, "error.html");
        }
        catch (IOException e) {
            // Should never happen; the blank page is used instead.
        }

        if (NullSafeStringUtils.isEmpty(url)) {
            // A null or empty url puts the word "Page" in place of $URL.
            page = page.replace("$URL", "Page");
        }
        else {
            page = page.replace("$URL", url);
        }

        if (NullSafeStringUtils.isEmpty(errorMessage)) {
            return page.replace("$ERROR_MESSAGE", getResources().getString(R.string.about_error_message));
        }
        return page.replace("$ERROR_MESSAGE", errorMessage);
    }

    public static void open(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, AboutActivity.class);
        fromActivity.startActivity(intent);
    }

    @Override
    public boolean shouldCheckUpcomingBooking() {
        return true;
    }

    private void openDefaultAboutPage() {
        mWebView.loadUrl("file:///android_asset/about.html");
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
        // Set right after leaving so the slide-out animation is used for this exit.
        setExitTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home: {
                // finish comes first; overridePendingTransition then applies to the closing
                // transition it started.
                finish();
                setExitTransition();
                break;
            }

            default:
                return super.onOptionsItemSelected(item);
        }

        // True marks the Up press as handled.
        return true;
    }
}

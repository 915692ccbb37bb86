/*
 * Shows the URL from its launch intent in a WebView under a toolbar, closing with an error alert
 * when the main page fails to load. Callers either build the intent with getLaunchIntent or start
 * it directly with open, both storing the URL under URL_KEY. Orientation and theme come from the
 * injected UI flow settings, so injection runs before anything else in onCreate.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;

import androidx.appcompat.app.AppCompatActivity;
import javax.inject.Inject;
import androidx.appcompat.app.ActionBar;

public class WebPageActivity extends AppCompatActivity {

    @Inject public INavigationController navigationController;
    @Inject public UiFlowSettings mUiFlowSettings;

    public static final String URL_KEY = "url";
    public ProgressBar mProgressSpinner;
    public WebView mWebView;
    public String url;


    /**
     * Returns the launch intent without starting it, so the caller decides how to start it.
     */
    public static Intent getLaunchIntent(Context mainActivity, String link) {
        Intent intent = new Intent(mainActivity, WebPageActivity.class);
        intent.putExtra(URL_KEY, link);
        return intent;
    }

    /**
     * Builds the same intent as getLaunchIntent and starts it at once from the given activity.
     */
    public static void open(Activity fromActivity, String link) {
        Intent intent = new Intent(fromActivity, WebPageActivity.class);
        intent.putExtra(URL_KEY, link);
        fromActivity.startActivity(intent);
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
    public void onCreate(Bundle savedInstanceState) {

        Injection.getInjector().injectMembers(this);

        // SENSOR lets the page rotate with the device when rotation is enabled; otherwise it is
        // locked to portrait.
        setRequestedOrientation(mUiFlowSettings.getRotationEnabled() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setEnterTransition();

        // setTheme is called before super.onCreate so the theme applies to every view this
        // activity inflates.
        setTheme(mUiFlowSettings.getThemeId());
        super.onCreate(savedInstanceState);
        // url is null if the intent was started without the URL_KEY extra.
        url = getIntent().getStringExtra(URL_KEY);

        setContentView(R.layout.activity_webview_with_progress);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        mProgressSpinner = (ProgressBar) findViewById(android.R.id.progress);
        // The spinner is hidden from the start and this activity does not show it.
        mProgressSpinner.setVisibility(View.GONE);
        mWebView = (WebView) findViewById(R.id.web_view);
        // An alpha of 1 out of 255 gives a black background that is almost fully transparent.
        mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));

        WebViewClient wc = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures on sub-resources such as images or scripts are ignored; only a
                // main-frame failure closes the page and shows the crouton alert.
                if (!request.isForMainFrame()) {
                    return;
                }
                finish();
                navigationController.showCroutonAlert(R.string.url_general_error);
            }
        };

        mWebView.setWebViewClient(wc);
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                // The up button finishes the activity and plays the same slide-out-bottom exit as
                // back.
                setExitTransition();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

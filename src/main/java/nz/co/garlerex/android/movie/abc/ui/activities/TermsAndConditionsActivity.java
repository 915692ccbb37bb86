/*
 * Shows the page at a URL passed in the launch intent inside a WebView, with a toolbar whose up
 * button closes it. The spinner hides when loading finishes; an invalid URL or a load error closes
 * the activity and shows a crouton alert. Entering slides in from the bottom, and both the back
 * and up paths slide out to the bottom.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

public class TermsAndConditionsActivity extends AppCompatActivity {

    /**
     * Intent extra key for the URL to load; open writes it and onCreate reads it.
     */
    public static final String URL_KEY = "url";
    public ProgressBar mProgressSpinner;
    @Inject
    public INavigationController navigationController;

    /**
     * Starts this activity from the given activity with the URL stored under URL_KEY.
     */
    public static void open(Activity fromActivity, String termsAndConditionsUrl) {
        Intent intent = new Intent(fromActivity, TermsAndConditionsActivity.class);
        intent.putExtra(URL_KEY, termsAndConditionsUrl);
        fromActivity.startActivity(intent);
    }

    private void setEnterTransition() {
        // Slides this activity in from the bottom while the previous screen fades out.
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out);
    }

    private void setExitTransition() {
        // Fades the previous screen back in while this one slides out to the bottom.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom);
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit transition is applied right after the back press finishes the activity,
        // replacing the default close animation.
        setExitTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Injection.getInjector().injectMembers(this);

        setEnterTransition();

        // The theme is set before super.onCreate, taken from VistaSettings.INSTANCE rather than
        // injected settings.
        setTheme(VistaSettings.INSTANCE.getThemeId());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview_with_progress);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // Toolbar setup is skipped when there is no support action bar.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        mProgressSpinner = (ProgressBar) findViewById(android.R.id.progress);

        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The spinner stays visible from the start until the page finishes loading.
                mProgressSpinner.setVisibility(View.GONE);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String
                    description, String failingUrl) {
                // The activity closes and a crouton alert reports the error when the page fails to
                // load.
                finish();
                navigationController.showCroutonAlert(R.string.url_general_error);
            }
        });

        String urlString = getIntent().getStringExtra(URL_KEY);

        // A null or malformed URL is never loaded; the activity closes and the same crouton alert
        // is shown.
        if (URLUtil.isValidUrl(urlString)) {
            webView.loadUrl(urlString);
        } else {
            this.finish();
            navigationController.showCroutonAlert(R.string.url_general_error);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // The up button closes the page the same way as back, with the slide-out-bottom
                // exit.
                finish();
                setExitTransition();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

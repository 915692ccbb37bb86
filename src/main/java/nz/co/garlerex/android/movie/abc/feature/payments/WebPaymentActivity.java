/*
 * Shows an external payment page in a WebView, starting from the redirect URL held in the shared
 * ExternalPaymentState, and shows a local error page if none is set. When the page navigates to a
 * URL starting with KNOWN_RETURN_URL, the activity closes and hands completion of the current
 * OrderState to the service task manager. While a page is at zero progress, or while the
 * completion task is running on resume, a spinner shows and touch is disabled. Back first walks
 * the WebView history and closes only when there is none.
 */
package nz.co.garlerex.android.movie.abc.feature.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import java.io.IOException;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.CompleteExternalPaymentOrderNotification;
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity;

import unnamed.AssetReader;
import com.google.inject.Inject;
import androidx.appcompat.app.ActionBar;
import unnamed.NullSafeStringUtils;

@Deprecated
public class WebPaymentActivity extends ForegroundActivity {
    /**
     * This is matched as a prefix, so a return URL carrying query parameters after this path still
     * counts as the return.
     */
    public static final String KNOWN_RETURN_URL = "http://example.com/client-application/ProcessPayResult";
    public ProgressBar mProgressSpinner;
    public WebView mWebView;

    @Inject
    public ConnectivitySettings mConnectivitySettings;
    @Inject
    public UiFlowSettings mUiFlowSettings;
    @Inject
    public IServiceTaskManager mServiceTaskManager;
    @Inject
    public OrderState orderState;
    /**
     * The redirect URL must be set on this shared singleton before open() is called, because
     * open() passes no extras.
     */
    @Inject
    public ExternalPaymentState mExternalPaymentState;

    /**
     * Fills the $URL and $ERROR_MESSAGE placeholders in the error.html asset. If the asset cannot
     * be read, the file stays "" and every replace leaves it empty, so a blank page loads.
     */
    private String getErrorPage(String url, String reason) {
        String file = "";
        try {
            file = AssetReader.read(this, "error.html");
        } catch (IOException e) {
            // fall back to an empty page
        }

        // A blank URL becomes the word "Page". For example, onCreate passes null, so $URL reads
        // "Page" and $ERROR_MESSAGE reads "Web Payment url not specified".
        if (NullSafeStringUtils.isBlank(url)) {
            file = file.replace("$URL", "Page");
        } else {
            file = file.replace("$URL", url);
        }

        if (NullSafeStringUtils.isBlank(reason)) {
            file = file.replace("$ERROR_MESSAGE", "Unable to load");
        } else {
            file = file.replace("$ERROR_MESSAGE", reason);
        }

        return file;
    }

    private boolean isKnownReturnUrl(String url) {
        return url.startsWith(KNOWN_RETURN_URL);
    }

    /**
     * Starts the activity with no extras. The payment URL comes only from the injected
     * ExternalPaymentState.
     */
    public static void open(Activity activity) {
        Intent i = new Intent(activity, WebPaymentActivity.class);
        activity.startActivity(i);
    }

    /**
     * Returns true when it stepped back in the WebView's history, so the caller should not close
     * the activity.
     */
    private boolean processWebBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return false;
    }

    private void setProgressState() {
        // This restores the busy state from whether the completion task is still running. It
        // covers a return to the activity while completion is in progress.
        final boolean active = mServiceTaskManager.taskIsRunning(CompleteExternalPaymentOrderNotification.class);
        setProgressState(active);
    }

    @Override
    public void onBackPressed() {
        if (!processWebBack()) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_with_progress);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        mProgressSpinner = (ProgressBar) findViewById(android.R.id.progress);
        mWebView = (WebView) findViewById(R.id.web_view);

        final WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This only hides the spinner; touch is re-enabled through setProgressState.
                mProgressSpinner.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The payment page redirected back: close and complete the order
                if (isKnownReturnUrl(url)) {
                    // Returning true stops the WebView from loading the return URL itself. The
                    // activity finishes and the order is completed through the task manager
                    // instead.
                    finish();
                    mServiceTaskManager.completeExternalPaymentForOrder(orderState);
                    return true;
                }
                return false;
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100, so the busy state is on only at 0 and off from the
                // first progress report.
                setProgressState(newProgress < 1);
            }
        });

        String url = mExternalPaymentState.redirectUrl;
        // An empty redirect URL loads the local error page as inline HTML rather than navigating
        // anywhere.
        if (NullSafeStringUtils.isEmpty(url)) {
            mWebView.loadData(getErrorPage(null, "Web Payment url not specified"), "text/html", "utf-8");
        } else {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up button closes the activity at once, skipping the WebView history that
            // the back button walks.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        setProgressState();
    }

    /**
     * Showing the spinner and disabling touch always happen together, so the user cannot interact
     * while a page or the completion task is in progress.
     */
    private void setProgressState(boolean inProgress) {
        mProgressSpinner.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        setTouchEnabled(!inProgress);
    }
}

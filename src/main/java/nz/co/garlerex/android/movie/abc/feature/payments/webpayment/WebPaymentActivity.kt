/*
 * Runs a web payment in a Custom Tab and turns the outcome into an activity result. A caller
 * starts it with a URL extra, and onCreate binds to the Custom Tabs service of a browser package.
 * The connection callback then opens the URL once in a session. A new intent delivered back to
 * this activity ends it, with that intent's data as the return URL. Resuming after the tab was
 * opened without such an intent ends it as interrupted. Result decodes the code and data on the
 * caller's side.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.webpayment

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.utils.CustomTabsHelper
import nz.co.garlerex.android.movie.abc.utils.Foreground

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import timber.log.Timber

class WebPaymentActivity : AppCompatActivity() {

    companion object {
        val DEFAULT_RETURN_URL = "exampleapp://webpayment/callback"

        /**
         * Codes start at RESULT_FIRST_USER (1), so done is 1, browser-not-ready 2, URL-can't-open
         * 3 and interrupted 4; Result accepts only these four.
         */
        private val RESULT_CODE_DONE = Activity.RESULT_FIRST_USER
        private val RESULT_CODE_BROWSER_NOT_READY = Activity.RESULT_FIRST_USER + 1
        private val RESULT_CODE_URL_CANT_OPEN = Activity.RESULT_FIRST_USER + 2
        private val RESULT_CODE_INTERRUPTED = Activity.RESULT_FIRST_USER + 3

        private val KEY_URL = "URL"

        /**
         * Keys for the two flags saved in onSaveInstanceState and read back in onCreate.
         */
        private val STATE_HAS_OPENED = "state-has-opened"
        private val STATE_NEW_INTENT_RECEIVED = "state-new-intent-received"

        fun newLaunchIntent(context: Context, url: String): Intent {
            val intent = Intent(context, WebPaymentActivity::class.java)
            intent.putExtra(KEY_URL, url)
            return intent
        }

        fun createResult(resultCode: Int, data: Intent?): WebPaymentActivity.Result {
            return WebPaymentActivity.Result(resultCode, data)
        }

        /**
         * Requires the fragment to be attached, since a null context throws on the !!; the outcome
         * comes back to the fragment's onActivityResult under requestCode.
         */
        fun open(fragment: Fragment, requestCode: Int, url: String) {
            fragment.startActivityForResult(WebPaymentActivity.newLaunchIntent(fragment.context!!, url),
                    requestCode)
        }
    }

    /**
     * Any other code, for example RESULT_CANCELED (0) or RESULT_OK (-1), makes the constructor
     * throw IllegalArgumentException. Only the done case carries a returnUrl, taken from the data
     * URI of the returned intent; every error case leaves it null.
     */
    class Result(resultCode: Int, data: Intent?) {
        enum class Error {
            BrowserNotReady,
            UrlNotSupported,
            Interrupted
        }

        val error: Result.Error?
        val returnUrl: Uri?

        init {
            when (resultCode) {
                RESULT_CODE_BROWSER_NOT_READY -> {
                    error = Error.BrowserNotReady
                    returnUrl = null
                }
                RESULT_CODE_URL_CANT_OPEN -> {
                    error = Error.UrlNotSupported
                    returnUrl = null
                }
                RESULT_CODE_DONE -> {
                    error = null
                    returnUrl = data?.data
                }
                RESULT_CODE_INTERRUPTED -> {
                    error = Error.Interrupted
                    returnUrl = null
                }
                else -> throw IllegalArgumentException(String.format("Result code %d not supported", resultCode))
            }
        }
    }

    /**
     * Resolved from the injector when the activity object is constructed, before onCreate runs.
     */
    private val foreground = Injection.getInjector().getInstance(Foreground::class.java)

    private var urlToOpen: String? = null
    private var connection: CustomTabsServiceConnection? = null
    private var packageNameToBind: String? = null
    private var client: CustomTabsClient? = null
    private var customTabsSession: CustomTabsSession? = null
    /**
     * Set just before the tab is launched; together with isNewIntentReceived it lets onResume tell
     * a return from the browser without a new intent apart from the first resume.
     */
    private var hasOpened = false
    private var isNewIntentReceived = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restoring the flags keeps a recreated activity from opening the URL again, because the
        // connection callback checks hasOpened.
        savedInstanceState?.let {
            hasOpened = it.getBoolean(STATE_HAS_OPENED)
            isNewIntentReceived = it.getBoolean(STATE_NEW_INTENT_RECEIVED)
        }
        // Without the URL extra the activity closes at once, without binding and without setting a
        // result.
        if (!intent.hasExtra(KEY_URL)) {
            finish()
            return
        }
        urlToOpen = intent.getStringExtra(KEY_URL)

        bindCustomTabsService()
    }

    public override fun onDestroy() {
        unbindCustomTabsService()

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // onNewIntent runs before the onResume that follows it, so setting the flag here stops
        // onResume from reporting an interruption.
        isNewIntentReceived = true
        finishWithIntent(intent)
    }

    public override fun onResume() {
        super.onResume()

        // On the first resume hasOpened is still false, so nothing happens; once the tab has been
        // shown, coming back without a new intent ends the activity as interrupted.
        if (hasOpened && !isNewIntentReceived) {
            setResult(WebPaymentActivity.RESULT_CODE_INTERRUPTED)
            finish()
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(STATE_HAS_OPENED, hasOpened)
        outState.putBoolean(STATE_NEW_INTENT_RECEIVED, isNewIntentReceived)
    }

    private fun bindCustomTabsService() {
        // An already connected client means binding is done.
        if (client != null) {
            return
        }

        // The package is resolved once and reused on later calls; no usable browser package ends
        // the activity as not ready.
        if (packageNameToBind == null) {
            packageNameToBind = CustomTabsHelper.getPackageNameToUse(this)
            if (packageNameToBind == null) {
                finishWithResult(RESULT_CODE_BROWSER_NOT_READY)
                return
            }
        }

        this.connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(componentName: ComponentName, customTabsClient: CustomTabsClient) {
                // Warms up the browser before opening; the hasOpened check means a reconnection or
                // a recreated activity does not launch the URL twice.
                customTabsClient.warmup(0)
                client = customTabsClient
                if (!hasOpened) {
                    openUrl(urlToOpen)
                }
            }

            override fun onServiceDisconnected(name: ComponentName) {
                Timber.d("custom tabs service disconnected")
                // Dropping the client makes getSession return null, so a later open reports the
                // browser as not ready.
                client = null
            }
        }

        // A failed bind clears connection so onDestroy does not try to unbind a service that was
        // never bound.
        if (!CustomTabsClient.bindCustomTabsService(this, packageNameToBind, this.connection!!)) {
            this.connection = null
            finishWithResult(RESULT_CODE_BROWSER_NOT_READY)
        }
    }

    private fun unbindCustomTabsService() {
        // Returns when binding never happened or failed; clearing client and session afterwards
        // stops getSession handing out a stale session.
        val connection = this.connection ?: return
        unbindService(connection)
        client = null
        customTabsSession = null
    }

    /**
     * Creates one session lazily from the connected client and caches it; with no client the cache
     * is cleared and null comes back.
     */
    private fun getSession(): CustomTabsSession? {
        if (client == null) {
            customTabsSession = null
        } else if (customTabsSession == null) {
            customTabsSession = client!!.newSession(null)
        }
        return customTabsSession
    }

    private fun openUrl(uri: String?) {

        val session = getSession()
        if (session == null) {
            setResult(WebPaymentActivity.RESULT_CODE_BROWSER_NOT_READY)
            finish()
            return
        }

        // A false from mayLaunchUrl ends the activity with URL_CANT_OPEN before anything is
        // launched.
        if (!session.mayLaunchUrl(Uri.parse(uri), null, null)) {
            setResult(WebPaymentActivity.RESULT_CODE_URL_CANT_OPEN)
            finish()
            return
        }

        val customTabsIntent = CustomTabsIntent.Builder(session)
                .setToolbarColor(ContextCompat.getColor(this, R.color.accent))
                .build()

        // Marked before launching so the onResume after returning from the tab sees it.
        hasOpened = true

        // The injected Foreground is told before leaving the app for the browser.
        foreground.goingToExternalApp(true)

        customTabsIntent.intent.data = Uri.parse(uri)
        ContextCompat.startActivity(this, customTabsIntent.intent, customTabsIntent.startAnimationBundle)
    }

    private fun finishWithIntent(data: Intent) {
        setResult(RESULT_CODE_DONE, data)
        finish()
    }

    private fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }
}

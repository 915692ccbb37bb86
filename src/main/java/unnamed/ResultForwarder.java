/*
 * Hands a browser dialog's completion, a result bundle or an exception, to the static handler
 * together with the fragment given at construction.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.FacebookException;

public class ResultForwarder implements BrowserDialog.CompletionListener {

    public final DialogHostFragment target;

    public ResultForwarder(DialogHostFragment target) {
        this.target = target;
    }

    @Override
    public void onCompleted(Bundle bundle, FacebookException exception) {
        DialogHostFragment.handleCompletion(this.target, bundle, exception);
    }
}

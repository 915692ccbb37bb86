/*
 * Forwards every message the Handler delivers to the target's onMessage and returns true, so the
 * message counts as handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class HandlerMessageForwarder implements Handler.Callback {
    public final MessageReceiver target;

    public HandlerMessageForwarder(MessageReceiver target) {
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        this.target.onMessage(message);
        return true;
    }
}

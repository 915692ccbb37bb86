/*
 * Handles only messages whose what is 0, passing their obj, cast to ResultDispatcher.Result, to
 * the target and returning true; other codes return false, leaving them to the Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class ResultMessageCallback implements Handler.Callback {

    public final ResultDispatcher target;

    public ResultMessageCallback(ResultDispatcher target) {
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 0) {
            return false;
        }
        target.dispatch((ResultDispatcher.Result) msg.obj);
        return true;
    }
}

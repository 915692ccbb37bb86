package unnamed;

import android.app.Activity;
import android.content.Intent;

import io.reactivex.Single;
import nz.co.garlerex.android.movie.abc.utils.ActivityResultState;
import nz.co.garlerex.android.movie.abc.utils.RxActivityResult;

/**
 * Starts an activity from the given one and emits its result once it comes back. The result
 * reaches it through RxActivityResult, which the foreground activity feeds.
 */
public class ActivityResultStream<T extends Activity> {

    public final T activity;

    public ActivityResultStream(T activity) {
        this.activity = activity;
    }

    public Single<ActivityResultState> start(Intent intent) {
        return RxActivityResult.INSTANCE.startActivityForResult(activity, intent, RxActivityResult.NO_REQUEST_CODE);
    }
}

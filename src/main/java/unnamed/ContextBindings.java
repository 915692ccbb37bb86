package unnamed;

import android.content.Context;

/**
 * The application context, kept for code that is not handed one.
 */
public class ContextBindings {

    public final Context context;

    public ContextBindings(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}

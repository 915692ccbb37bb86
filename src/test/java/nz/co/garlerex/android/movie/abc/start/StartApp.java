package nz.co.garlerex.android.movie.abc.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import nz.co.garlerex.android.backendstub.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as a phone would do it, with Robolectric as the Android host: the back-end
 * replacement on 127.0.0.1:18080 (where res/raw/local_config points the app), the manifest's
 * Application, then the launcher activity until it hands over to the main screen. Prints what the
 * home screen shows and saves it to app/target/start-screen.png. Run by the README's start
 * command; its name keeps it out of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    static final String SPLASH = "nz.co.garlerex.android.movie.abc.feature.splash.SplashActivity";

    @Test
    public void start() throws Exception {
        BackendStub backend = BackendStub.start("127.0.0.1", 18080);
        try {
            Activity home = bootToHomeScreen();
            System.out.println("Home screen (" + home.getClass().getSimpleName() + ") shows:");
            for (String text : visibleTexts(home.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
            saveScreen(home, "target/start-screen.png");
        } finally {
            backend.stop();
        }
    }

    /** Starts the launcher activity and follows each activity it hands over to, as Android would. */
    @SuppressWarnings("unchecked")
    static Activity bootToHomeScreen() throws Exception {
        // The device's own Android id, which the app reads to make its session ids.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5c1f0e2a9b7d4e63");
        Activity current = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(SPLASH)).setup().get();
        Intent[] next = new Intent[1];
        Activity from = current;
        runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 30_000);
        while (next[0] != null) {
            Class<? extends Activity> started = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            current = Robolectric.buildActivity(started, next[0]).setup().visible().get();
            Activity shown = current;
            runUntil(() -> (next[0] = shadowOf(shown).getNextStartedActivity()) != null && shown.isFinishing(), 5_000);
            if (!current.isFinishing()) {
                next[0] = null;
            }
        }
        return current;
    }

    /** Lets the main looper and the network threads run until the condition holds. */
    static void runUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(visibleTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    static void saveScreen(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + path);
    }
}

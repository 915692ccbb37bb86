package nz.co.garlerex.android.movie.abc.start;

import android.app.Activity;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as a phone would do it, with Robolectric as the Android host (see AppHost).
 * Prints what the home screen shows and the menu drawer's entries, and saves the screen to
 * app/target/start-screen.png. Run by the README's start command; its name keeps it out of the
 * test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.startBackend();
    }

    @Test
    public void start() throws Exception {
        Activity home;
        try {
            home = AppHost.bootToHomeScreen();
        } catch (Throwable failure) {
            System.out.println("The start failed:");
            throw failure;
        }
        System.out.println("Home screen (" + home.getClass().getSimpleName() + ") shows:");
        for (String text : AppHost.visibleTexts(home.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = new File("target/start-screen.png");
        AppHost.saveScreen(home, png.getPath());
        System.out.println("Saved " + png.getAbsolutePath());

        DrawerLayout drawer = (DrawerLayout) AppHost.find(home.getWindow().getDecorView(), v -> v instanceof DrawerLayout);
        if (drawer != null) {
            drawer.openDrawer(Gravity.START, false);
            AppHost.runUntil(() -> false, 1_000);
            System.out.println("Menu drawer:");
            for (String text : AppHost.visibleTexts(drawer.getChildAt(drawer.getChildCount() - 1))) {
                System.out.println("  " + text);
            }
        }
    }
}

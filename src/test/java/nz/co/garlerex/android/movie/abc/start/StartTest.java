package nz.co.garlerex.android.movie.abc.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start of issue 15: from the launcher to the home screen, with the back-end's films on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.startBackend();
    }

    @After
    public void forgetApp() {
        AppHost.forgetApp();
    }

    @Test
    public void bootsToTheHomeScreenWithTheBackEndsFilms() throws Exception {
        Activity home = AppHost.bootToHomeScreen();
        List<String> texts = AppHost.visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("The Long Tide") && texts.contains("Rocket Kids") && texts.contains("Night Shift"));
    }
}

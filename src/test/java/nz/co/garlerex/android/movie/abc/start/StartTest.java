package nz.co.garlerex.android.movie.abc.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;

/** The start of issue 15: from the launcher to the home screen, with the back-end's films on it. */
public class StartTest extends AppTest {

    @Test
    public void bootsToTheHomeScreenWithTheBackEndsFilms() throws Exception {
        Activity home = AppHost.bootToHomeScreen();
        List<String> texts = AppHost.visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("The Long Tide") && texts.contains("Rocket Kids") && texts.contains("Night Shift"));
    }
}

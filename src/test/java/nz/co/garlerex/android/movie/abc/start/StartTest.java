package nz.co.garlerex.android.movie.abc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The start of issue 15: from the launcher to the home screen, with the back-end's films on it;
 * and the starts that the cinema's settings choose (issue 26).
 */
public class StartTest extends AppTest {

    @Test
    public void bootsToTheHomeScreenWithTheBackEndsFilms() throws Exception {
        Activity home = AppHost.bootToHomeScreen();
        List<String> texts = AppHost.visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("The Long Tide") && texts.contains("Rocket Kids") && texts.contains("Night Shift"));
    }

    @Test
    public void aRefusedLoginAtStartThenBackGoesHomeWithTheBackEndsFilms() throws Exception {
        AppHost.setting("mobile_loginOnStartup", "true");
        Activity login = AppHost.bootToHomeScreen();
        AppHost.runUntil(() -> login.findViewById(R.id.username_edit_text) != null, 10_000);
        ((TextView) login.findViewById(R.id.username_edit_text)).setText("alex@example.com");
        ((TextView) login.findViewById(R.id.password_edit_text)).setText("wrong1");
        login.findViewById(R.id.login_button).performClick();
        AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10_000);
        assertEquals("The username or password is incorrect", ShadowToast.getTextOfLatestToast());

        login.onBackPressed();
        Activity home = AppHost.follow(login, 10_000);
        AppHost.runUntil(() -> AppHost.visibleTexts(home.getWindow().getDecorView()).contains("Night Shift"), 10_000);
        List<String> texts = AppHost.visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("The Long Tide") && texts.contains("Rocket Kids") && texts.contains("Night Shift"));
    }
}

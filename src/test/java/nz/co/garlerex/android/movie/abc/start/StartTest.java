package nz.co.garlerex.android.movie.abc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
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

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDarkThemeKeepsEveryTextOnTheHomePageReadable() throws Exception {
        AppHost.setting("mobile_theme", "DARK");
        Activity home = AppHost.bootToHomeScreen();
        View root = home.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.visibleTexts(root).contains("Night Shift"), 10_000);
        String png = "target/dark-home.png";
        AppHost.saveScreen(home, png);
        byte[] saved = Files.readAllBytes(Paths.get(png));
        Bitmap screen = BitmapFactory.decodeByteArray(saved, 0, saved.length);
        List<String> unreadable = new ArrayList<>();
        for (TextView text : texts(root, new ArrayList<>())) {
            int[] at = new int[2];
            text.getLocationInWindow(at);
            Integer background = mostCommonColour(screen, at[0], at[1], text.getWidth(), text.getHeight());
            if (background == null) {
                continue;  // off the screen, e.g. another page of a carousel
            }
            double contrast = contrast(text.getCurrentTextColor(), background);
            if (contrast < 3) {
                unreadable.add(text.getText() + String.format(" (%.1f)", contrast));
            }
        }
        assertTrue(unreadable.toString(), unreadable.isEmpty());
    }

    /** The visible text views of the tree that show a text. */
    private static List<TextView> texts(View view, List<TextView> found) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                found.add((TextView) view);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** The colour most of the view's part of the screen shows, its background; null off the screen. */
    private static Integer mostCommonColour(Bitmap screen, int left, int top, int width, int height) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = Math.max(0, left); x < Math.min(screen.getWidth(), left + width); x++) {
            for (int y = Math.max(0, top); y < Math.min(screen.getHeight(), top + height); y++) {
                counts.merge(screen.getPixel(x, y), 1, Integer::sum);
            }
        }
        return counts.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null);
    }

    /** The WCAG contrast ratio of the text's colour, laid over the background, to the background. */
    private static double contrast(int text, int background) {
        float alpha = Color.alpha(text) / 255f;
        int shown = Color.rgb(Math.round(Color.red(text) * alpha + Color.red(background) * (1 - alpha)),
                Math.round(Color.green(text) * alpha + Color.green(background) * (1 - alpha)),
                Math.round(Color.blue(text) * alpha + Color.blue(background) * (1 - alpha)));
        double a = Color.luminance(shown) + 0.05;
        double b = Color.luminance(background) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }
}

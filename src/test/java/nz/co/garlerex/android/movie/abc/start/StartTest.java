/*
 * Boots the app through AppHost and checks the home screen and the cinema list under the cinema
 * settings that each test sets with AppHost.setting before the boot. AppTest starts the back-end
 * before the class's tests and clears the app after each test. The location tests also plant a GPS
 * location with deviceAt and answer the permission request with answerLocationRequest. They then
 * open the cinema list from the menu drawer with cinemaList and read its order with cinemaNames.
 * The dark-theme test saves the screen as a PNG and, for each visible text that texts finds,
 * compares the text's colour with the commonest pixel colour behind it.
 */
package nz.co.garlerex.android.movie.abc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.advertising.advertpager.AdvertPagerComponent;
import nz.co.garlerex.android.movie.abc.purchaseflow.MenuDrawerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: from the launcher to the home screen, with the back-end's films on it;
 * and the starts that the cinema's settings choose.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen's PNG shows what is drawn (one sandbox for all, which the back-end needs)
public class StartTest extends AppTest {

    @Test
    public void bootsToTheHomeScreenWithTheBackEndsFilms() throws Exception {
        // With no setting changed, the boot ends on the home screen. The three titles are the
        // back-end's films, and the failure message lists every visible text when one of them is
        // missing.
        Activity home = AppHost.bootToHomeScreen();
        List<String> texts = AppHost.visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("The Long Tide") && texts.contains("Rocket Kids") && texts.contains("Night Shift"));
    }

    @Test
    public void aRefusedLoginAtStartThenBackGoesHomeWithTheBackEndsFilms() throws Exception {
        // With login at start switched on, the activity the boot hands back is the login screen,
        // not the home screen, which is why it is named login here.
        AppHost.setting("mobile_loginOnStartup", "true");
        Activity login = AppHost.bootToHomeScreen();
        // The login form may not be laid out yet, so the test waits for the username field before
        // filling in the fields.
        AppHost.runUntil(() -> login.findViewById(R.id.username_edit_text) != null, 10_000);
        ((TextView) login.findViewById(R.id.username_edit_text)).setText("alex@example.com");
        ((TextView) login.findViewById(R.id.password_edit_text)).setText("wrong1");
        login.findViewById(R.id.login_button).performClick();
        // The refusal arrives as a toast once the back-end has answered, so the test waits for the
        // latest toast's text instead of reading it at once.
        AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10_000);
        assertEquals("The username or password is incorrect", ShadowToast.getTextOfLatestToast());

        // Backing out of the refused login has to lead to the home screen. follow gives the
        // activity that the login screen started, and its films load after it shows, hence the
        // wait for one title.
        login.onBackPressed();
        Activity home = AppHost.follow(login, 10_000);
        AppHost.runUntil(() -> AppHost.visibleTexts(home.getWindow().getDecorView()).contains("Night Shift"), 10_000);
        List<String> texts = AppHost.visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("The Long Tide") && texts.contains("Rocket Kids") && texts.contains("Night Shift"));
    }

    @Test
    public void withLocationAskedAtStartTheCinemasGoByDistanceOnceAllowed() throws Exception {
        // ALWAYS makes the app ask for the location during the start, and answerLocationRequest
        // expects to find that request.
        AppHost.setting("mobile_askLocationOnStartup", "ALWAYS");
        deviceAt(-41.2889, 174.7772); // Wellington
        Activity home = AppHost.bootToHomeScreen();
        // Allowing the permission lets the app read the Wellington location, so the list runs from
        // the nearest cinema, Riverside, outward.
        answerLocationRequest(home, true);
        Activity cinemas = cinemaList(home);
        assertEquals(Arrays.asList("Riverside Cinemas", "Hillside Picture House", "Harbour Lights"), cinemaNames(cinemas));

        // In Auckland, by Mount Eden, Hillside is the nearest.
        deviceAt(-36.8770, 174.7640);
        // The list is left and opened afresh from the home screen, and the new order, with
        // Hillside first, shows it was sorted by the moved location.
        cinemas.onBackPressed();
        Activity again = cinemaList(AppHost.follow(cinemas, 10_000));
        assertEquals(Arrays.asList("Hillside Picture House", "Harbour Lights", "Riverside Cinemas"), cinemaNames(again));
    }

    @Test
    public void aRefusedLocationLeavesTheCinemasInNameOrder() throws Exception {
        AppHost.setting("mobile_askLocationOnStartup", "ALWAYS");
        deviceAt(-41.2889, 174.7772); // Wellington
        Activity home = AppHost.bootToHomeScreen();
        // With the permission denied, the expected list is in plain alphabetical order: Harbour,
        // Hillside, Riverside.
        answerLocationRequest(home, false);
        Activity cinemas = cinemaList(home);
        assertEquals(Arrays.asList("Harbour Lights", "Hillside Picture House", "Riverside Cinemas"), cinemaNames(cinemas));
    }

    @Test
    public void theDarkThemeKeepsEveryTextOnTheHomePageReadable() throws Exception {
        // Only the theme setting differs from the plain boot. Waiting for a film title makes sure
        // the films are drawn before the screen is saved.
        AppHost.setting("mobile_theme", "DARK");
        Activity home = AppHost.bootToHomeScreen();
        View root = home.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.visibleTexts(root).contains("Night Shift"), 10_000);
        String png = "target/dark-home.png";
        // The text colours are checked against the saved PNG, decoded back into a bitmap, rather
        // than against the views' own backgrounds, since the colour behind a text may come from
        // any view or image beneath it.
        AppHost.saveScreen(home, png);
        byte[] saved = Files.readAllBytes(Paths.get(png));
        Bitmap screen = BitmapFactory.decodeByteArray(saved, 0, saved.length);
        List<String> unreadable = new ArrayList<>();
        for (TextView text : texts(root, new ArrayList<>())) {
            // getLocationInWindow gives the view's top-left corner in window pixels. These are
            // taken to match the saved screen's pixels, so that corner and the view's size mark
            // out the part of the screen under the text.
            int[] at = new int[2];
            text.getLocationInWindow(at);
            Integer background = mostCommonColour(screen, at[0], at[1], text.getWidth(), text.getHeight());
            if (background == null) {
                continue;  // off the screen, e.g. another page of a carousel
            }
            double contrast = contrast(text.getCurrentTextColor(), background);
            // A ratio below 3 counts as unreadable. Each such text is listed with its ratio to one
            // decimal, so a ratio of 2.46 shows as "(2.5)".
            if (contrast < 3) {
                unreadable.add(text.getText() + String.format(" (%.1f)", contrast));
            }
        }
        assertTrue(unreadable.toString(), unreadable.isEmpty());
    }

    @Test
    public void theHomeScreenMadeAnewFromItsSavedStateStillShowsTheAdverts() throws Exception {
        // The advert pager is waited for on the first screen, so the screen being remade is one
        // that already showed the adverts.
        Activity home = AppHost.bootToHomeScreen();
        AppHost.runUntil(() -> AppHost.find(home.getWindow().getDecorView(), v -> v instanceof AdvertPagerComponent) != null, 10_000);

        // A change of the device's font size makes the screen anew from its saved state.
        home.recreate();
        // Idling the main looper runs the queued destroy and create steps of the recreation.
        shadowOf(Looper.getMainLooper()).idle();
        // The remade screen is a new activity of the same class, and the old one is left out by
        // identity. get() fails the test if no such resumed activity exists.
        Activity anew = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(activity -> activity.getClass() == home.getClass() && activity != home).findFirst().get();
        AppHost.runUntil(() -> AppHost.visibleTexts(anew.getWindow().getDecorView()).contains("Night Shift"), 10_000);
        assertNotNull(AppHost.find(anew.getWindow().getDecorView(), v -> v instanceof AdvertPagerComponent));
    }

    /** The visible text views of the tree that show a text. */
    private static List<TextView> texts(View view, List<TextView> found) {
        // A view that is not VISIBLE hides its whole subtree, so its children are not searched.
        // Empty text views are skipped because they have no text to check.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                found.add((TextView) view);
            }
            // The walk is depth first, taking each parent before its children, and it adds into
            // the shared found list that it finally returns.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** The colour most of the view's part of the screen shows, its background; null off the screen. */
    private static Integer mostCommonColour(Bitmap screen, int left, int top, int width, int height) {
        // Each pixel colour in the view's box is counted. The box is clipped to the screen, so a
        // view at left -50 that is 100 wide counts only columns 0 to 49.
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = Math.max(0, left); x < Math.min(screen.getWidth(), left + width); x++) {
            for (int y = Math.max(0, top); y < Math.min(screen.getHeight(), top + height); y++) {
                counts.merge(screen.getPixel(x, y), 1, Integer::sum);
            }
        }
        // A box that lies wholly off the screen leaves the map empty and gives null. Among colours
        // with equal counts, which one wins depends on the HashMap's iteration order.
        return counts.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null);
    }

    /** The WCAG contrast ratio of the text's colour, laid over the background, to the background. */
    private static double contrast(int text, int background) {
        // The text colour is first blended over the background by its alpha, so a part-transparent
        // text is judged by what shows. Alpha 128 gives about 0.502, and red 255 over red 0 then
        // gives 128.
        float alpha = Color.alpha(text) / 255f;
        int shown = Color.rgb(Math.round(Color.red(text) * alpha + Color.red(background) * (1 - alpha)),
                Math.round(Color.green(text) * alpha + Color.green(background) * (1 - alpha)),
                Math.round(Color.blue(text) * alpha + Color.blue(background) * (1 - alpha)));
        // Adding 0.05 to each luminance keeps black from dividing by zero. White on black gives
        // 1.05 / 0.05 = 21, equal colours give 1, and the result is the same whichever colour is
        // passed first.
        double a = Color.luminance(shown) + 0.05;
        double b = Color.luminance(background) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }

    /** The device's last location fix, as its GPS would give it. */
    private static void deviceAt(double latitude, double longitude) {
        // The location is stored as the GPS provider's last known location on Robolectric's
        // LocationManager, with an accuracy and the current time set on it.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Answers the app's request for the location permission as the user would on Android's dialog. */
    private static void answerLocationRequest(Activity activity, boolean allow) {
        String location = Manifest.permission.ACCESS_FINE_LOCATION;
        // The permission request is looked for as a platform fragment tagged RxPermissions, and
        // finding it shows that the app asked.
        android.app.Fragment request = activity.getFragmentManager().findFragmentByTag("RxPermissions");
        assertNotNull("the app asks Android for the location", request);
        // The application's permissions are set first, so any later permission check agrees with
        // the answer delivered next.
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        }
        // The result goes straight to the request fragment, as Android's dialog would deliver it,
        // with the one permission and its matching grant or denial.
        request.onRequestPermissionsResult(42, new String[]{location},
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    /** From the home screen's menu drawer, the cinema list with the back-end's cinemas. */
    private static Activity cinemaList(Activity home) throws Exception {
        ((DrawerLayout) home.findViewById(((MenuDrawerActivity) home).getDrawerLayout())).openDrawer(GravityCompat.START, false);
        // The menu label may be a plain text inside its row, so the walk climbs to the first
        // clickable ancestor before the click.
        View item = AppHost.find(home.findViewById(((MenuDrawerActivity) home).getMenuDrawerId()),
                v -> v instanceof TextView && "Cinemas".equals(((TextView) v).getText().toString().trim()));
        while (!item.isClickable()) item = (View) item.getParent();
        item.performClick();
        // The drawer closes, then goes to the section.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // follow gives the activity that the home screen started. The list is ready once all three
        // cinema names show.
        Activity cinemas = AppHost.follow(home, 10_000);
        AppHost.runUntil(() -> cinemaNames(cinemas).size() == 3, 10_000);
        return cinemas;
    }

    /**
     * Only the three known cinema names are kept, trimmed, in the order visibleTexts returns them.
     * The assertions read that order as the list's order on the screen.
     */
    private static List<String> cinemaNames(Activity activity) {
        List<String> names = new ArrayList<>();
        for (String text : AppHost.visibleTexts(activity.getWindow().getDecorView())) {
            if (Arrays.asList("Harbour Lights", "Hillside Picture House", "Riverside Cinemas").contains(text.trim())) names.add(text.trim());
        }
        return names;
    }
}

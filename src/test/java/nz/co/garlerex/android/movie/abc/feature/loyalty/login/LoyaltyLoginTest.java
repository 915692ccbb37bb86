/*
 * Runs the loyalty member journeys end to end through the app's own screens: login, sign-up,
 * messages and replies, film, trailer and visit ratings, rewards, in-app messages, password reset
 * and Facebook login. Most tests start at the home screen, reach a screen through the navigation
 * controller or the menu drawer, then follow each activity the app starts. Screens are driven by
 * visible text. shown finds a text view by its trimmed text, ignoring a bracketed suffix. tap
 * climbs from that view to a clickable ancestor or to the list row holding it. Rating pages are
 * built with Robolectric from the intent the app started, and done runs the main looper until the
 * page finishes, then pauses and stops it.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import androidx.core.view.GravityCompat;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.google.android.youtube.player.YouTubePlayerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManagerStorage;
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingActivity;
import nz.co.garlerex.android.movie.abc.feature.youtube.YoutubeActivity;
import nz.co.garlerex.android.movie.abc.purchaseflow.MenuDrawerActivity;
import nz.co.garlerex.android.movie.abc.start.AppHost;
import nz.co.garlerex.android.movie.abc.start.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The loyalty membership: log in, sign up, messages and ratings, through the app's own screens. */
public class LoyaltyLoginTest extends AppTest {

    @Test
    public void logsInAndSeesTheMembersNameAndPoints() throws Exception {
        // logIn leaves the login screen with the credentials sent; follow then takes the screen
        // the login opens.
        Activity member = AppHost.follow(logIn("alex@example.com", "popcorn1"), 20_000);
        AppHost.runUntil(() -> AppHost.visibleTexts(member.getWindow().getDecorView()).contains("Alex Rivera"), 10_000);
        List<String> texts = AppHost.visibleTexts(member.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Alex Rivera") && texts.contains("500 points"));
    }

    @Test
    public void refusesAWrongPasswordAndATakenEmailThenSignsUpANewMember() throws Exception {
        Activity login = logIn("alex@example.com", "wrong1");
        // A wrong password is reported as a toast, so the test waits for any toast and then checks
        // its text.
        AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10_000);
        assertEquals("The username or password is incorrect", ShadowToast.getTextOfLatestToast());
        // The login screen stays open and the service reports no member logged in, so a failed
        // login changes no state.
        assertFalse(login.isFinishing() || Injection.getInjector().getInstance(LoyaltyService.class).isMemberLoggedIn());

        login.findViewById(R.id.signup_text).performClick();
        View root = login.getWindow().getDecorView();
        // field returns null until the sign-up form's fields exist, so the test waits for the last
        // of them.
        AppHost.runUntil(() -> field(root, "Last name") != null, 10_000);
        // The same email the other tests log in with, so sign-up must refuse it as taken.
        field(root, "Email").setText("alex@example.com");
        field(root, "Password").setText("secret9");
        field(root, "First name").setText("Sam");
        field(root, "Last name").setText("Lee");
        ((Checkable) login.findViewById(R.id.terms_checkbox)).setChecked(true);
        login.findViewById(R.id.action_button).performClick();
        AppHost.runUntil(() -> AppHost.visibleTexts(root).contains("This email address is already registered"), 10_000);
        assertTrue(AppHost.visibleTexts(root).toString(), AppHost.visibleTexts(root).contains("This email address is already registered"));
        // A refused sign-up keeps the screen open.
        assertFalse(login.isFinishing());

        // Only the email changes; the other fields and the ticked checkbox remain from the first
        // attempt.
        field(root, "Email").setText("sam@example.com");
        login.findViewById(R.id.action_button).performClick();
        Activity member = AppHost.follow(login, 20_000);
        AppHost.runUntil(() -> AppHost.visibleTexts(member.getWindow().getDecorView()).contains("Sam Lee"), 10_000);
        assertTrue(AppHost.visibleTexts(member.getWindow().getDecorView()).contains("Sam Lee"));
    }

    @Test
    public void aMessageReadStaysReadAndARatingIsRecorded() throws Exception {
        Activity member = AppHost.follow(logIn("alex@example.com", "popcorn1"), 20_000);
        INavigationController navigation = Injection.getInjector().getInstance(INavigationController.class);
        LoyaltyService loyalty = Injection.getInjector().getInstance(LoyaltyService.class);
        // The messages screen is opened through the navigation controller rather than a menu tap.
        navigation.showLoyaltyMessages();
        Activity messages = AppHost.follow(member, 10_000);
        AppHost.runUntil(() -> messageList(messages) != null && messageList(messages).getCount() == 4, 10_000);
        // The unread count is read after the list has loaded, so the later checks are relative to
        // it rather than absolute.
        int unread = loyalty.getUnreadMessageCount();
        openMessage(messages, 0);
        // Opening a message marks it read, so the count drops by exactly one.
        AppHost.runUntil(() -> loyalty.getUnreadMessageCount() == unread - 1, 10_000);
        // Back returns to the list before the next message is opened.
        messages.onBackPressed();
        // The second message asks for a reply from its list of options.
        openMessage(messages, 1);
        AppHost.runUntil(() -> loyalty.getUnreadMessageCount() == unread - 2, 10_000);
        ListView options = messages.findViewById(R.id.response_list);
        // Picks option 2 from the reply list; the position is also passed as the id.
        options.performItemClick(options.getAdapter().getView(2, null, options), 2, 2);
        messages.findViewById(R.id.reply_button).performClick();
        // A reply reloads the member's messages from the back end before it reports.
        AppHost.runUntil(() -> "Reply sent".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("Reply sent", ShadowToast.getTextOfLatestToast());
        // After the reload the count is still two below the start, so both reads were kept by the
        // back end.
        assertEquals(unread - 2, loyalty.getUnreadMessageCount());

        // Sets four stars and presses Done, then reopens the page, which must load the stored
        // rating.
        ActivityController<RatingActivity> rating = openRating(navigation);
        movieStars(rating).setRating(4);
        done(rating);
        ActivityController<RatingActivity> again = openRating(navigation);
        AppHost.runUntil(() -> movieStars(again).getRating() == 4f, 10_000);
        assertEquals(4f, movieStars(again).getRating(), 0f);
    }

    @Test
    public void theDrawersLoginEntryAndTheSignUpLinkAreTappedByTheirTexts() throws Exception {
        Activity home = AppHost.bootToHomeScreen();
        ((MenuDrawerActivity) home).drawerLayout.openDrawer(GravityCompat.START, false);
        // The drawer's content is looked up by the id the activity supplies, and the entry is
        // tapped by its text.
        tap(home.findViewById(((MenuDrawerActivity) home).getMenuDrawerId()), "Log in");
        // Advances the main looper by a second so the drawer's close and the navigation after it
        // both run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity login = AppHost.follow(home, 10_000);
        View root = login.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.visibleTexts(root).contains("Forgot password?"), 10_000);
        assertTrue(AppHost.visibleTexts(root).toString(), AppHost.visibleTexts(root).containsAll(Arrays.asList("Forgot password?", "Don't have an account?")));
        // The sign-up form appears inside the login activity, so there is no follow here.
        tap(root, "Sign up");
        AppHost.runUntil(() -> field(root, "Last name") != null, 10_000);
        assertTrue(field(root, "Last name") != null);
    }

    @Test
    public void theMemberHomeListsRewardsAndARewardsDetailsOpen() throws Exception {
        Activity member = AppHost.follow(logIn("alex@example.com", "popcorn1"), 20_000);
        View home = member.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.visibleTexts(home).contains("Rewards"), 10_000);
        tap(home, "Rewards");
        Activity rewards = AppHost.follow(member, 10_000);
        View root = rewards.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.visibleTexts(root).contains("Half-price Tuesday ticket"), 10_000);
        assertTrue(AppHost.visibleTexts(root).toString(), AppHost.visibleTexts(root).containsAll(Arrays.asList("Free small popcorn", "Half-price Tuesday ticket")));
        // A reward's details open in the same window as the list.
        tap(root, "Half-price Tuesday ticket");
        AppHost.runUntil(() -> AppHost.visibleTexts(root).contains("An adult ticket at half price on Tuesdays."), 10_000);
        assertTrue(AppHost.visibleTexts(root).toString(), AppHost.visibleTexts(root).contains("An adult ticket at half price on Tuesdays."));
    }

    @Test
    public void theFilmListShowsTheInAppMessageAndItsButtonOpensItsPage() throws Exception {
        Activity films = fromDrawer(AppHost.bootToHomeScreen(), "Films");
        View root = films.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.visibleTexts(root).contains("Find out more"), 10_000);
        assertTrue(AppHost.visibleTexts(root).toString(), AppHost.visibleTexts(root).containsAll(Arrays.asList("Reel Club Tuesdays", "Members pay half price for tickets every Tuesday.")));
        tap(root, "Find out more");
        // The button starts an ACTION_VIEW intent, which Robolectric records instead of opening a
        // browser.
        Intent browser = shadowOf(films).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(AppHost.backendUrl + "/pages/reel-club.html", browser.getDataString());
        // read fetches the address over HTTP, proving the page is served and holds the text.
        assertTrue(read(browser.getDataString()).contains("half price"));
    }

    @Test
    public void aFilmRatedFromItsPageShowsThereAndComesBackFromTheBackEndAfterLoggingInAgain() throws Exception {
        // Logs in first so the rating belongs to a member.
        AppHost.follow(logIn("alex@example.com", "popcorn1"), 20_000);
        // The member opens the app again and goes to tomorrow's films (today's may all have started).
        Activity films = fromDrawer(AppHost.bootToHomeScreen(), "Films");
        AppHost.pickFilmListDay(films, 1);
        View page = films.getWindow().getDecorView();
        AppHost.runUntil(() -> shown(page, "The Long Tide") != null, 10_000);
        tap(page, "The Long Tide");
        // The film's details expand in the same window; the "Rate film" text marks when they are
        // ready.
        AppHost.runUntil(() -> shown(page, "Rate film") != null, 10_000);
        tap(page, "Rate film");
        // ratingPage builds the rating activity from the intent the app started.
        ActivityController<RatingActivity> rating = ratingPage();
        movieStars(rating).setRating(4);
        done(rating);
        // Back to the film list, and the film again.
        films.onBackPressed();
        AppHost.runUntil(() -> shown(page, "The Long Tide") != null, 10_000);
        tap(page, "The Long Tide");
        // "/5" appears only once the page shows a score, which replaces the button.
        AppHost.runUntil(() -> AppHost.visibleTexts(page).contains("/5"), 10_000);
        List<String> texts = AppHost.visibleTexts(page);
        // The score 4 shows and the "Rate film" button is gone.
        assertTrue(texts.toString(), texts.contains("4") && texts.contains("/5") && !texts.contains("Rate film"));

        // Logging out forgets the member's ratings on the device; logged in again, they come from the back end.
        assertTrue(shadowOf(films).clickMenuItem(R.id.main_menu_logout));
        INavigationController navigation = Injection.getInjector().getInstance(INavigationController.class);
        // Repeats the steps of logIn without booting home again, so the login follows the films
        // screen.
        navigation.showLoginTopLevel();
        Activity login = AppHost.follow(films, 10_000);
        AppHost.runUntil(() -> login.findViewById(R.id.username_edit_text) != null, 10_000);
        ((TextView) login.findViewById(R.id.username_edit_text)).setText("alex@example.com");
        ((TextView) login.findViewById(R.id.password_edit_text)).setText("popcorn1");
        login.findViewById(R.id.login_button).performClick();
        AppHost.follow(login, 20_000);
        // The rating page opened again now shows the 4 stored by the back end.
        ActivityController<RatingActivity> again = openRating(navigation);
        AppHost.runUntil(() -> movieStars(again).getRating() == 4f, 10_000);
        assertEquals(4f, movieStars(again).getRating(), 0f);
    }

    @Test
    public void messagesAreRepliedToByNumberAndByText() throws Exception {
        Activity member = AppHost.follow(logIn("alex@example.com", "popcorn1"), 20_000);
        AppHost.runUntil(() -> AppHost.visibleTexts(member.getWindow().getDecorView()).contains("Messages"), 10_000);
        tap(member.getWindow().getDecorView(), "Messages");
        Activity messages = AppHost.follow(member, 10_000);
        View root = messages.getWindow().getDecorView();
        // Each pair is a message title and the reply typed to it: one a number, one free text.
        String[][] replies = {{"Films this month", "3"}, {"What should we screen next?", "The Long Tide"}};
        for (String[] reply : replies) {
            AppHost.runUntil(() -> AppHost.visibleTexts(root).contains(reply[0]), 10_000);
            tap(root, reply[0]);
            AppHost.runUntil(() -> messages.findViewById(R.id.reply_button) != null, 10_000);
            // The reply box is the first shown EditText in the window.
            EditText answer = (EditText) AppHost.find(root, v -> v.isShown() && v instanceof EditText);
            answer.setText(reply[1]);
            // Counting toasts before the click makes the wait end on a new toast, not on the
            // previous round's.
            int toasts = ShadowToast.shownToastCount();
            messages.findViewById(R.id.reply_button).performClick();
            AppHost.runUntil(() -> ShadowToast.shownToastCount() > toasts, 10_000);
            // The message title is the failure text, naming the round that failed.
            assertEquals(reply[0], "Reply sent", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void forgotPasswordShowsTheResetPage() throws Exception {
        Activity home = AppHost.bootToHomeScreen();
        Injection.getInjector().getInstance(INavigationController.class).showLoginTopLevel();
        Activity login = AppHost.follow(home, 10_000);
        View root = login.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.visibleTexts(root).contains("Forgot password?"), 10_000);
        tap(root, "Forgot password?");
        Activity page = AppHost.follow(login, 10_000);
        // The reset page loads in the app's WebView; its shadow records the last URL loaded.
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(AppHost.backendUrl + "/pages/reset-password.html", url);
        assertTrue(read(url).contains("Reset your password"));
        // The page's form, sent with a member's email.
        assertTrue(read(url + "?email=alex%40example.com").contains("sent to alex@example.com"));
    }

    @Test
    public void aTrailerPlayedFromTheFilmPageIsRatedWithAThumb() throws Exception {
        AppHost.follow(logIn("alex@example.com", "popcorn1"), 20_000);
        Activity films = fromDrawer(AppHost.bootToHomeScreen(), "Films");
        AppHost.pickFilmListDay(films, 1);
        View page = films.getWindow().getDecorView();
        AppHost.runUntil(() -> shown(page, "The Long Tide") != null, 10_000);
        tap(page, "The Long Tide");
        AppHost.runUntil(() -> AppHost.find(page, v -> v.isShown() && v.getId() == R.id.play_icon) != null, 10_000);
        AppHost.find(page, v -> v.isShown() && v.getId() == R.id.play_icon).performClick();
        // The cast fails if the screen started is not the trailer activity.
        YoutubeActivity trailer = (YoutubeActivity) AppHost.follow(films, 10_000);
        YouTubePlayerView player = trailer.findViewById(R.id.player);
        // cuedVideoId is null until the player has cued a video, so the test waits for it.
        AppHost.runUntil(() -> player.cuedVideoId != null, 10_000);
        assertEquals("Qx7LongTide", player.cuedVideoId);
        // The player reports the pause as the SDK delivers it; the overlay offers the thumbs.
        trailer.onPaused();
        // The thumbs-up button is reached through the rating overlay's binding, and the test waits
        // until it is shown.
        View thumbsUp = trailer.ratingView.binding.thumbsUpButton;
        AppHost.runUntil(thumbsUp::isShown, 10_000);
        thumbsUp.performClick();
        // Back on the film page, the trailer's rating shows as a thumb up.
        trailer.finish();
        // thumbUp matches an image made from the small thumb-up resource.
        AppHost.runUntil(() -> AppHost.find(page, LoyaltyLoginTest::thumbUp) != null, 10_000);
        assertTrue(AppHost.find(page, LoyaltyLoginTest::thumbUp) != null);
    }

    @Test
    public void aPastVisitIsRatedFromItsBookingInPastPurchases() throws Exception {
        AppHost.follow(logIn("alex@example.com", "popcorn1"), 20_000);
        Activity home = AppHost.bootToHomeScreen();
        ((MenuDrawerActivity) home).drawerLayout.openDrawer(GravityCompat.START, false);
        // Idles the looper so the drawer's items are in place before the Bookings item is clicked
        // by its id.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.MenuItemBookings).performClick();
        // Advances a second of looper time so the drawer closes and the bookings screen starts.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity purchases = AppHost.follow(home, 10_000);
        View list = purchases.getWindow().getDecorView();
        AppHost.runUntil(() -> shown(list, "Past") != null, 10_000);
        // Switches to the past bookings tab.
        tap(list, "Past");
        // The seed member's booking of a session that is over.
        AppHost.runUntil(() -> AppHost.find(list, LoyaltyLoginTest::bookingRow) != null, 15_000);
        AppHost.find(list, LoyaltyLoginTest::bookingRow).performClick();
        Activity booking = AppHost.follow(purchases, 10_000);
        View page = booking.getWindow().getDecorView();
        AppHost.runUntil(() -> shown(page, "Rate visit") != null, 10_000);
        tap(page, "Rate visit");
        // The rating activity is built from the intent the booking screen started; setup takes it
        // from create through resume.
        ActivityController<RatingActivity> rating = Robolectric.buildActivity(RatingActivity.class,
                shadowOf(booking).getNextStartedActivity()).setup();
        View loading = rating.get().findViewById(R.id.fragment_user_rating_loading);
        // Waits until the visit stars show and loading has ended, so the loaded rating cannot
        // overwrite the one set next.
        AppHost.runUntil(() -> visitStars(rating).isShown() && !loading.isShown(), 10_000);
        visitStars(rating).setRating(5);
        done(rating);
        // The booking's rating button again: the visit's rating comes back.
        tap(page, shown(page, "Your rating") != null ? "Your rating" : "Rate visit");
        ActivityController<RatingActivity> again = Robolectric.buildActivity(RatingActivity.class,
                shadowOf(booking).getNextStartedActivity()).setup();
        AppHost.runUntil(() -> visitStars(again).getRating() == 5f, 10_000);
        assertEquals(5f, visitStars(again).getRating(), 0f);
    }

    /**
     * String.valueOf turns a missing content description into "null", which does not match the
     * prefix.
     */
    private static boolean bookingRow(View view) {
        return view.isShown() && String.valueOf(view.getContentDescription()).startsWith("Booking ");
    }

    /**
     * Movie and visit sections both hold a view with the same score id, so the visit section is
     * found first.
     */
    private static RatingBar visitStars(ActivityController<RatingActivity> rating) {
        return rating.get().findViewById(R.id.ratings_form_rating_experience).findViewById(R.id.ratings_section_score);
    }

    @Test
    public void aFacebookLoginSignsInAKnownMemberAndSignsUpAnUnknownOne() throws Exception {
        // Turns on the JWT authentication feature before any login happens.
        AppHost.feature("Connect.Loyalty.JwtAuthentication", true);
        Activity member = AppHost.follow(facebookLogin("fb-token-alex"), 20_000);
        AppHost.runUntil(() -> AppHost.visibleTexts(member.getWindow().getDecorView()).contains("Alex Rivera"), 10_000);
        assertTrue(AppHost.visibleTexts(member.getWindow().getDecorView()).contains("Alex Rivera"));

        // Logged out, a Facebook user who is no member yet: the app offers to sign up with Facebook.
        assertTrue(shadowOf(fromDrawer(AppHost.bootToHomeScreen(), "Films")).clickMenuItem(R.id.main_menu_logout));
        Activity login = facebookLogin("fb-token-jo");
        // An unknown Facebook user gets a dialog, so the test waits for one to show.
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.visibleTexts(dialog).toString(), AppHost.visibleTexts(dialog).contains("No loyalty account found"));
        // The dialog's sign-up button starts sign-up with Facebook; follow takes the member screen
        // that results.
        dialog.findViewById(R.id.btnSignUpFacebook).performClick();
        Activity joined = AppHost.follow(login, 20_000);
        AppHost.runUntil(() -> AppHost.visibleTexts(joined.getWindow().getDecorView()).contains("Jo Park"), 10_000);
        assertTrue(AppHost.visibleTexts(joined.getWindow().getDecorView()).contains("Jo Park"));
    }

    @Test
    public void theFeaturesTheLoginScreenFetchedAreKeptInTheAppsOwnFiles() throws Exception {
        Activity home = AppHost.bootToHomeScreen();
        Injection.getInjector().getInstance(INavigationController.class).showLoginTopLevel();
        Activity login = AppHost.follow(home, 10_000);
        // Waits for the Facebook button before looking for the cache file.
        AppHost.runUntil(() -> shown(login.getWindow().getDecorView(), "Facebook") != null, 10_000);
        // Saved as they come, for when the back-end cannot be reached.
        File kept = new File(login.getFilesDir(), "features_cache.txt");
        // The file sits in the app's private files directory.
        AppHost.runUntil(kept::exists, 5_000);
        assertTrue(kept.getPath(), kept.exists());
        // blockingGet waits for the stored response, which must be present.
        assertTrue(Injection.getInjector().getInstance(FeatureManagerStorage.class).retrieveFeatureResponse().blockingGet().isPresent());
    }

    /**
     * From the home screen, the login screen's Facebook button, then Facebook's answer for the user
     * with this token, as its SDK hands the login result back to the screen.
     */
    private static Activity facebookLogin(String token) throws Exception {
        Activity home = AppHost.bootToHomeScreen();
        Injection.getInjector().getInstance(INavigationController.class).showLoginTopLevel();
        Activity login = AppHost.follow(home, 10_000);
        View root = login.getWindow().getDecorView();
        AppHost.runUntil(() -> shown(root, "Facebook") != null, 10_000);
        tap(root, "Facebook");
        // The Facebook button starts the SDK's login activity; its intent carries the login
        // request inside a bundle.
        Intent facebook = shadowOf(login).getNextStartedActivity();
        Object request = facebook.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token string from the caller also forms the user id ("user-" plus the token) and is
        // granted email and public_profile; the other fields are left null.
        AccessToken granted = new AccessToken(token, FacebookSdk.getApplicationId(), "user-" + token, Arrays.asList("email", "public_profile"),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // createTokenResult is found by reflection with setAccessible; its parameter types must
        // match the request's runtime class and AccessToken.
        Method result = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        result.setAccessible(true);
        // The result goes under the extra key the SDK reads back.
        Intent answer = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, granted));
        // Delivers the answer to the login screen as RESULT_OK, as if the SDK's activity had
        // returned it.
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, answer);
        return login;
    }

    /**
     * An image view has no text, so it is matched through its shadow by the resource its drawable
     * was created from.
     */
    private static boolean thumbUp(View view) {
        return view.isShown() && view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.ic_action_thumb_up_small;
    }

    /** The page at this address, as a browser would read it. */
    private static String read(String url) throws Exception {
        // Reads the whole response body as UTF-8.
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** From the home screen, the app's login screen with the given credentials sent. */
    private static Activity logIn(String email, String password) throws Exception {
        Activity home = AppHost.bootToHomeScreen();
        Injection.getInjector().getInstance(INavigationController.class).showLoginTopLevel();
        Activity login = AppHost.follow(home, 10_000);
        // Waits until the username field exists before typing into it.
        AppHost.runUntil(() -> login.findViewById(R.id.username_edit_text) != null, 10_000);
        ((TextView) login.findViewById(R.id.username_edit_text)).setText(email);
        ((TextView) login.findViewById(R.id.password_edit_text)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    /**
     * The messages screen uses the platform's list id.
     */
    private static ListView messageList(Activity messages) {
        return messages.findViewById(android.R.id.list);
    }

    private static void openMessage(Activity messages, int position) throws InterruptedException {
        // Waits for four messages on every call, so the call also works after returning to the
        // list with Back.
        AppHost.runUntil(() -> messageList(messages) != null && messageList(messages).getCount() == 4, 10_000);
        ListView list = messageList(messages);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static ActivityController<RatingActivity> openRating(INavigationController navigation) throws Exception {
        // Asks the navigation controller for the film's rating page; ratingPage then takes the
        // activity it started.
        navigation.showMovieRatingPage("HO00000101");
        return ratingPage();
    }

    /** The film's rating page the app started, once it has loaded. */
    private static ActivityController<RatingActivity> ratingPage() throws Exception {
        // Robolectric records started activities instead of running them, so the app's last
        // started intent is taken from the application shadow and built here. Each call consumes
        // that intent.
        ActivityController<RatingActivity> rating = Robolectric.buildActivity(RatingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        View loading = rating.get().findViewById(R.id.fragment_user_rating_loading);
        // Waits for the film title to show and the loading view to hide.
        AppHost.runUntil(() -> AppHost.visibleTexts(rating.get().getWindow().getDecorView()).contains("The Long Tide") && !loading.isShown(), 10_000);
        return rating;
    }

    /**
     * Taps the rating page's Done and, as Android does once the page finishes, pauses it before the
     * main thread goes on (the page below may fetch the ratings again, which the closed page no longer takes).
     */
    private static void done(ActivityController<RatingActivity> rating) throws InterruptedException {
        rating.get().findViewById(R.id.fragment_rate_movie_done_button).performClick();
        // Runs main-looper tasks one at a time until the page finishes, sleeping 10 ms when the
        // looper is idle so background work can post, for at most ten seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (!rating.get().isFinishing() && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // Pause and stop run even if the ten seconds ran out before the page finished.
        rating.pause().stop();
    }

    private static RatingBar movieStars(ActivityController<RatingActivity> rating) {
        return rating.get().findViewById(R.id.ratings_form_rating_movie).findViewById(R.id.ratings_section_score);
    }

    /** The menu drawer's item, and the activity that shows it. */
    private static Activity fromDrawer(Activity from, String item) throws Exception {
        ((MenuDrawerActivity) from).drawerLayout.openDrawer(GravityCompat.START, false);
        // The drawer's entry is tapped by its text.
        tap(from.findViewById(((MenuDrawerActivity) from).getMenuDrawerId()), item);
        // The drawer closes, then goes to the section.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return AppHost.follow(from, 10_000);
    }

    /**
     * The shown text view with this text (around which the layout may leave spaces, and after a
     * film's title its rating as "(M)" until the icon replaces it), or null.
     */
    private static View shown(View root, String text) {
        // Removes one trailing bracketed group of word characters, so "The Long Tide (M)" matches
        // "The Long Tide"; a group with a hyphen would not be removed.
        return AppHost.find(root, v -> v.isShown() && v instanceof TextView
                && text.equals(((TextView) v).getText().toString().trim().replaceFirst(" \\(\\w+\\)$", "")));
    }

    /** Taps the shown view with the given text (or the clickable view or list row holding it). */
    private static void tap(View root, String text) {
        // If no view shows the text, view is null and the next line throws NullPointerException.
        View view = shown(root, text);
        // Climbs until a view is clickable or is a direct child of an AdapterView, so a plain
        // label inside a list row resolves to that row.
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.isClickable()) {
            view.performClick();
        } else {
            // For a row, the list supplies its position and item id so performItemClick acts like
            // a user's tap.
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
        // Idles the main looper so the click's effects run before the method returns.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The sign-up form's field whose hint starts with the given label, once the form shows it. */
    private static EditText field(View view, String label) {
        // String.valueOf turns a null hint into "null", which matches no label.
        if (view instanceof EditText && String.valueOf(((EditText) view).getHint()).startsWith(label)) {
            return (EditText) view;
        }
        // Searches depth first and returns the first match in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

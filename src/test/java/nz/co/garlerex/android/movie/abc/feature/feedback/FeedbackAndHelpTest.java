package nz.co.garlerex.android.movie.abc.feature.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.VistaFirebaseMessagingService;
import nz.co.garlerex.android.movie.abc.start.AppHost;
import nz.co.garlerex.android.movie.abc.start.AppTest;
import nz.co.garlerex.android.movie.abc.ui.views.AdvancedSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app-wide jobs: feedback from the menu drawer, getting help at a booking's seat, in-app push. */
public class FeedbackAndHelpTest extends AppTest {

    @Test
    public void anEmptyFeedbackFormShowsItsErrorsAndSendsNothingAFilledOneIsSent() throws Exception {
        Activity home = AppHost.bootToHomeScreen();
        DrawerLayout drawer = (DrawerLayout) AppHost.find(home.getWindow().getDecorView(), v -> v.isShown() && v instanceof DrawerLayout);
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        View entry = AppHost.find(drawer, v -> v.isShown() && v instanceof TextView && "Leave feedback".contentEquals(((TextView) v).getText()));
        ((View) entry.getParent()).performClick();
        Activity feedback = AppHost.follow(home, 10_000);
        AdvancedSpinner cinemas = feedback.findViewById(R.id.spinner_cinema);
        AppHost.runUntil(() -> cinemas.getAdapter() != null && cinemas.getAdapter().getCount() > 2, 10_000);
        View root = feedback.getWindow().getDecorView();
        int sent = AppHost.backend().received("feedback").size();

        feedback.findViewById(R.id.button_submit).performClick();
        AppHost.runUntil(() -> false, 500);
        List<String> texts = AppHost.visibleTexts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("Please enter your email address", "Please enter a message", "Please select a cinema")));
        assertEquals(sent, AppHost.backend().received("feedback").size());

        ((EditText) AppHost.find(root, v -> v instanceof EditText && v.isShown())).setText("ann@example.com");
        ((EditText) feedback.findViewById(R.id.edit_text_message)).setText("The seats were comfy.");
        cinemas.performClick();
        ListView options = cinemas.mDialog.getListView();
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        feedback.findViewById(R.id.button_submit).performClick();
        AppHost.runUntil(() -> AppHost.backend().received("feedback").size() > sent, 10_000);
        List<String> received = AppHost.backend().received("feedback");
        assertEquals(sent + 1, received.size());
        String body = received.get(sent);
        assertTrue(body, body.contains("ann@example.com") && body.contains("The seats were comfy.") && body.contains("Harbour Lights"));
    }

    @Test
    public void aPushThatArrivesWhileTheAppIsOpenShowsOnTheOpenScreenAndOpensItsFilm() throws Exception {
        Activity home = AppHost.bootToHomeScreen();
        VistaFirebaseMessagingService messaging = Robolectric.buildService(VistaFirebaseMessagingService.class).create().get();
        messaging.onMessageReceived(new RemoteMessage.Builder("cinema@fcm.googleapis.com").addData("action", "movie")
                .addData("actionarg", "HO00000101").addData("body", "The Long Tide opens tonight").addData("msgid", "77").build());
        View root = home.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.visibleTexts(root).contains("The Long Tide opens tonight"), 5_000);
        assertTrue(AppHost.visibleTexts(root).toString(), AppHost.visibleTexts(root).containsAll(List.of("The Long Tide opens tonight", "View film")));
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        AppHost.find(root, v -> v.isShown() && v instanceof TextView && "View film".contentEquals(((TextView) v).getText())).performClick();
        Activity film = AppHost.follow(home, 10_000);
        String synopsis = "A lighthouse keeper and a storm that will not pass.";
        AppHost.runUntil(() -> AppHost.visibleTexts(film.getWindow().getDecorView()).contains(synopsis), 10_000);
        assertTrue(AppHost.visibleTexts(film.getWindow().getDecorView()).toString(), AppHost.visibleTexts(film.getWindow().getDecorView()).contains(synopsis));
    }
}

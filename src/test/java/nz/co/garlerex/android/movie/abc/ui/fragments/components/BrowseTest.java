/*
 * Drives the app from the home screen to its browsing pages and checks the back-end's cinemas,
 * films, sessions, film details, sessions search and trailer. fromDrawer boots the app and taps a
 * menu drawer entry, and filmList also picks tomorrow on the film list. The tests then pick days,
 * counted from today, through AppHost.pickDay or day. Views are found by their trimmed text with
 * find and tapped through their nearest clickable ancestor with click. Each tap idles the main
 * looper so its posted work runs before the next step. The static backendAgain is the one piece of
 * state kept from one test to the next.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.net.URI;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;

import nz.co.garlerex.android.backendstub.BackendStub;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserFilterSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterReadyEvent;
import nz.co.garlerex.android.movie.abc.feature.filter.FilterActivity;
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionsListAdapter;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.SessionHeaderRowView;
import nz.co.garlerex.android.movie.abc.feature.youtube.YoutubeActivity;
import nz.co.garlerex.android.movie.abc.purchaseflow.MenuDrawerActivity;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchEditText;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.start.AppHost;
import nz.co.garlerex.android.movie.abc.start.AppTest;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.CinemaContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.ComingSoonFilmListFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.NowShowingFilmListFragment;

import org.junit.Test;
import org.robolectric.Shadows;

/**
 * Browsing: the back-end's cinemas, films and session times, from the home screen;
 * a film's details, the sessions search and the trailer. The back-end's sessions are placed
 * relative to its start day, so each check picks a day from there.
 */
public class BrowseTest extends AppTest {

    /** The back-end replacement started again after a test took the first one offline. */
    private static BackendStub backendAgain;

    @Test
    public void homeToTheCinemaListAndACinemasSessionTimes() throws Exception {
        // shown ignores order, so this checks only that all three cinemas are listed.
        Activity flow = fromDrawer("Cinemas");
        String[] cinemas = {"Harbour Lights", "Hillside Picture House", "Riverside Cinemas"};
        AppHost.runUntil(() -> shown(flow, cinemas), 10_000);
        assertTrue(shown(flow, cinemas));

        // Tapping a cinema opens its sessions. Day 1 is tomorrow, and the expected texts are its
        // two films at Hillside, each followed by its times.
        click(flow.getWindow().getDecorView(), "Hillside Picture House"::equals);
        AppHost.pickDay(flow, 1);
        String[] sessions = {"The Long Tide", "12:00", "8:00", "Rocket Kids", "11:00", "3:30"};
        AppHost.runUntil(() -> shown(flow, sessions), 10_000);
        // The failure message lists every visible text, so it shows which title or time is
        // missing.
        assertTrue(AppHost.visibleTexts(flow.getWindow().getDecorView()).toString(), shown(flow, sessions));
    }

    @Test
    public void aFilmsSessionsAreThoseOfTheChosenDayAtEachCinema() throws Exception {
        // filmList has already picked tomorrow on the film list. The film's own page then gets its
        // day picked separately.
        Activity films = filmList();
        clickFilm(films, "The Long Tide");
        AppHost.pickDay(films, 1);
        // The expected texts come in screen order, with each cinema followed by its times and PM
        // as a separate text after each time. equals checks that order too.
        List<String> day1 = Arrays.asList("Harbour Lights", "1:00", "PM", "6:15", "PM", "9:00", "PM", "Hillside Picture House", "12:00", "PM", "8:00", "PM");
        AppHost.runUntil(() -> sessionTexts(films).equals(day1), 10_000);
        assertEquals(day1, sessionTexts(films));

        // The film plays at Hillside only until day 3.
        AppHost.pickDay(films, 4);
        // subList(0, 7) keeps Harbour Lights and its three times with their PM marks, which drops
        // Hillside and its times.
        List<String> day4 = day1.subList(0, 7);
        AppHost.runUntil(() -> sessionTexts(films).equals(day4), 10_000);
        assertEquals(day4, sessionTexts(films));
    }

    @Test
    public void aFilmsSessionsThatGrowWithTheChosenDayAreAddedToTheList() throws Exception {
        Activity films = filmList();
        clickFilm(films, "The Long Tide");
        AppHost.pickDay(films, 4);
        RecyclerView list = (RecyclerView) AppHost.find(films.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof SessionsListAdapter);
        // rows starts at the day-4 count. It is an array so that the anonymous observer can change
        // it.
        int[] rows = {list.getAdapter().getItemCount()};
        // Only inserts and removals move the count. A full refresh reports through onChanged,
        // which is not overridden, so after one rows would no longer match the adapter.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                rows[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                rows[0] -= itemCount;
            }
        });

        // Day 1 has the film at Hillside as well, so its list is longer than day 4's.
        AppHost.pickDay(films, 1);
        // Hillside's name showing means the day-1 rows have arrived.
        AppHost.runUntil(() -> shown(films, "Hillside Picture House"), 10_000);
        // The count built from the change notices must equal the adapter's count, so every added
        // row had to be announced.
        assertEquals(list.getAdapter().getItemCount(), rows[0]);
    }

    @Test
    public void nowShowingFollowsTheChosenDaysSessionsAndComingSoonTheOpeningDay() throws Exception {
        Activity films = filmList();
        // The fragment tagged FILM_LIST holds the now-showing and coming-soon pages as child
        // fragments, and each page is picked out by its class.
        Fragment content = ((FragmentActivity) films).getSupportFragmentManager().findFragmentByTag("FILM_LIST");
        NowShowingFilmListFragment nowShowing = null;
        ComingSoonFilmListFragment comingSoon = null;
        for (Fragment page : content.getChildFragmentManager().getFragments()) {
            if (page instanceof NowShowingFilmListFragment) nowShowing = (NowShowingFilmListFragment) page;
            if (page instanceof ComingSoonFilmListFragment) comingSoon = (ComingSoonFilmListFragment) page;
        }
        // At this point coming soon lists only Night Shift.
        assertEquals(Collections.singletonList("Night Shift"), titles(comingSoon.getView()));

        // Night Shift opens on day 2.
        INowShowingFilmListViewModel viewModel = (INowShowingFilmListViewModel) nowShowing.getViewModel();
        View list = nowShowing.getView();
        // The date is given to the view model directly, not through the calendar. day(1) is
        // tomorrow, before Night Shift opens, so two titles are expected.
        viewModel.datePicked(day(1));
        AppHost.runUntil(() -> titles(list).size() == 2, 10_000);
        // Sets are compared so that the order of the tiles does not matter. The wait on the size
        // keeps a half-updated list from being read.
        assertEquals(new HashSet<>(Arrays.asList("The Long Tide", "Rocket Kids")), new HashSet<>(titles(list)));

        // On day 4 Night Shift has opened and joins the list, while coming soon, unaffected by the
        // picked day, still lists it.
        viewModel.datePicked(day(4));
        AppHost.runUntil(() -> titles(list).size() == 3, 10_000);
        assertEquals(new HashSet<>(Arrays.asList("The Long Tide", "Rocket Kids", "Night Shift")), new HashSet<>(titles(list)));
        assertEquals(Collections.singletonList("Night Shift"), titles(comingSoon.getView()));
    }

    @Test
    public void theCinemaListsFiltersButtonShowsOnceTheFiltersAreReady() throws Exception {
        // The test starts on the film list and reaches the cinema list through the drawer, so the
        // cinema list is made after the region has been saved.
        Activity flow = fromDrawer("Films");
        // A region is saved whose group the app has not loaded yet, so the filters are not ready.
        Injection.getInjector().getInstance(UserFilterSettings.class).setSiteGroupId("1");
        drawerItem(flow, "Cinemas");
        AppHost.runUntil(() -> ((FragmentActivity) flow).getSupportFragmentManager().findFragmentByTag("CINEMA_LIST") instanceof CinemaContentFragment, 10_000);
        // The filters button stays hidden while the filters are not ready.
        View fab = flow.findViewById(R.id.fab);
        assertEquals(View.GONE, fab.getVisibility());

        // The site groups are loaded and FilterActivity.isFilterReady is waited for. The ready
        // event is then posted by hand, and the main looper is idled so its handlers run before
        // the button is checked.
        Injection.getInjector().getInstance(IServiceTaskManager.class).getSiteGroups();
        AppHost.runUntil(FilterActivity::isFilterReady, 10_000);
        Injection.getInjector().getInstance(BusInterface.class).post(new FilterReadyEvent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fab.getVisibility());
    }

    @Test
    public void filmsThatCannotLoadForWantOfANetworkAskToCheckTheConnection() throws Exception {
        Activity home = AppHost.bootToHomeScreen();
        View root = home.getWindow().getDecorView();
        // The films are waited for first, so the later message comes from the reload and not from
        // the first load.
        AppHost.runUntil(() -> AppHost.visibleTexts(root).contains("Night Shift"), 10_000);
        // The device goes offline, then the films are loaded again.
        URI address = URI.create(AppHost.backendUrl);
        (backendAgain != null ? backendAgain : AppHost.backend()).stop();
        // The address was read before the stop so that the replacement in finally starts on the
        // same host and port. When an earlier run of this test has already replaced the back-end,
        // backendAgain is the one stopped instead of AppHost.backend().
        try {
            // The films are asked for again with the back-end gone. The home screen should then
            // show the app's check-the-connection text from its string resources.
            Injection.getInjector().getInstance(FilmService.class).getFilms(false);
            String check = home.getString(R.string.list_empty_check_connection);
            AppHost.runUntil(() -> AppHost.visibleTexts(root).contains(check), 10_000);
            assertTrue(AppHost.visibleTexts(root).toString(), AppHost.visibleTexts(root).contains(check));
        } finally {
            // Back online for the other tests (none of which switches the back-end's settings).
            backendAgain = BackendStub.start(address.getHost(), address.getPort());
        }
    }

    @Test
    public void aFilmsDetailsFromItsHeadingOnACinemasSessions() throws Exception {
        Activity flow = fromDrawer("Cinemas");
        AppHost.runUntil(() -> shown(flow, "Hillside Picture House"), 10_000);
        click(flow.getWindow().getDecorView(), "Hillside Picture House"::equals);
        AppHost.pickDay(flow, 1);
        AppHost.runUntil(() -> heading(flow, "Rocket Kids") != null, 10_000);
        heading(flow, "Rocket Kids").getBinding().infoIcon.performClick();
        // Idling runs the queued work of the tap, which adds the details dialog fragment that is
        // looked up next by its tag.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        DialogFragment details = (DialogFragment) ((FragmentActivity) flow).getSupportFragmentManager().findFragmentByTag("FilmDetailsDialogFragment");
        // The dialog has its own window, so its texts are read from that window's decor view and
        // not from the activity's.
        View dialog = details.getDialog().getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.visibleTexts(dialog).contains("Three friends build a rocket in the back yard."), 10_000);
        List<String> texts = AppHost.visibleTexts(dialog);
        assertTrue(texts.toString(), texts.contains("Three friends build a rocket in the back yard."));
        assertTrue(texts.toString(), texts.contains("Sam Reyes, Ben Ori, Lia Park"));
        // The rating follows the title, as "(G)" until its icon has loaded in its place.
        TextView title = (TextView) find(dialog, t -> t.startsWith("Rocket Kids"));
        // Either the title still ends in the text "(G)", or its text holds exactly one ImageSpan,
        // the loaded rating icon.
        assertTrue(texts.toString(), title.getText().toString().equals("Rocket Kids (G)")
                || new SpannableString(title.getText()).getSpans(0, title.length(), ImageSpan.class).length == 1);
    }

    @Test
    public void aSearchOnACinemasSessionsShowsTheMatchingFilmAndDisablesTheDaysWithout() throws Exception {
        Activity flow = fromDrawer("Cinemas");
        AppHost.runUntil(() -> shown(flow, "Harbour Lights"), 10_000);
        click(flow.getWindow().getDecorView(), "Harbour Lights"::equals);
        // Day 3 is picked, when all three films play at Harbour Lights.
        AppHost.pickDay(flow, 3);
        AppHost.runUntil(() -> filmShown(flow, "The Long Tide") && filmShown(flow, "Rocket Kids") && filmShown(flow, "Night Shift"), 10_000);

        // Night Shift plays at Harbour Lights from day 2 (today's tab shows only while one of today's sessions is on sale).
        flow.findViewById(R.id.search).performClick();
        // Idling lets the tap on the search button show the search field, which is then found by
        // its class.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextView field = (TextView) AppHost.find(flow.getWindow().getDecorView(), v -> v instanceof SearchEditText);
        field.setText("night");
        // The wait ends once the search has hidden The Long Tide and tomorrow's tab, a day without
        // Night Shift, has lost its tap handler.
        AppHost.runUntil(() -> !filmShown(flow, "The Long Tide") && !dayTab(flow, 1).hasOnClickListeners(), 10_000);
        assertTrue(AppHost.visibleTexts(flow.getWindow().getDecorView()).toString(), filmShown(flow, "Night Shift") && shown(flow, "7:30", "10:00"));
        assertFalse(filmShown(flow, "The Long Tide") || filmShown(flow, "Rocket Kids"));
        assertFalse(dayTab(flow, 1).hasOnClickListeners());
        // Days 2 and 3, which have Night Shift sessions, stay tappable.
        assertTrue(dayTab(flow, 2).hasOnClickListeners() && dayTab(flow, 3).hasOnClickListeners());

        // A search that matches no film leaves the sessions list empty, showing its empty-list
        // message instead.
        field.setText("nothing plays by this name");
        AppHost.runUntil(() -> shown(flow, "No sessions available"), 10_000);
        assertTrue(AppHost.visibleTexts(flow.getWindow().getDecorView()).toString(), shown(flow, "No sessions available"));
        assertFalse(filmShown(flow, "Night Shift"));
    }

    @Test
    public void aFilmWithATrailerOffersItAndHandsThePlayerItsVideo() throws Exception {
        Activity films = filmList();
        // Rocket Kids has no trailer.
        clickFilm(films, "Rocket Kids");
        // Riverside showing means the film page has loaded before the play icon is checked for.
        AppHost.pickDay(films, 1);
        AppHost.runUntil(() -> shown(films, "Riverside Cinemas"), 10_000);
        assertTrue(AppHost.visibleTexts(films.getWindow().getDecorView()).toString(), shown(films, "Riverside Cinemas"));
        assertNull(playIcon(films));

        // Back returns from the film page to the same film list activity, so clickFilm is used on
        // films again.
        films.onBackPressed();
        clickFilm(films, "The Long Tide");
        AppHost.runUntil(() -> playIcon(films) != null, 10_000);
        playIcon(films).performClick();
        // follow gives the player activity that the tap started. Its intent carries the film's id,
        // and the player view is checked for the video it was cued with.
        Activity player = AppHost.follow(films, 10_000);
        assertEquals("HO00000101", player.getIntent().getStringExtra(YoutubeActivity.EXTRA_FILM_ID));
        YouTubePlayerView playerView = player.findViewById(R.id.player);
        AppHost.runUntil(() -> playerView.cuedVideoId != null, 10_000);
        assertEquals("Qx7LongTide", playerView.cuedVideoId);
    }

    /** From the home screen, the menu drawer's item. */
    private static Activity fromDrawer(String item) throws Exception {
        Activity home = AppHost.bootToHomeScreen();
        drawerItem(home, item);
        // follow returns the activity that the drawer tap on the home screen started.
        return AppHost.follow(home, 10_000);
    }

    /** Taps the menu drawer's item; the drawer closes, then goes to the section. */
    private static void drawerItem(Activity activity, String item) {
        ((DrawerLayout) activity.findViewById(((MenuDrawerActivity) activity).getDrawerLayout())).openDrawer(GravityCompat.START, false);
        // The drawer is opened without animation, so its entries are there to tap at once. The
        // one-second idle lets it close and then go to the section.
        click(activity.findViewById(((MenuDrawerActivity) activity).getMenuDrawerId()), item::equals);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The film list with the back-end's films, of tomorrow (today's may all have started). */
    private static Activity filmList() throws Exception {
        Activity films = fromDrawer("Films");
        // Tomorrow is picked so that the films still show even when all of today's sessions have
        // started.
        AppHost.pickFilmListDay(films, 1);
        AppHost.runUntil(() -> filmShown(films, "The Long Tide") && filmShown(films, "Night Shift"), 10_000);
        return films;
    }

    private static CalendarDay day(int days) {
        LocalDate day = LocalDate.now().plusDays(days);
        // The month is passed counting from zero, as this CalendarDay.from takes it, so a day in
        // March passes 2.
        return CalendarDay.from(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }

    /** The cinema names and times under the film's details (the texts after the calendar's days). */
    private static List<String> sessionTexts(Activity activity) {
        List<String> texts = AppHost.visibleTexts(activity.getWindow().getDecorView());
        // The texts after the last one with a line break are returned. The day tabs' texts hold
        // line breaks, so what follows them is the sessions list. If texts 3 and 4 hold breaks,
        // the result starts at text 5. With none, last stays 0 and only the first text is dropped.
        int last = 0;
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).contains("\n")) last = i;
        }
        return texts.subList(last + 1, texts.size());
    }

    /** The heading of the film's sessions on a cinema's sessions page. */
    private static SessionHeaderRowView heading(Activity activity, String title) {
        return (SessionHeaderRowView) AppHost.find(activity.getWindow().getDecorView(),
                v -> v instanceof SessionHeaderRowView && ((SessionHeaderRowView) v).getBinding().rowTitle.getText().toString().startsWith(title));
    }

    /** The sessions calendar's tab of the day that many days from today. */
    private static View dayTab(Activity activity, int days) {
        // A tab's text has three lines with the day of the month in the middle. For a day that
        // falls on the 7th, the pattern matches any text of the form "X\n7\nY" whose outer lines
        // have no spaces.
        return find(activity.getWindow().getDecorView(), t -> t.matches("\\S+\\n" + day(days).getDay() + "\\n\\S+"));
    }

    /** The film page's play icon, where it shows. */
    private static View playIcon(Activity activity) {
        // isShown also needs every ancestor to be visible, so a play icon on a hidden page does
        // not count.
        return AppHost.find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.play_icon && v.isShown());
    }

    /** The films' titles shown (each with its rating after it, as text or icon). */
    private static List<String> titles(View list) {
        // A title may have its rating after it, so matching goes by how the text starts. A title
        // that shows twice is added twice.
        List<String> titles = new ArrayList<>();
        for (String text : AppHost.visibleTexts(list)) {
            for (String title : Arrays.asList("The Long Tide", "Rocket Kids", "Night Shift")) {
                if (text.trim().startsWith(title)) titles.add(title);
            }
        }
        return titles;
    }

    /** Whether a film's title shows (its rating after it, as text or icon). */
    private static boolean filmShown(Activity activity, String title) {
        return AppHost.visibleTexts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.trim().startsWith(title));
    }

    /** Whether each text shows (a film's title also with its rating after it, as "(G)" until the icon replaces it). */
    private static boolean shown(Activity activity, String... texts) {
        List<String> shown = new ArrayList<>();
        // One trailing space followed by a bracketed word is stripped, so "Rocket Kids (G)"
        // compares as "Rocket Kids". containsAll ignores both order and repeats.
        for (String text : AppHost.visibleTexts(activity.getWindow().getDecorView())) shown.add(text.trim().replaceFirst(" \\(\\w+\\)$", ""));
        return shown.containsAll(Arrays.asList(texts));
    }

    /**
     * Taps a film's tile on the film list (its title, its rating after it as text or icon),
     * scrolling the list to it where it is off the screen.
     */
    private static void clickFilm(Activity activity, String title) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        Predicate<String> tile = t -> t.startsWith(title);
        // Each check that misses the tile scrolls. A shown list that can scroll down moves half
        // its height, such as 600 pixels of a 1200-pixel list. If none can, a list that can scroll
        // up goes back to its top, so the search starts over.
        AppHost.runUntil(() -> {
            if (find(root, tile) != null) return true;
            RecyclerView down = (RecyclerView) AppHost.find(root, v -> v instanceof RecyclerView && v.isShown() && v.canScrollVertically(1));
            RecyclerView up = (RecyclerView) AppHost.find(root, v -> v instanceof RecyclerView && v.isShown() && v.canScrollVertically(-1));
            if (down != null) down.scrollBy(0, down.getHeight() / 2);
            else if (up != null) up.scrollToPosition(0);
            return false;
        }, 10_000);
        // With the tile now showing, click finds it again with the same predicate.
        click(root, tile);
    }

    private static void click(View root, Predicate<String> text) {
        // From the text view, the walk climbs to the first clickable ancestor, the tile or row
        // that takes the tap. The idle then runs what the tap posted.
        View view = find(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View root, Predicate<String> text) {
        // Texts are trimmed before the test, so spaces or line ends around a label do not stop an
        // exact match.
        return AppHost.find(root, v -> v instanceof TextView && text.test(((TextView) v).getText().toString().trim()));
    }
}

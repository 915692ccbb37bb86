package nz.co.garlerex.android.movie.abc.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import nz.co.garlerex.android.backendstub.BackendStub;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.WizardSeatSelectionFragment;
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AreaCategoryViewModel;
import unnamed.AreaViewModel;
import unnamed.SeatOverlay;

/**
 * The host's part of a start, shared by the start command and the tests: the back-end replacement
 * where res/raw/local_config points the app, the device's Android id, the
 * launcher activity and each activity it hands over to, with the main looper and the network
 * threads let run.
 */
public final class AppHost {

    static final String SPLASH = "nz.co.garlerex.android.movie.abc.feature.splash.SplashActivity";

    private static BackendStub backend;

    /** The settings a test switched, with the values the back-end served before. */
    private static final Map<String, String> switchedSettings = new HashMap<>();

    /** The features a test switched, with whether the back-end served them before. */
    private static final Map<String, Boolean> switchedFeatures = new HashMap<>();

    /** Where the app's settings send it, e.g. http://127.0.0.1:18080 (set by startBackend). */
    public static String backendUrl;

    private AppHost() {
    }

    /**
     * Starts the back-end replacement once, where the app's settings (res/raw/local_config) send
     * it; call it before the app is created (@BeforeClass).
     */
    public static synchronized void startBackend() throws Exception {
        if (backend == null) {
            String settings = new String(Files.readAllBytes(Paths.get("../src/main/res/raw/local_config.json")), StandardCharsets.UTF_8);
            Matcher host = Pattern.compile("\"vista_hostUrl\"\\s*:\\s*\"http://([^:/\"]+):(\\d+)").matcher(settings);
            host.find();
            backendUrl = "http://" + host.group(1) + ":" + host.group(2);
            try {
                backend = BackendStub.start(host.group(1), Integer.parseInt(host.group(2)));
            } catch (BindException alreadyServing) {
                // Another sandbox of this run already serves it.
            }
        }
    }

    /** The back-end replacement this run started. */
    public static BackendStub backend() {
        return backend;
    }

    /**
     * The address of the points provider's sign-in that the back-end replacement serves over https
     * (started on first use), with its certificate trusted by this JVM's default TLS, as a device
     * trusts its provider's.
     */
    public static String qantasOAuthUrl() throws Exception {
        String url = backend.qantasOAuthUrl();
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("java.home"), "lib", "security", "cacerts"))) {
            trusted.load(in, null);
        }
        trusted.setCertificateEntry("backend-oauth", backend.qantasOAuthCertificate());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        SSLContext.setDefault(tls);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        return url;
    }

    /**
     * Switches one of the settings the back-end serves (the app lets them override its own) until
     * the test ends; call it before the app starts.
     */
    public static void setting(String id, String value) {
        String was = backend.setting(id, value);
        if (!switchedSettings.containsKey(id)) {
            switchedSettings.put(id, was);
        }
    }

    /** Serves one of the back-end's features (by its name) or stops serving it until the test ends; call it before the app starts. */
    public static void feature(String name, boolean on) {
        switchedFeatures.putIfAbsent(name, backend.feature(name, on));
    }

    /**
     * Forgets the app's injector, so the next test's Application builds its own, the view
     * models the app pools in a static, which hold the last injector's services, and the folders
     * FileProvider keeps in a static, which are the last test's (@After).
     */
    public static void forgetApp() {
        switchedSettings.forEach(backend::setting);
        switchedSettings.clear();
        switchedFeatures.forEach(backend::feature);
        switchedFeatures.clear();
        Injection.sInjector = null;
        try {
            Field pool = ViewModelUtils.class.getDeclaredField("viewModelsMemoryPool");
            pool.setAccessible(true);
            ((List<?>) pool.get(ViewModelUtils.INSTANCE)).clear();
            Field folders = FileProvider.class.getDeclaredField("sCache");
            folders.setAccessible(true);
            ((Map<?, ?>) folders.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity and follows each activity it hands over to, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity bootToHomeScreen() throws Exception {
        // The device's own Android id, which the app reads to make its session ids.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5c1f0e2a9b7d4e63");
        // Android creates the manifest's content providers as the app's process starts (Robolectric only when one is asked for).
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        Activity current = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(SPLASH)).setup().get();
        return follow(current, 30_000);
    }

    /** Follows the activities that the given one hands over to (starting them, finishing itself). */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity current, long millis) throws Exception {
        Intent[] next = new Intent[1];
        Activity from = current;
        runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, millis);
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

    /** Opens a booking from Purchases in the home screen's menu drawer; the booking's page. */
    public static Activity openBooking(Activity home, String bookingId) throws Exception {
        shadowOf(home).clearNextStartedActivities();
        DrawerLayout drawer = (DrawerLayout) find(home.getWindow().getDecorView(), v -> v.isShown() && v instanceof DrawerLayout);
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.MenuItemBookings).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity purchases = follow(home, 10_000);
        String label = home.getString(R.string.booking_list_item_content_desc, bookingId);
        View[] row = new View[1];
        runUntil(() -> (row[0] = find(purchases.getWindow().getDecorView(), v -> v.isShown() && label.contentEquals(String.valueOf(v.getContentDescription())))) != null, 15_000);
        if (row[0] == null) {
            throw new AssertionError("no Purchases row for " + bookingId);
        }
        row[0].performClick();
        Activity details = follow(purchases, 10_000);
        runUntil(() -> visibleTexts(details.getWindow().getDecorView()).contains(bookingId), 10_000);
        return details;
    }

    /**
     * Picks the day that many days from today in the sessions calendar (its tab reads e.g. "THU\n17\nDEC"), and waits
     * for the list that holds the calendar to be rebuilt with that day's rows, as a user waits to see them.
     */
    public static void pickDay(Activity activity, int days) throws InterruptedException {
        String day = "\n" + LocalDate.now().plusDays(days).getDayOfMonth() + "\n";
        View[] tab = new View[1];
        runUntil(() -> (tab[0] = find(activity.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().contains(day))) != null, 10_000);
        RecyclerView list = null;
        for (ViewParent v = tab[0].getParent(); v instanceof View; v = v.getParent()) {
            if (v instanceof RecyclerView) list = (RecyclerView) v;
        }
        boolean[] rebuilt = {list == null};
        if (list != null) {
            list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    rebuilt[0] = true;
                }
            });
        }
        while (!tab[0].isClickable()) tab[0] = (View) tab[0].getParent();
        tab[0].performClick();
        runUntil(() -> rebuilt[0], 10_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Picks the day that many days from today in the film list's calendar, which the date above the list opens. */
    public static void pickFilmListDay(Activity activity, int days) throws InterruptedException {
        LocalDate date = LocalDate.now().plusDays(days);
        runUntil(() -> activity.findViewById(R.id.calendar_button) != null, 10_000);
        activity.findViewById(R.id.calendar_button).performClick();
        MaterialCalendarView calendar = activity.findViewById(R.id.calendar_view);
        if (calendar.getCurrentDate().getMonth() != date.getMonthValue() - 1) calendar.goToNext();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String day = String.valueOf(date.getDayOfMonth());
        View[] tile = new View[1];
        runUntil(() -> (tile[0] = find(calendar, v -> v instanceof TextView && v.isEnabled() && day.contentEquals(((TextView) v).getText())
                && v.getGlobalVisibleRect(new Rect()))) != null, 10_000);
        tile[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the network threads run until the condition holds. */
    public static void runUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    /** Touches each seat where the seat map shows it. */
    public static void tapSeats(WizardSeatSelectionFragment map, String... labels) {
        ImageView view = map.mSeatingFragment.mSeatingView;
        for (String label : labels) {
            for (AreaCategoryViewModel category : map.mSeatingFragment.theatreViewModel.getAreaCategories()) {
                for (AreaViewModel row : category.getAreas()) {
                    for (SeatOverlay seat : row.getSeats()) {
                        if (label.equals(row.getLabel() + seat.getSeatLabel())) {
                            float[] p = {seat.getLeft() + seat.getWidth() / 2, seat.getTop() + seat.getHeight() / 2};
                            view.getImageMatrix().mapPoints(p);
                            long t = SystemClock.uptimeMillis();
                            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0] + view.getPaddingLeft(), p[1] + view.getPaddingTop(), 0));
                            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0] + view.getPaddingLeft(), p[1] + view.getPaddingTop(), 0));
                        }
                    }
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the tree, depth first, that matches. */
    public static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static List<String> visibleTexts(View view) {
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

    public static void saveScreen(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

package nz.co.garlerex.android.movie.abc.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Each data-binding class that is in the build binds the layout it was made from: its own inflate,
 * through the app's mapper, returns it with its tagged views, ids and includes in the classes it
 * casts them to, and every view field it declares set. Every other layout of the app inflates.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void everyBindingInTheBuildBindsItsLayoutAndEveryOtherLayoutInflates() throws Exception {
        // An activity hosts the layouts, as a <fragment> tag needs one; the app's Application runs,
        // as the app's own views take their services from it.
        // The phone's own Android id, which the app reads for its member's session id once push registration has stored the token.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5c1f0e2a9b7d4e63");
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.Light);
        Context context = controller.setup().get();
        List<String> failures = new ArrayList<>();
        List<String> layouts = new ArrayList<>();
        int bound = 0;
        for (Class<?> impl : bindingImplementations()) {
            String layout = layoutName(impl.getSimpleName().replaceAll("BindingImpl$", ""));
            layouts.add(layout + ".xml");
            try {
                int id = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
                assertTrue("no layout " + layout, id != 0);
                Class<?> type = impl.getSuperclass();
                ViewDataBinding binding;
                View root;
                try {
                    impl.getConstructor(DataBindingComponent.class, View.class);
                    binding = (ViewDataBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, LayoutInflater.from(context));
                    root = binding.getRoot();
                } catch (NoSuchMethodException mergeLayout) {
                    // A <merge> layout is bound from the views it adds to its parent.
                    ViewGroup parent = new FrameLayout(context);
                    binding = (ViewDataBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, LayoutInflater.from(context), parent, true);
                    root = parent.getChildAt(0);
                }
                assertEquals(impl, binding.getClass());
                for (type = impl; type != ViewDataBinding.class; type = type.getSuperclass()) {
                    for (Field field : type.getDeclaredFields()) {
                        if (View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType())) {
                            if (Modifier.isStatic(field.getModifiers())) {
                                continue;
                            }
                            field.setAccessible(true);
                            assertTrue(layout + ": " + field.getName() + " not bound", field.get(binding) != null);
                        }
                    }
                }
                assertEquals(root, binding.getRoot());
                bound++;
            } catch (Throwable e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(layout + ": " + cause);
            }
        }
        for (File file : new File("../src/main/res/layout").listFiles()) {
            String layout = file.getName();
            try {
                if (!layouts.contains(layout)) {
                    int id = context.getResources().getIdentifier(layout.replace(".xml", ""), "layout", context.getPackageName());
                    // Attached to a parent, so that a <merge> layout inflates too.
                    LayoutInflater.from(context).inflate(id, new FrameLayout(context), true);
                }
            } catch (Throwable e) {
                failures.add(layout + ": " + e);
            }
        }
        assertTrue(bound + " bound; failed:\n" + String.join("\n", failures), failures.isEmpty());
        assertTrue(bound > 0);
    }

    /** activity_splash for ActivitySplash, as the binding compiler names classes after layouts. */
    static String layoutName(String className) {
        return className.replaceAll("([a-z0-9])([A-Z])", "$1_$2").replaceAll("([a-z])([0-9])", "$1_$2").toLowerCase();
    }

    static List<Class<?>> bindingImplementations() throws Exception {
        String folder = LayoutBindingTest.class.getPackage().getName().replace('.', '/');
        // The app's compiled classes, as Maven runs the tests from the app module.
        File classes = new File("target/classes");
        List<Class<?>> found = new ArrayList<>();
        File[] files = new File(classes, folder).listFiles();
        for (File file : files) {
            if (file.getName().endsWith("BindingImpl.class")) {
                found.add(Class.forName(folder.replace('/', '.') + "." + file.getName().replace(".class", "")));
            }
        }
        return found;
    }
}

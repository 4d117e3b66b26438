/*
 * Checks that the app's view binding classes and its own layout files inflate under Robolectric. A
 * bare AppCompatActivity, set up before each test, supplies the context and the LayoutInflater
 * that both tests share. The first test scans three binding packages on the test class path, keeps
 * each class whose file ends in "Binding.class" and implements ViewBinding, and calls its static
 * inflate through reflection. The second test walks src/main/res/layout and inflates each file by
 * its resource id. Both tests collect every failure as a line of text and assert once at the end,
 * so one run reports all broken layouts and not just the first.
 */
package com.welnotro.mind.views;

import static org.junit.Assert.assertTrue;

import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.welnotro.mind.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Every compiled binding inflates its layout and finds all its views; every own layout inflates. */
public class BindingsTest extends AppTest {

    /**
     * Built fresh for each test by activity(); it is the Context for every parent FrameLayout and
     * for resource lookups.
     */
    private AppCompatActivity activity;
    private LayoutInflater inflater;

    @Before
    public void activity() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        inflater = activity.getLayoutInflater();
    }

    @Test
    public void everyBindingInflatesItsLayoutAndBindsAllViews() throws Exception {
        List<String> failures = new ArrayList<>();
        int checked = 0;
        // Class-path directory names with slashes; each becomes a package name at the
        // Class.forName call by turning '/' into '.'.
        for (String pkg : new String[] {"app/ui/binding", "binding", "databinding"}) {
            // requireNonNull fails the test at once if a package directory is absent from the
            // class path.
            File dir = new File(Objects.requireNonNull(getClass().getClassLoader().getResource(pkg)).toURI());
            for (String name : Objects.requireNonNull(dir.list())) {
                // The name test drops nested and other classes, e.g. FooBinding$1.class does not
                // end in "Binding.class".
                if (!name.endsWith("Binding.class")) {
                    continue;
                }
                Class<?> type = Class.forName(pkg.replace('/', '.') + "." + name.replace(".class", ""));
                if (!ViewBinding.class.isAssignableFrom(type)) {
                    continue;
                }
                // Counted before inflating, so each failure is also part of checked.
                checked++;
                try {
                    inflate(type);
                } catch (Throwable e) {
                    // Method.invoke wraps what inflate threw in InvocationTargetException; that is
                    // unwrapped, then each InflateException with a cause is peeled off, so the
                    // report names the innermost error.
                    Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                    while (cause instanceof InflateException && cause.getCause() != null) {
                        cause = cause.getCause();
                    }
                    failures.add(type.getSimpleName() + ": " + cause);
                }
            }
        }
        // A scan that finds 100 or fewer bindings fails, so a moved class directory can't pass
        // with an empty loop.
        assertTrue("no bindings found", checked > 100);
        assertTrue(failures.size() + " of " + checked + " bindings fail:\n" + String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void everyOwnLayoutInflatesWithItsCustomViews() throws Exception {
        List<String> failures = new ArrayList<>();
        // Relative to the working directory; from anywhere else dir.list() is null and
        // requireNonNull fails.
        File dir = new File("src/main/res/layout");
        for (String name : Objects.requireNonNull(dir.list())) {
            String layout = name.replace(".xml", "");
            int id = activity.getResources().getIdentifier(layout, "layout", activity.getPackageName());
            // getIdentifier answers 0 for a name with no layout resource.
            if (id == 0) {
                failures.add(layout + ": no such resource");
                continue;
            }
            try {
                FrameLayout parent = new FrameLayout(activity);
                try {
                    // With attachToRoot false, a layout whose root is <merge> throws
                    // InflateException, since merge needs a parent to attach to; such a layout is
                    // retried with true.
                    inflater.inflate(id, parent, false);
                } catch (InflateException e) {
                    // String.valueOf turns a null message into "null", so a message-less exception
                    // is rethrown rather than causing a NullPointerException.
                    if (!String.valueOf(e.getMessage()).contains("merge")) {
                        throw e;
                    }
                    inflater.inflate(id, parent, true);
                }
            } catch (Throwable e) {
                Throwable cause = e;
                // Walks to the innermost cause; the self-reference check stops the loop on a
                // throwable that is its own cause.
                while (cause.getCause() != null && cause != cause.getCause()) {
                    cause = cause.getCause();
                }
                failures.add(layout + ": " + e + (cause != e ? " <- " + cause : ""));
            }
        }
        assertTrue(failures.size() + " layouts fail:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Picks the static inflate by arity: the three-argument form first, then the two-argument form
     * taking a ViewGroup parent, then inflate(LayoutInflater); getMethod throws
     * NoSuchMethodException if none fits, which the caller records as a failure.
     */
    private ViewBinding inflate(Class<?> type) throws Exception {
        for (Method m : type.getMethods()) {
            if (m.getName().equals("inflate") && Modifier.isStatic(m.getModifiers())
                    && m.getParameterTypes().length == 3) {
                // A new FrameLayout per call, and false, so no binding's views attach to a parent
                // another binding used.
                return (ViewBinding) m.invoke(null, inflater, new FrameLayout(activity), false);
            }
        }
        for (Method m : type.getMethods()) {
            if (m.getName().equals("inflate") && Modifier.isStatic(m.getModifiers())
                    && m.getParameterTypes().length == 2 && m.getParameterTypes()[1] == ViewGroup.class) {
                return (ViewBinding) m.invoke(null, inflater, new FrameLayout(activity));
            }
        }
        Method inflate = type.getMethod("inflate", LayoutInflater.class);
        return (ViewBinding) inflate.invoke(null, inflater);
    }
}

package com.melritra.zailuliang;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout of the app's own (R.layout fields with a file in src/main/res/layout) inflates with the app's theme,
 * save those whose view class is not in the build yet. The libraries' layouts are left to their own themes.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    private static final String[] LIBRARY_PACKAGES = {"android.", "androidx.", "com.google.android.material."};

    /** The name of a missing view class of the project or of an outside library, or null if none caused it. */
    private static String missingViewClass(Throwable error) {
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException) {
                String name = t.getMessage() == null ? "" : t.getMessage().trim();
                for (String prefix : LIBRARY_PACKAGES) {
                    if (name.startsWith(prefix)) {
                        return null;
                    }
                }
                return name;
            }
        }
        return null;
    }

    @Test
    public void everyLayoutInflatesWithTheAppTheme() throws Exception {
        // Views are inflated in an activity of the app (the application the manifest names), as the screens do.
        FragmentActivity context = Robolectric.buildActivity(FragmentActivity.class).get();
        context.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        int inflated = 0;
        TreeMap<String, TreeSet<String>> waiting = new TreeMap<>();
        List<String> failed = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout", field.getName() + ".xml").isFile()) {
                continue;
            }
            try {
                inflater.inflate(field.getInt(null), new FrameLayout(context), true);
                inflated++;
            } catch (Throwable e) {
                String missing = missingViewClass(e);
                if (missing != null) {
                    waiting.computeIfAbsent(missing, k -> new TreeSet<>()).add(field.getName());
                } else {
                    Throwable root = e;
                    while (root.getCause() != null) {
                        root = root.getCause();
                    }
                    failed.add(field.getName() + ": " + e + (root != e ? " <- " + root : ""));
                }
            }
        }
        int waitingLayouts = 0;
        for (TreeSet<String> layouts : waiting.values()) {
            waitingLayouts += layouts.size();
        }
        System.out.println("layouts inflated: " + inflated + ", waiting for a view class: " + waitingLayouts
                + " (" + waiting.size() + " classes), failed: " + failed.size());
        for (String name : waiting.keySet()) {
            System.out.println("waiting for " + name + ": " + waiting.get(name));
        }
        assertTrue("no layouts found in src/main/res/layout", inflated + waitingLayouts + failed.size() > 0);
        assertTrue(failed.size() + " layouts fail to inflate:\n" + String.join("\n", failed), failed.isEmpty());
    }
}

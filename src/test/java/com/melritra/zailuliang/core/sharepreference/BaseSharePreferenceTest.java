/*
 * Checks BaseSharePreference against a real preference store: typed values and stored objects come
 * back as written, missing keys and refused writes give a type default or null, and a removed key
 * reads as null.
 */
package com.melritra.zailuliang.core.sharepreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Robolectric creates a plain Application here, so the manifest's own application does not start
 * for these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseSharePreferenceTest {

    private final BaseSharePreference prefs = new BaseSharePreference(RuntimeEnvironment.getApplication());

    @Test
    public void typedValuesComeBackAndMissingOnesTakeTheirTypeDefault() {
        prefs.put("count", 7);
        prefs.put("name", "Ann");
        assertEquals(7, prefs.get("count", Integer.class));
        assertEquals("Ann", prefs.get("name", String.class));
        // A key never written reads as its type's default: -1 for Integer, "" for String, false
        // for Boolean.
        assertEquals(-1, prefs.get("none", Integer.class));
        assertEquals("", prefs.get("none", String.class));
        assertEquals(false, prefs.get("none", Boolean.class));
        // A null value is refused: put returns false and the earlier "Ann" stays stored.
        assertFalse(prefs.put("name", null));
        assertEquals("Ann", prefs.readString("name"));
        prefs.remove("name");
        assertNull(prefs.readString("name"));
    }

    @Test
    public void aStoredObjectComesBackEqualAndAnUnstorableOneIsRefused() {
        ArrayList<String> history = new ArrayList<>(Arrays.asList("tea", "noodles"));
        prefs.putObject("history", history);
        assertEquals(history, prefs.getObject("history"));
        // A Thread cannot be stored: putObject returns false, and nothing can be read back under
        // that key.
        assertFalse(prefs.putObject("thread", new Thread()));
        assertNull(prefs.getObject("thread"));
    }
}

package com.melritra.zailuliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melritra.standin.StandInServer;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.activity.fragment.IndexHomeMainFragment;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.CrashHandler;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.data.changecity.CityAreaEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start, as Android does it, with the stand-in server running: the manifest's application (Robolectric
 * creates it), SplashActivity from the launcher intent, the main looper and its timers, each activity the app starts
 * in turn, until the app rests. Then it prints the activity on top and what its views show, and saves a picture of
 * the screen. Run it with {@code mvn -B test -Dtest=StartTest}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    /** The app rests when it has started no activity and asked the server nothing for this long (real time). */
    private static final long QUIET_MS = 3000;
    /** A start that has not come to rest by then is reported as it stands. */
    private static final long LIMIT_MS = 120000;

    private StandInServer server;
    private Application app;
    private Host host;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(HttpConfig.SERVER_SETTING, server.getAddress());
        app = RuntimeEnvironment.getApplication();
        host = new Host();
        if (Boolean.getBoolean("start.log")) {
            // -Dstart.log=true: the app's own log, on the test's output.
            OLog.openDebutLog(true);
            ShadowLog.stream = System.out;
        }
        System.out.println("stand-in server: " + server.getAddress() + ", application: " + app.getClass().getName());
    }

    @After
    public void stopServer() {
        System.clearProperty(HttpConfig.SERVER_SETTING);
        if (server != null) {
            server.stop();
        }
    }

    /**
     * First start, no city chosen, nothing stored: the splash asks the user to agree to the terms first; the user
     * taps "同意", and the code goes on to the screen it sends a first start to.
     */
    @Test
    public void firstStartWithNoCityChosen() throws Exception {
        host.launch(launcherIntent());
        host.runUntilRest();
        host.report("first start, before the agreement");

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull("the first start asks for the agreement", agreement);
        assertTrue("the agreement is showing", agreement.isShowing());
        View agree = findWithText(agreement.getWindow().getDecorView(), "同意");
        assertNotNull("the agreement has a button 同意", agree);
        // The user's part: tap 同意.
        agree.performClick();
        host.runUntilRest();

        Activity top = host.report("first start");
        host.savePicture(top, "target/start-screen-first.png");
        host.assertNoCrash();
        assertTrue("the start asked the server for the home data: " + server.getOperates(),
                server.getOperates().contains("appindex"));
        // This build is single-city (BuildConfig / Constant.isMultCity false): with no city chosen the splash
        // goes on to the home screen, as with one.
        assertEquals(MainActivity.class, top.getClass());
    }

    /**
     * A later start: the first start has been agreed to, the app has been left, a city is chosen (the preference
     * the code reads it from); the launcher starts the app again and it rests on MainActivity's home tab, showing
     * the stand-in server's home data.
     */
    @Test
    public void laterStartWithACityChosenShowsTheHomeData() throws Exception {
        host.launch(launcherIntent());
        host.runUntilRest();
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            View agree = findWithText(agreement.getWindow().getDecorView(), "同意");
            assertNotNull("the agreement has a button 同意", agree);
            agree.performClick();
            host.runUntilRest();
        }
        // The user leaves the app: every activity ends.
        host.finishAll();

        CityAreaEntity city = new CityAreaEntity();
        city.setAppid("1131");
        city.setName("示例市");
        BaseApplication.getInstance().getPlateformPreferenceHelper(BaseApplication.getInstance())
                .putObject(city, "APP_PLATEFORM_AREA_APPINFO_KEY");
        assertTrue("the first start stored the agreement",
                !new PreferenceUtils(app, "APP_FIRST_GUIDE_INFO").readBoolean("key", true));

        int asked = server.getOperates().size();
        host.launch(launcherIntent());
        host.runUntilRest();

        Activity top = host.report("later start");
        host.savePicture(top, "target/start-screen.png");
        host.assertNoCrash();
        assertTrue("the later start asked the server for the home data: " + server.getOperates(),
                server.getOperates().subList(asked, server.getOperates().size()).contains("appindex"));
        assertEquals(MainActivity.class, top.getClass());

        Fragment tab = ((FragmentActivity) top).getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue("MainActivity shows its home tab, not " + tab, tab instanceof IndexHomeMainFragment);

        // What the home tab shows comes from the stand-in server's data file.
        JsonObject home = JsonParser.parseString(new String(Files.readAllBytes(new File(StandInServer.DEFAULT_DATA, "data/home.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("shapes").getAsJsonObject("appindex");
        String firstTab = home.getAsJsonObject("bottom").getAsJsonArray("menus").get(0).getAsJsonObject().get("n").getAsString();
        String headline = home.getAsJsonObject("hot_news").get("title").getAsString();
        List<String> texts = texts(top.getWindow().getDecorView());
        assertTrue("the bottom bar shows " + firstTab + ": " + texts, shows(texts, firstTab));
        assertTrue("the home tab shows the search box " + home.get("keyword").getAsString() + ": " + texts,
                shows(texts, home.get("keyword").getAsString()));
        for (String menu : homeMenus().subList(0, 15)) {
            assertTrue("the home tab's menu grid shows " + menu + ": " + texts, texts.contains(menu));
        }
        assertTrue("the home tab shows the headline " + headline + ": " + texts, shows(texts, headline));
    }

    /** The home data's menus (index_set titles), in the order the grid shows them. */
    static List<String> homeMenus() throws Exception {
        JsonObject home = JsonParser.parseString(new String(Files.readAllBytes(new File(StandInServer.DEFAULT_DATA, "data/home.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("shapes").getAsJsonObject("appindex");
        List<String> titles = new ArrayList<String>();
        for (com.google.gson.JsonElement menu : home.getAsJsonArray("index_set")) {
            titles.add(menu.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }

    /**
     * The home shows its menu grid; each menu opens its screen (a login-gated one the login screen) without a
     * crash, and back returns to the home. Menus past the grid's first two pages are reached by swiping it.
     */
    @Test
    public void eachHomeMenuOpensItsScreen() throws Exception {
        AppHost app = AppHost.start();
        try {
            List<String> menus = homeMenus();
            String only = System.getProperty("menus");
            List<String> failures = new ArrayList<String>();
            for (String menu : menus) {
                if (only != null && !only.contains(menu)) {
                    continue;
                }
                Activity main = app.top();
                if (!app.shows(menu)) {
                    // The user swipes the grid to its last page.
                    ((androidx.viewpager.widget.ViewPager) app.view(R.id.short_cut_pager)).setCurrentItem(2);
                    app.runUntilRest();
                }
                try {
                    app.tapText(menu);
                    Activity top = app.top();
                    app.picture("menu-" + menu);
                    System.out.println("menu " + menu + " -> " + top.getClass().getSimpleName());
                    if (top == main) {
                        failures.add(menu + ": no screen opened");
                    }
                    app.assertNoCrash();
                    while (!(app.top() instanceof MainActivity)) {
                        app.back();
                    }
                } catch (Throwable e) {
                    e.printStackTrace(System.out);
                    failures.add(menu + ": " + e);
                    // The app is left as the crash left it: start it anew (the terms are agreed to already).
                    try {
                        app.finishAll();
                    } catch (Throwable ignored) {
                        // what the crash left ends with the task
                    }
                    app.stop();
                    app = AppHost.open();
                    app.launch(app.launcherIntent());
                    app.runUntilRest();
                }
            }
            assertTrue("menus that failed: " + failures, failures.isEmpty());
        } finally {
            app.stop();
        }
    }

    /** Each bottom tab opens without a crash and shows its data from the stand-in. */
    @Test
    public void eachTabOpensAndShowsItsData() throws Exception {
        AppHost app = AppHost.start();
        try {
            String[][] tabs = {{"电商", "EBussinessHomeFragment"}, {"论坛", "IndexForumFragment"}, {"消息", "NotificationInfoFragment"},
                    {"我的", "IndexMineFragment"}, {"首页", "IndexHomeMainFragment"}};
            for (String[] tab : tabs) {
                app.tapText(tab[0]);
                app.report("tab " + tab[0]);
                app.picture("tab-" + tab[0]);
                app.assertNoCrash();
                Fragment shown = ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentById(R.id.main_content);
                List<String> visible = new ArrayList<String>();
                for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
                    if (f.isVisible()) visible.add(f.getClass().getSimpleName());
                }
                assertTrue("tab " + tab[0] + " shows " + tab[1] + ": " + visible, visible.contains(tab[1]));
                assertTrue("tab " + tab[0] + " shows no failure: " + app.texts(), !app.shows("服务暂不支持该功能"));
            }
        } finally {
            app.stop();
        }
    }

    private Intent launcherIntent() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            // The manifest's MAIN / LAUNCHER activity.
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(new ComponentName(app, SplashActivity.class));
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The shown views' texts, in drawing order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collectTexts(root, out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private static boolean shows(List<String> texts, String wanted) {
        for (String text : texts) {
            if (text.contains(wanted)) {
                return true;
            }
        }
        return false;
    }

    private static View findWithText(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Android's part: activities started, paused, stopped and ended, the main looper and its clock. */
    private final class Host {
        /** The task's activities, bottom first, with the state Android has brought each to. */
        private final List<Entry> stack = new ArrayList<Entry>();
        private final Set<String> outside = new LinkedHashSet<String>();
        private final List<Throwable> crashes = new ArrayList<Throwable>();

        /** Starts the activity an intent names, as Android does: the one on top pauses, the new one comes up. */
        void launch(Intent intent) throws Exception {
            ComponentName component = intent.getComponent();
            if (component == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                if (info == null || info.activityInfo == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                    // Another app's screen (browser, dialer, ...): not here.
                    outside.add(intent.toString());
                    return;
                }
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            System.out.println("start " + type.getSimpleName());
            Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (below != null) {
                below.to(Entry.PAUSED);
            }
            Entry entry = new Entry(Robolectric.buildActivity(type, intent));
            stack.add(entry);
            entry.controller.setup();
            entry.state = Entry.RESUMED;
            if (below != null) {
                below.to(Entry.STOPPED);
            }
        }

        /** Ends the activities that finished; the one then on top comes back. */
        private boolean endFinished() {
            boolean ended = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry entry = stack.get(i);
                if (entry.controller.get().isFinishing()) {
                    entry.to(Entry.DESTROYED);
                    stack.remove(i);
                    System.out.println("end " + entry.controller.get().getClass().getSimpleName());
                    ended = true;
                }
            }
            if (ended && !stack.isEmpty()) {
                stack.get(stack.size() - 1).to(Entry.RESUMED);
            }
            return ended;
        }

        private Intent nextStarted() {
            return shadowOf(app).getNextStartedActivity();
        }

        /** Runs the app until it starts no activity and asks the server nothing for QUIET_MS. */
        void runUntilRest() throws Exception {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            long begin = System.currentTimeMillis();
            long lastEvent = begin;
            int asked = server.getOperates().size();
            while (System.currentTimeMillis() - begin < LIMIT_MS) {
                looper.idle();
                watchCrashes();
                boolean event = endFinished();
                Intent next = nextStarted();
                if (next != null) {
                    launch(next);
                    event = true;
                }
                int nowAsked = server.getOperates().size();
                if (nowAsked != asked) {
                    asked = nowAsked;
                    event = true;
                }
                if (event) {
                    lastEvent = System.currentTimeMillis();
                    continue;
                }
                if (System.currentTimeMillis() - lastEvent >= QUIET_MS) {
                    return;
                }
                // The app's timers: its clock goes on while the server answers on other threads.
                looper.idleFor(Duration.ofMillis(100));
                Thread.sleep(25);
            }
            System.out.println("the app has not come to rest in " + LIMIT_MS / 1000 + " s");
        }

        /** The user leaves the app: each activity finishes and ends. */
        void finishAll() throws Exception {
            for (int i = stack.size() - 1; i >= 0; i--) {
                stack.get(i).controller.get().finish();
            }
            endFinished();
            shadowOf(Looper.getMainLooper()).idle();
            while (nextStarted() != null) {
                // started while ending: gone with the task
            }
            ShadowDialog.reset();
        }

        Activity top() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
        }

        /** Prints the activity on top, what its views show, a showing dialog, the last toast and the server's part. */
        Activity report(String title) {
            Activity top = top();
            assertNotNull("an activity is on top", top);
            View decor = top.getWindow().getDecorView();
            layOut(top, decor);
            StringBuilder out = new StringBuilder();
            out.append("==== ").append(title).append(": on top ").append(top.getClass().getName()).append('\n');
            List<String> names = new ArrayList<String>();
            for (Entry entry : stack) {
                names.add(entry.controller.get().getClass().getSimpleName());
            }
            out.append("activities: ").append(names).append('\n');
            if (top instanceof FragmentActivity) {
                List<String> fragments = new ArrayList<String>();
                for (Fragment f : ((FragmentActivity) top).getSupportFragmentManager().getFragments()) {
                    fragments.add(f.getClass().getSimpleName() + (f.isVisible() ? "" : " (hidden)"));
                }
                out.append("fragments: ").append(fragments).append('\n');
            }
            out.append("texts:\n");
            for (String text : texts(decor)) {
                out.append("  ").append(text.replace('\n', ' ')).append('\n');
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                out.append("dialog showing:\n");
                for (String text : texts(dialog.getWindow().getDecorView())) {
                    out.append("  ").append(text.replace('\n', ' ')).append('\n');
                }
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                out.append("last toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            }
            out.append("asked the server: ").append(server.getOperates()).append('\n');
            if (!outside.isEmpty()) {
                out.append("screens of other apps asked for: ").append(outside).append('\n');
            }
            System.out.print(out);
            return top;
        }

        /** Draws the window's views into a picture and saves it as a PNG. */
        void savePicture(Activity activity, String path) throws Exception {
            View decor = activity.getWindow().getDecorView();
            layOut(activity, decor);
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File(path);
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            System.out.println("screen picture: " + file.getAbsolutePath());
        }

        private void layOut(Activity activity, View decor) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }

        /**
         * The app's crash handler ends the process (System.exit), which here would end the test run: a crash on
         * another thread is recorded and fails the test instead.
         */
        private void watchCrashes() {
            if (Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler) {
                Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable error) {
                        System.out.println("crash on " + thread.getName() + ": " + error);
                        error.printStackTrace(System.out);
                        synchronized (crashes) {
                            crashes.add(error);
                        }
                    }
                });
            }
        }

        void assertNoCrash() {
            synchronized (crashes) {
                assertTrue("the app crashed: " + crashes, crashes.isEmpty());
            }
        }
    }

    /** An activity of the task and how far Android has brought it. */
    private static final class Entry {
        static final int RESUMED = 0;
        static final int PAUSED = 1;
        static final int STOPPED = 2;
        static final int DESTROYED = 3;

        final ActivityController<? extends Activity> controller;
        int state;

        Entry(ActivityController<? extends Activity> controller) {
            this.controller = controller;
        }

        /** Moves the activity through the lifecycle to the given state, the way Android does. */
        void to(int target) {
            if (target == RESUMED) {
                if (state == STOPPED) {
                    controller.restart();
                }
                if (state != RESUMED) {
                    controller.resume();
                }
                state = RESUMED;
                return;
            }
            if (state == RESUMED && target >= PAUSED) {
                controller.pause();
                state = PAUSED;
            }
            if (state == PAUSED && target >= STOPPED) {
                controller.stop();
                state = STOPPED;
            }
            if (state == STOPPED && target == DESTROYED) {
                controller.destroy();
                state = DESTROYED;
            }
        }
    }
}

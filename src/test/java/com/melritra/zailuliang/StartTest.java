package com.melritra.zailuliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melritra.standin.StandInServer;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.activity.fragment.IndexHomeMainFragment;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.data.changecity.CityAreaEntity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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

    private AppHost host;

    @After
    public void stop() {
        if (host != null) {
            host.stop();
        }
    }

    /**
     * First start, no city chosen, nothing stored: the splash asks the user to agree to the terms first; the user
     * taps "同意", and the code goes on to the screen it sends a first start to.
     */
    @Test
    public void firstStartWithNoCityChosen() throws Exception {
        host = AppHost.open();
        host.launch(host.launcherIntent());
        host.runUntilRest();
        host.report("first start, before the agreement");

        assertNotNull("the first start asks for the agreement", host.dialog());
        // The user's part: tap 同意.
        host.tapText("同意");

        Activity top = host.report("first start");
        host.picture("start-first");
        host.assertNoCrash();
        assertTrue("the start asked the server for the home data: " + host.server.getOperates(),
                host.server.getOperates().contains("appindex"));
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
        host = AppHost.open();
        host.launch(host.launcherIntent());
        host.runUntilRest();
        if (host.dialog() != null) {
            host.tapText("同意");
        }
        // The user leaves the app: every activity ends.
        host.finishAll();

        CityAreaEntity city = new CityAreaEntity();
        city.setAppid("1131");
        city.setName("示例市");
        BaseApplication.getInstance().getPlateformPreferenceHelper(BaseApplication.getInstance())
                .putObject(city, "APP_PLATEFORM_AREA_APPINFO_KEY");
        assertTrue("the first start stored the agreement",
                !new PreferenceUtils(host.app, "APP_FIRST_GUIDE_INFO").readBoolean("key", true));

        int asked = host.server.getOperates().size();
        host.launch(host.launcherIntent());
        host.runUntilRest();

        Activity top = host.report("later start");
        host.picture("start");
        host.assertNoCrash();
        assertTrue("the later start asked the server for the home data: " + host.server.getOperates(),
                host.server.getOperates().subList(asked, host.server.getOperates().size()).contains("appindex"));
        assertEquals(MainActivity.class, top.getClass());

        Fragment tab = ((FragmentActivity) top).getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue("MainActivity shows its home tab, not " + tab, tab instanceof IndexHomeMainFragment);

        // What the home tab shows comes from the stand-in server's data file.
        JsonObject home = JsonParser.parseString(new String(Files.readAllBytes(new File(StandInServer.DEFAULT_DATA, "data/home.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("shapes").getAsJsonObject("appindex");
        String firstTab = home.getAsJsonObject("bottom").getAsJsonArray("menus").get(0).getAsJsonObject().get("n").getAsString();
        String headline = home.getAsJsonObject("hot_news").get("title").getAsString();
        List<String> texts = host.texts();
        assertTrue("the bottom bar shows " + firstTab + ": " + texts, host.shows(firstTab));
        assertTrue("the home tab shows the search box " + home.get("keyword").getAsString() + ": " + texts,
                host.shows(home.get("keyword").getAsString()));
        for (String menu : homeMenus().subList(0, 15)) {
            assertTrue("the home tab's menu grid shows " + menu + ": " + texts, texts.contains(menu));
        }
        assertTrue("the home tab shows the headline " + headline + ": " + texts, host.shows(headline));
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
                android.view.ViewGroup bar = (android.view.ViewGroup) app.view(R.id.bottombar_group);
                for (int i = 0; i < bar.getChildCount(); i++) {
                    assertNotNull("tab " + tab[0] + ": the bar's tab " + i + " shows its icon",
                            ((android.widget.ImageView) bar.getChildAt(i).findViewById(R.id.index_bottombar_mitem_icon)).getDrawable());
                }
            }
        } finally {
            app.stop();
        }
    }
}

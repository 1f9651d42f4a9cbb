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
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melritra.standin.StandInServer;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.base.CrashHandler;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.OLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Android's part in a run of the app, as a user runs it: the stand-in server in-process, the manifest's application
 * (Robolectric creates it), the launcher's activity, the main looper and its timers, each activity the app starts in
 * turn; then taps and typing on what shows, and what the screen then shows.
 */
public final class AppHost {

    /**
     * The app rests when it has started no activity and asked the server nothing for this long, both in real time and
     * on the main looper's clock (so that its own timers due by then have run, however slow the machine).
     */
    private static final long QUIET_MS = 1500;
    /** How long a quiet app may still be waited for while its own threads run (a slow machine's server call). */
    private static final long WORKING_MS = 15000;
    /** A step that has not come to rest by then is reported as it stands. */
    private static final long LIMIT_MS = 60000;

    public final StandInServer server;
    public final Application app;
    /** The task's activities, bottom first, with the state Android has brought each to. */
    private final List<Entry> stack = new ArrayList<Entry>();
    private final Set<String> outside = new LinkedHashSet<String>();
    private final List<Throwable> crashes = new ArrayList<Throwable>();
    /** the page each web view was last reported loaded with */
    private final Map<android.webkit.WebView, Object> pages = new java.util.WeakHashMap<android.webkit.WebView, Object>();
    /** the permission requests the user has answered */
    private final Set<Object> answered = new java.util.HashSet<Object>();

    private AppHost() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(HttpConfig.SERVER_SETTING, server.getAddress());
        app = RuntimeEnvironment.getApplication();
        showStatusBar();
        // Frames come as the main looper's clock moves on, a frame interval apart, as on a phone. Unpaused, each frame
        // asked for moved the clock on at once, so animations that take turns without end (the home's news rolls, one
        // more each time the home is made again) kept the looper's idle() from ever coming back.
        ShadowChoreographer.setPaused(true);
        if (Boolean.getBoolean("start.log")) {
            // -Dstart.log=true: the app's own log, on the test's output.
            OLog.openDebutLog(true);
            ShadowLog.stream = System.out;
        }
    }

    /**
     * The phone's status bar, as on a device: windows laid out under it get its insets, so the app's title bars
     * (a status-bar placeholder, content fitted to the system windows) sit as they do on a phone. Robolectric's
     * display has none unless asked for (its SystemUi is not public API).
     */
    private static void showStatusBar() throws Exception {
        Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
        Class<?> behavior = Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior");
        java.lang.reflect.Method forDisplay = systemUi.getMethod("systemUiForDefaultDisplay");
        java.lang.reflect.Method setBehavior = systemUi.getMethod("setStatusBarBehavior", behavior);
        java.lang.reflect.Field standard = systemUi.getField("STANDARD_STATUS_BAR");
        forDisplay.setAccessible(true);
        setBehavior.setAccessible(true);
        standard.setAccessible(true);
        setBehavior.invoke(forDisplay.invoke(null), standard.get(null));
    }

    /** The stand-in server runs and the app is installed; nothing is started yet. */
    public static AppHost open() throws Exception {
        return new AppHost();
    }

    /**
     * The app started from the launcher as a new user meets it: the terms agreed to ("同意"), the home's message
     * closed, resting on MainActivity's home tab.
     */
    public static AppHost start() throws Exception {
        AppHost host = new AppHost();
        host.launch(host.launcherIntent());
        host.runUntilRest();
        if (host.dialog() != null && host.findText("同意") != null) {
            host.tapText("同意");
        }
        if (host.dialog() != null) {
            // The home's message to a guest (the register bonus): the user closes it with the back key.
            host.dialog().onBackPressed();
            host.runUntilRest();
        }
        host.assertNoCrash();
        assertEquals("the app rests on its main screen", MainActivity.class, host.top().getClass());
        return host;
    }

    public void stop() {
        System.clearProperty(HttpConfig.SERVER_SETTING);
        server.stop();
    }

    public Intent launcherIntent() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(new ComponentName(app, SplashActivity.class));
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    // ---------------------------------------------------------------- what the user does

    /** Taps the shown view with this text exactly (else the first that contains it), then lets the app rest. */
    public void tapText(String text) throws Exception {
        View view = findText(text);
        assertNotNull("no view shows \"" + text + "\": " + texts(), view);
        click(view);
    }

    /** Taps the shown view with this id (the topmost window first), then lets the app rest. */
    public void tap(int id) throws Exception {
        click(view(id));
    }

    /** Types into the shown field with this id, as a user does (the field is focused and its text set). */
    public void type(int id, String text) throws Exception {
        View view = view(id);
        assertTrue("view " + name(id) + " is no text field", view instanceof TextView);
        view.requestFocus();
        ((TextView) view).setText(text);
        runUntilRest();
    }

    /** Android's back key on the top activity. */
    public void back() throws Exception {
        top().onBackPressed();
        runUntilRest();
    }

    /** The shown view with this id, in the topmost window that has it. */
    public View view(int id) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = findShown(roots.get(i), id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no shown view " + name(id) + " on " + top().getClass().getSimpleName() + ": " + texts());
    }

    public void click(View view) throws Exception {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            ViewParent parent = v.getParent();
            if (v.hasOnClickListeners() || (v.isClickable() && !(parent instanceof AdapterView))) {
                v.performClick();
                runUntilRest();
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                runUntilRest();
                return;
            }
        }
        view.performClick();
        runUntilRest();
    }

    /**
     * Logs a member in through the app's own screens (part account): from wherever the app rests, back to
     * MainActivity, its 我的 tab and the tab's login entry ("登录/注册"); a mobile the store has no member for is
     * first registered on the login screen's register panel (注册) with the code the stand-in sent (read here as
     * a user reads the SMS), which logs the new member in; a known member logs in by password (账号登录). Ends on
     * the 我的 tab, logged in. A member already logged in is logged out first (更多, 退出登录).
     */
    public void logIn(String mobile, String password) throws Exception {
        toMainTab("我的");
        if (!shows("登录/注册")) {
            logOut();
            toMainTab("我的");
        }
        tapText("登录/注册");
        assertEquals("the mine tab's login entry opens the login screen",
                "LoginAccountActivity", top().getClass().getSimpleName());
        if (server.store().memberByName(mobile) == null) {
            tap(R.id.base_titlebar_right_main_login);
            type(R.id.registerInputNumber, mobile);
            tap(R.id.btn_verification_code);
            tapText("短信验证码");
            String code = server.store().codeSentTo(mobile);
            assertNotNull("the stand-in sent a code to " + mobile + ": " + toast(), code);
            type(R.id.regitsInputYz, code);
            type(R.id.regitsInputPass, password);
            type(R.id.regitsInputAgainPass, password);
            tap(R.id.check_iv);
            tap(R.id.submit_yes_bt);
        } else {
            type(R.id.user_login_account_accountnumber, mobile);
            type(R.id.user_login_account_pwd, password);
            View form = (View) view(R.id.user_login_account_submit).getParent();
            click(form.findViewById(R.id.check_iv));
            tap(R.id.user_login_account_submit);
        }
        if (dialog() != null && shows("同意")) {
            tapText("同意");
        }
        toMainTab("我的");
        assertTrue("logged in as " + mobile + ": " + toast() + " " + texts(), !shows("登录/注册"));
    }

    /** Logs the member out as a user does: the 我的 tab, 更多, 退出登录 and its confirmation. */
    public void logOut() throws Exception {
        toMainTab("我的");
        tapText("更多");
        tapText("退出登录");
        tapText("确认");
        toMainTab("我的");
    }

    /** Back (at most ten times) until MainActivity is on top, then its bottom tab with this name. */
    private void toMainTab(String tab) throws Exception {
        for (int i = 0; i < 10 && !(top() instanceof MainActivity); i++) {
            back();
        }
        assertTrue("back on the main screen: " + top(), top() instanceof MainActivity);
        tapText(tab);
    }

    // ---------------------------------------------------------------- what shows

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** The dialog showing, or null. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shown texts of the top activity and of the dialogs and pop-ups over it, in drawing order. */
    public List<String> texts() {
        List<String> out = new ArrayList<String>();
        for (View root : roots()) {
            collectTexts(root, out);
        }
        return out;
    }

    /** The shown texts under one view, in drawing order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collectTexts(view, out);
        return out;
    }

    public boolean shows(String wanted) {
        for (String text : texts()) {
            if (text.contains(wanted)) {
                return true;
            }
        }
        return false;
    }

    /** The top activity's window, then the windows (dialogs, pop-ups) that are not another activity's. */
    private List<View> roots() {
        Activity top = top();
        assertNotNull("an activity is on top", top);
        layOut(top, top.getWindow().getDecorView());
        return windows(top);
    }

    /** The activity's window, then the windows (dialogs, pop-ups) over it, as they stand. */
    private List<View> windows(Activity top) {
        List<View> roots = new ArrayList<View>();
        View decor = top.getWindow().getDecorView();
        roots.add(decor);
        Set<View> activityDecors = new java.util.HashSet<View>();
        for (Entry entry : stack) {
            activityDecors.add(entry.controller.get().getWindow().getDecorView());
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null && !activityDecors.contains(root) && root.isShown() && activityOf(root) == top) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** The activity a window (a dialog, a pop-up) belongs to, by its context. */
    private static Activity activityOf(View root) {
        android.content.Context context = root.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static View findShown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View findText(String text) {
        List<View> roots = roots();
        for (boolean exact : new boolean[]{true, false}) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = findText(roots.get(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View view, String text, boolean exact) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = String.valueOf(((TextView) view).getText()).trim();
            if (exact ? shown.equals(text) : shown.contains(text)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    private String name(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.valueOf(id);
        }
    }

    /** Prints the activity on top, what shows, the last toast and what the app asked the server. */
    public Activity report(String title) {
        Activity top = top();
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
        for (String text : texts()) {
            out.append("  ").append(text.replace('\n', ' ')).append('\n');
        }
        if (toast() != null) {
            out.append("last toast: ").append(toast()).append('\n');
        }
        List<String> asked = server.getOperates();
        out.append("asked the server (last 20): ").append(asked.subList(Math.max(0, asked.size() - 20), asked.size())).append('\n');
        if (!outside.isEmpty()) {
            out.append("screens of other apps asked for: ").append(outside).append('\n');
        }
        System.out.print(out);
        return top;
    }

    /** Draws the top window and what shows over it into target/screens/NAME.png. */
    public File picture(String name) throws Exception {
        Activity activity = top();
        View decor = activity.getWindow().getDecorView();
        layOut(activity, decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // A phone draws frame after frame: what drawing a frame moves on (a scroll computed as it is drawn, a tab's
        // underline following it) shows in the next one. One frame is drawn before the one kept.
        decor.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        layOut(activity, decor);
        bitmap.eraseColor(0);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        List<View> roots = roots();
        for (View root : roots.subList(1, roots.size())) {
            canvas.save();
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, Math.max(0, decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        System.out.println("screen picture: " + file.getAbsolutePath());
        return file;
    }

    private void layOut(Activity activity, View decor) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    // ---------------------------------------------------------------- Android's part

    /** Starts the activity an intent names, as Android does: the one on top pauses, the new one comes up. */
    public void launch(Intent intent) throws Exception {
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
        if (bringToFront(type, intent, app.getPackageManager().getActivityInfo(component, 0))) {
            return;
        }
        System.out.println("start " + type.getSimpleName());
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.to(Entry.PAUSED);
        }
        Entry entry = new Entry(Robolectric.buildActivity(type, intent), intent);
        stack.add(entry);
        entry.controller.setup();
        entry.state = Entry.RESUMED;
        if (below != null) {
            below.to(Entry.STOPPED);
        }
    }

    /** Turns the phone: the top activity saves its state and ends, and a new one comes up from its current intent. */
    public void recreate() throws Exception {
        Entry old = stack.remove(stack.size() - 1);
        android.os.Bundle state = new android.os.Bundle();
        old.to(Entry.STOPPED);
        old.controller.saveInstanceState(state);
        old.to(Entry.DESTROYED);
        Entry entry = new Entry(Robolectric.buildActivity(old.controller.get().getClass(), old.controller.get().getIntent()), old.intent);
        stack.add(entry);
        entry.controller.setup(state);
        runUntilRest();
    }

    /**
     * A single-task activity (or one started with CLEAR_TOP) that is in the task already: the activities above it
     * end, and it gets the intent as a new one and comes back.
     */
    private boolean bringToFront(Class<? extends Activity> type, Intent intent, android.content.pm.ActivityInfo info) {
        boolean single = info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        for (int i = stack.size() - 1; single && i >= 0; i--) {
            Entry entry = stack.get(i);
            if (entry.controller.get().getClass() == type) {
                System.out.println("bring to front " + type.getSimpleName());
                for (int j = stack.size() - 1; j > i; j--) {
                    stack.get(j).controller.get().finish();
                    stack.get(j).to(Entry.DESTROYED);
                    stack.remove(j);
                }
                entry.to(Entry.PAUSED);
                entry.controller.newIntent(intent);
                entry.to(Entry.RESUMED);
                return true;
            }
        }
        return false;
    }

    /** Ends the activities that finished; the one then on top comes back, with the result one of them set. */
    private boolean endFinished() {
        boolean ended = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.controller.get();
            if (activity.isFinishing()) {
                entry.to(Entry.DESTROYED);
                stack.remove(i);
                System.out.println("end " + activity.getClass().getSimpleName());
                ended = true;
                if (i > 0) {
                    // The result goes to the activity below, when it started this one for a result.
                    org.robolectric.shadows.ShadowActivity shadow = shadowOf(activity);
                    try {
                        shadowOf(stack.get(i - 1).controller.get()).receiveResult(entry.intent,
                                shadow.getResultCode(), DeliveredIntentShadow.delivered(shadow.getResultIntent()));
                    } catch (RuntimeException notForResult) {
                        // started with no request for a result
                    }
                }
            }
        }
        if (ended && !stack.isEmpty()) {
            stack.get(stack.size() - 1).to(Entry.RESUMED);
        }
        return ended;
    }

    /** Runs the app until it starts no activity and asks the server nothing for a while. */
    public void runUntilRest() throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long begin = System.currentTimeMillis();
        long lastEvent = begin;
        long lastEventUptime = android.os.SystemClock.uptimeMillis();
        int asked = server.getOperates().size();
        boolean wasWorking = false;
        while (System.currentTimeMillis() - begin < LIMIT_MS) {
            looper.idle();
            watchCrashes();
            boolean event = endFinished() | answerPermissionRequest() | reportPagesLoaded();
            Intent next = shadowOf(app).getNextStartedActivity();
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
                lastEventUptime = android.os.SystemClock.uptimeMillis();
                continue;
            }
            long quiet = System.currentTimeMillis() - lastEvent;
            boolean timersDue = android.os.SystemClock.uptimeMillis() - lastEventUptime < QUIET_MS;
            if (quiet >= QUIET_MS && !timersDue) {
                if (quiet >= WORKING_MS) {
                    System.out.println("the app's threads still run after " + WORKING_MS / 1000 + " s of quiet");
                    return;
                }
                // A thread that has just ended may have posted its result, whose layout is due a frame later: one
                // more round of the looper's clock runs both.
                boolean working = appWorking();
                if (!working && !wasWorking && looper.isIdle()) {
                    return;
                }
                wasWorking = working;
            }
            // The app's timers: its clock goes on while the server answers on other threads.
            looper.idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        System.out.println("the app has not come to rest in " + LIMIT_MS / 1000 + " s");
    }

    /**
     * Whether the app has work in flight on its own threads: a thread other than this one runs (or waits for a lock in)
     * the app's own code, or one of its worker threads (the request dispatchers) has requests queued that it has not
     * taken yet.
     */
    private static boolean appWorking() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = thread.getKey().getState();
            if (thread.getKey() == Thread.currentThread() || state == Thread.State.TERMINATED) {
                continue;
            }
            if (thread.getKey().getClass().getName().startsWith("com.melritra.zailuliang.") && queued(thread.getKey())) {
                return true;
            }
            if (state != Thread.State.RUNNABLE && state != Thread.State.BLOCKED) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith("com.melritra.zailuliang.")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether one of the app's worker threads holds a queue of work not yet taken. */
    private static boolean queued(Thread worker) {
        for (Class<?> type = worker.getClass(); type != Thread.class; type = type.getSuperclass()) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (java.util.concurrent.BlockingQueue.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    try {
                        java.util.Collection<?> queue = (java.util.Collection<?>) field.get(worker);
                        if (queue != null && !queue.isEmpty()) {
                            return true;
                        }
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        return false;
    }

    /**
     * A web view of the top window (shown or not) that was given a page: Android loads it and reports it through the
     * view's clients as it goes (started, progress, finished). Robolectric loads no page, so the host reports each new
     * page once, as loaded.
     */
    private boolean reportPagesLoaded() {
        Activity top = top();
        if (top == null) {
            return false;
        }
        boolean reported = false;
        List<android.webkit.WebView> views = new ArrayList<android.webkit.WebView>();
        for (View root : windows(top)) {
            collectWebViews(root, views);
        }
        for (android.webkit.WebView view : views) {
            org.robolectric.shadows.ShadowWebView shadow = shadowOf(view);
            Object page = shadow.getLastLoadedUrl();
            String url = shadow.getLastLoadedUrl();
            if (page == null && shadow.getLastLoadDataWithBaseURL() != null) {
                page = shadow.getLastLoadDataWithBaseURL();
                url = shadow.getLastLoadDataWithBaseURL().historyUrl;
            } else if (page == null && shadow.getLastLoadData() != null) {
                page = shadow.getLastLoadData();
            }
            if (page == null || page.equals(pages.get(view)) || String.valueOf(url).startsWith("javascript:")) {
                // nothing new: a script run in the page is no page of its own
                continue;
            }
            pages.put(view, page);
            url = url == null ? "about:blank" : url;
            android.webkit.WebViewClient client = shadow.getWebViewClient();
            android.webkit.WebChromeClient chrome = shadow.getWebChromeClient();
            if (client != null) {
                client.onPageStarted(view, url, null);
            }
            if (chrome != null) {
                chrome.onProgressChanged(view, 100);
            }
            if (client != null) {
                client.onPageFinished(view, url);
            }
            reported = true;
        }
        return reported;
    }

    private static void collectWebViews(View view, List<android.webkit.WebView> out) {
        if (view instanceof android.webkit.WebView) {
            out.add((android.webkit.WebView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWebViews(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Android asks the user for the permissions the top activity requested; the user allows them, and the answer comes
     * back as Android delivers it (the activity's own dispatch, which also ends the request it has under way, so that
     * it may ask again).
     */
    private boolean answerPermissionRequest() {
        Activity top = top();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                top == null ? null : shadowOf(top).getLastRequestedPermission();
        if (request == null || answered.contains(request)) {
            return false;
        }
        answered.add(request);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[request.requestedPermissions.length]);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, top, "dispatchRequestPermissionsResult",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, answer));
        return true;
    }

    /** The user leaves the app: each activity finishes and ends. */
    public void finishAll() throws Exception {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).controller.get().finish();
        }
        endFinished();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // started while ending: gone with the task
        }
        ShadowDialog.reset();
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

    public void assertNoCrash() {
        synchronized (crashes) {
            assertTrue("the app crashed: " + crashes, crashes.isEmpty());
        }
    }

    /** An activity of the task and how far Android has brought it. */
    private static final class Entry {
        static final int RESUMED = 0;
        static final int PAUSED = 1;
        static final int STOPPED = 2;
        static final int DESTROYED = 3;

        final ActivityController<? extends Activity> controller;
        final Intent intent;
        int state;

        Entry(ActivityController<? extends Activity> controller, Intent intent) {
            this.controller = controller;
            this.intent = intent;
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

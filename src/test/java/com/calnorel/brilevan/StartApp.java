/*
 * Drives the app from the command line under Robolectric. main passes its arguments through a
 * system property to the single test. The test builds an intent from them, launches the activity,
 * then alternates each click, menu or pick step with settle. settle pumps the main looper, runs
 * started services through runService, prints changed notifications and swaps in each activity the
 * current one starts, until the window's texts stop changing. The static asked, services and
 * lastNotice carry state between settle calls and between steps. At the end the visible texts are
 * printed and the window is drawn into a 1080 by 1920 PNG.
 */
package com.calnorel.brilevan;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowService;

/**
 * The start command: java StartApp [activity class] [data uri] [key=value | click:id | menu:id | pick:uri ...].
 * Launches the activity under Robolectric (the launcher by default) with the extras, runs it until
 * it settles, following the screens it opens, then clicks each view or menu item by its id name and
 * answers the last picker with each uri, in order; prints the texts of the visible views and saves a PNG of
 * the window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    public static void main(String[] argv) {
        // Robolectric loads the test class anew in its sandbox, so the arguments travel as a
        // system property.
        System.setProperty("startapp.args", String.join("\n", argv));
        // JUnitCore runs start through the RobolectricTestRunner named on the class. Failures are
        // only printed as stack traces, and the exit code is 0 on success and 1 otherwise.
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String joined = System.getProperty("startapp.args", "");
        // The -1 limit keeps trailing empty arguments, so an empty data uri stays in its place. An
        // empty property is handled apart because splitting it would give one empty argument, not
        // none.
        String[] args = joined.isEmpty() ? new String[0] : joined.split("\n", -1);
        // An empty or absent first argument falls back to MainActivity. A name starting with a dot
        // is taken as relative to the app package, so ".ResultActivity" becomes
        // com.calnorel.brilevan.ResultActivity.
        String name = args.length > 0 && !args[0].isEmpty() ? args[0] : MainActivity.class.getName();
        if (name.startsWith(".")) name = "com.calnorel.brilevan" + name;
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Class.forName(name));
        if (args.length > 1 && !args[1].isEmpty()) intent.setData(Uri.parse(args[1]));
        List<String> steps = new ArrayList<>();
        // Arguments from the third on are either steps, kept in order for later, or key=value
        // extras. An extra without '=' makes indexOf return -1, and substring then throws.
        for (int i = 2; i < args.length; i++) {
            if (args[i].startsWith("click:") || args[i].startsWith("menu:") || args[i].startsWith("pick:")) {
                steps.add(args[i]);
                continue;
            }
            int eq = args[i].indexOf('=');
            String key = args[i].substring(0, eq), value = args[i].substring(eq + 1);
            // Only the exact strings true and false become boolean extras; every other value,
            // numbers included, is put as a string.
            if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        @SuppressWarnings("unchecked")
        ActivityController<Activity> controller =
                Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup();
        // The first step is passed so settle can stop as soon as the view a click step needs is on
        // screen, instead of waiting for the texts to hold still.
        controller = settle(controller, steps.isEmpty() ? null : steps.get(0));
        Activity activity = controller.get();
        for (int i = 0; i < steps.size(); i++) {
            String step = steps.get(i);
            System.out.println("Step " + step);
            if (step.startsWith("click:")) {
                // Step names are read past their prefix: id() skips the 6 characters of click:,
                // and menu: and pick: are both 5 characters long.
                activity.findViewById(id(activity, step)).performClick();
            } else if (step.startsWith("menu:")) {
                Shadows.shadowOf(activity).clickMenuItem(activity.getResources().getIdentifier(step.substring(5), "id", activity.getPackageName()));
            } else {
                // A pick step answers the intent settle last recorded as asked, with RESULT_OK and
                // the uri as data, as a picker app would.
                Shadows.shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse(step.substring(5))));
            }
            // Each step is followed by settle with the step after it. The activity is re-read
            // because settle may return a controller for a different screen.
            controller = settle(controller, i + 1 < steps.size() ? steps.get(i + 1) : null);
            activity = controller.get();
        }
        System.out.println("Showing " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The decor view is measured and laid out at exactly 1080 by 1920 before drawing, so the
        // bitmap of the same size receives a laid-out window rather than zero-sized views.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /** The last intent the app started for another app (a picker), answered by a pick: step. */
    private static Intent asked;

    /**
     * Service controllers by class name, kept across settle calls so that repeated starts of one
     * service reach the same created instance.
     */
    private static final Map<String, ServiceController<?>> services = new HashMap<>();
    /**
     * The last notification line seen, kept across settle calls, so a notification is printed only
     * when its text changes.
     */
    private static String lastNotice;

    /** Runs a service the app started, as the system would, and tells what it shows. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void runService(Intent intent) throws Exception {
        // The service class comes from the intent's component, so only intents that name their
        // component can be run here. A missing controller is created once and then reused.
        String name = intent.getComponent().getClassName();
        ServiceController<?> controller = services.get(name);
        if (controller == null) {
            controller = Robolectric.buildService((Class) Class.forName(name)).create();
            services.put(name, controller);
        }
        // Every start passes flags 0 and start id 1, whichever start this is.
        controller.withIntent(intent).startCommand(0, 1);
        ShadowService shadow = Shadows.shadowOf(controller.get());
        Notification notification = shadow.getLastForegroundNotification();
        System.out.println("Service " + intent.getAction() + (shadow.isStoppedBySelf() ? ": stopped"
                : notification != null ? ": in the foreground, " + notification.extras.getCharSequence(Notification.EXTRA_TITLE) : ""));
        // A service that stopped itself is destroyed and forgotten, so the next start of that
        // class builds and creates a fresh instance.
        if (shadow.isStoppedBySelf()) {
            controller.destroy();
            services.remove(name);
        }
    }

    private static int id(Activity activity, String step) {
        return activity.getResources().getIdentifier(step.substring(6), "id", activity.getPackageName());
    }

    /**
     * Runs the main looper and the background work until the window's texts stay the same for a
     * second, or until the view that the next click step names is shown, following each screen
     * that replaces the current one (the one it replaces is stopped and destroyed).
     */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> settle(ActivityController<Activity> controller, String nextStep) throws Exception {
        Activity activity = controller.get();
        String last = null;
        long stableSince = System.currentTimeMillis();
        // Polls every 20 ms for at most 120 seconds. On timeout the loop just ends and the current
        // controller is returned without any error.
        for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Idling runs the tasks posted to the main looper so far, including work posted back
            // from other threads.
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            // All services started since the last pass are drained and run before the screen is
            // inspected, so their notifications are already active below.
            for (Intent service; (service = Shadows.shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
                runService(service);
            }
            // Only the first active notification is read. Its title, text and progress form a line
            // such as "Title: text 40%", with 0% when no progress extra is set.
            Notification shown = activity.getSystemService(NotificationManager.class).getActiveNotifications().length == 0 ? null
                    : activity.getSystemService(NotificationManager.class).getActiveNotifications()[0].getNotification();
            String notice = shown == null ? null : shown.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + shown.extras.getCharSequence(Notification.EXTRA_TEXT) + " " + shown.extras.getInt(Notification.EXTRA_PROGRESS) + "%";
            if (notice != null && !notice.equals(lastNotice)) System.out.println("Notification " + notice);
            lastNotice = notice;
            // An intent without a component asks another app, such as a picker; it is recorded for
            // a later pick step and the activity stays. An explicit one replaces the current
            // activity, and the old one is torn down only if it is finishing.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                System.out.println("Asks: " + next);
                asked = next;
            } else if (next != null) {
                System.out.println("Started next: " + next.getComponent().getClassName());
                if (activity.isFinishing()) controller.pause().stop().destroy();
                controller = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
                activity = controller.get();
                // continue skips this pass's stability check, so the new screen is idled before
                // its texts are compared.
                continue;
            }
            // With a click step next, waiting ends as soon as its view exists and is shown, even
            // while the texts still change.
            if (nextStep != null && nextStep.startsWith("click:")) {
                View view = activity.findViewById(id(activity, nextStep));
                if (view != null && view.isShown()) break;
            }
            // The signature begins with the activity class name, so a different screen class
            // counts as a change. Waiting ends once the signature stays equal for over 1000 ms.
            StringBuilder texts = new StringBuilder(activity.getClass().getName());
            collect(activity.getWindow().getDecorView(), texts);
            if (!texts.toString().equals(last)) {
                last = texts.toString();
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 1000) {
                break;
            }
        }
        return controller;
    }

    /**
     * Appends every TextView's text, visible or not, each after a '|', in depth-first order; the
     * result serves only as a change signature.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) texts.append('|').append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * Unlike collect, printing skips any subtree whose root is not VISIBLE and leaves out empty
     * texts.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("  text: " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}

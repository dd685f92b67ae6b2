package com.calnorel.brilevan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: java StartApp [activity class] [data uri] [key=value ...]. Launches the
 * activity under Robolectric (the launcher by default), runs the main looper until idle, prints
 * the texts of the visible views and saves a PNG of the window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    static String[] args = new String[0];

    public static void main(String[] argv) {
        args = argv;
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String name = args.length > 0 && !args[0].isEmpty() ? args[0] : MainActivity.class.getName();
        if (name.startsWith(".")) name = "com.calnorel.brilevan" + name;
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Class.forName(name));
        if (args.length > 1 && !args[1].isEmpty()) intent.setData(Uri.parse(args[1]));
        for (int i = 2; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            intent.putExtra(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        @SuppressWarnings("unchecked")
        ActivityController<Activity> controller =
                Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Activity activity = controller.get();
        System.out.println("Started " + name + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null) System.out.println("Started next: " + next);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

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

/*
 * Runs the app's launcher activity off a device so its screen can be looked at. main starts a
 * local UpgradeServer on a free port and publishes its address in the hry.server property before
 * JUnit runs the one test. main then exits with 0 or 1 depending on the result. The test finds the
 * launcher activity through the package manager, builds it under Robolectric and lets the main
 * looper run. It then prints every visible, non-empty TextView and renders the decor view to a
 * PNG.
 */
package com.talvonex.hry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.UpgradeServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: the stub server on this machine, then the launcher's activity under
 * Robolectric; prints the texts that the window shows and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static void main(String[] args) throws Exception {
        UpgradeServer server = new UpgradeServer(new File("stubs/data/upgrade.json"), 0);
        // This must be set before JUnitCore runs, because the property is how the test run learns
        // the server's port.
        System.setProperty("hry.server", server.getBase());
        System.out.println("stub server: " + server.getBase());
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void open() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity page = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // This runs for about 2 s in total (100 × 20 ms). Idling runs work posted to the main
        // thread, and the sleeps give the server's answers time to arrive.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println(launch.getComponent().getClassName() + " shows:");
        View window = page.getWindow().getDecorView();
        print(window);
        // The bitmap takes the decor view's laid-out size, which the Config qualifiers fix at 360
        // × 1200 dp at xhdpi.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start.png");
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE is skipped together with its whole
     * subtree, so text inside hidden containers is never printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Walks the app's screens under Robolectric, starting from the launcher activity and following
 * each activity a screen starts, for at most ten screens. For each screen it runs the main looper
 * for a while, then grants any permission the screen asked for and reports the grant back. It then
 * prints the visible texts and saves a PNG of the window with any shown dialogs drawn over it.
 * Started intents are queued in start order, and intents that resolve outside the app are printed
 * and skipped. The test passes when the first two screens are SplashActivity and then
 * LoginGuideActivity.
 */
package io.mivorio.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import stub.server.TestServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the REST stand-in on a free port with api.base.url pointed at it, then the app as Android
 * starts it: the Application of the manifest, its MAIN/LAUNCHER activity, then each activity that
 * a screen starts. For each screen it prints the class and the texts shown, and saves a PNG under
 * target/screens/. A permission the app asks for is granted, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("REST stand-in: " + TestServer.get().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + App.class.getName() + " (run as " + app.getClass().getName() + ", which starts the REST stand-in first)");
        // Screenshots go into a screens folder under the build.dir property, which defaults to
        // target.
        File dir = new File(System.getProperty("build.dir", "target"), "screens");
        dir.mkdirs();
        List<String> route = new ArrayList<>();
        Deque<Intent> started = new ArrayDeque<>();
        started.add(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Stops when no started intents remain or after ten screens, so screens that start each
        // other in a cycle cannot run forever.
        while (!started.isEmpty() && route.size() < 10) {
            Intent intent = started.poll();
            ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
            // A null resolution or another package's activity is reported and skipped, because
            // only the app's own activities are built here.
            if (resolved == null || !resolved.activityInfo.packageName.equals(app.getPackageName())) {
                System.out.println("(outside the app: " + intent + ")");
                continue;
            }
            // setup() drives the activity through create, start, resume and becoming visible.
            Activity screen = Robolectric.buildActivity(Class.forName(resolved.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
            settle();
            // Only the last request is seen, so if a screen asks twice, only the later request is
            // granted.
            PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
            if (asked != null) {
                System.out.println("  granted: " + Arrays.toString(asked.requestedPermissions));
                // Grants first so that checkSelfPermission agrees with the result delivered just
                // after.
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                // The result is delivered directly to the activity, because no permission dialog
                // answers under Robolectric.
                screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                settle();
            }
            // The route length doubles as the screen number in the file name, as in
            // "1-SplashActivity.png".
            route.add(screen.getClass().getSimpleName());
            show(screen, new File(dir, route.size() + "-" + screen.getClass().getSimpleName() + ".png"));
            // Robolectric keeps started activities newest first: follow them in the order they were started
            List<Intent> next = new ArrayList<>();
            // Drains every queued started intent. Each one is put at the front of the list, which
            // turns the newest-first order back into start order.
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                // Permission-request intents were answered above and are not visited as screens.
                if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
                    next.add(0, i);
                }
            }
            started.addAll(next);
        }
        // Compares only the first two entries, or fewer if fewer screens were reached, so a route
        // with a single screen fails.
        assertEquals(Arrays.asList("SplashActivity", "LoginGuideActivity"), route.subList(0, Math.min(2, route.size())));
    }

    /** Runs the main looper's posted work while replies come in from the io threads. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of idling plus a 50 ms sleep give about 1.5 s for background replies to be
        // posted and run.
        for (int i = 0; i < 30; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Prints the screen's class and texts (its window, then its dialogs) and draws them into one PNG. */
    private static void show(Activity screen, File png) throws Exception {
        System.out.println("== " + screen.getClass().getName() + (screen.isFinishing() ? " (finished)" : ""));
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        // Math.max(1, …) keeps the bitmap valid when the window has not been laid out and its size
        // is 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing and owned by this screen are drawn. unwrap strips context
            // wrappers to reach the owning activity.
            if (dialog.isShowing() && unwrap(dialog.getContext()) == screen) {
                View window = dialog.getWindow().getDecorView();
                texts.add("[dialog]");
                texts(window, texts);
                canvas.drawColor(0x66000000); // the dim behind a dialog
                canvas.save();
                // Centres the dialog window on the screen's bitmap; a 200px-wide dialog on a 720px
                // root starts at x 260.
                canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
        }
        System.out.println("   texts: " + texts);
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png.getPath());
    }

    private static Object unwrap(android.content.Context context) {
        // Stops at the first Activity or at the first context that is not a wrapper, and returns
        // that context.
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private static void texts(View view, List<String> out) {
        // Hidden views and everything below them are skipped, because isShown is false for any
        // view under a hidden parent.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, and texts are collected in depth-first child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

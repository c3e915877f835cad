/*
 * Runs the app's launch path as a JUnit test under Robolectric and reports the screen it settles
 * on. main runs the test through JUnitCore and turns its outcome into the process exit code. start
 * builds the launcher activity, and each time the built activity finishes during setup it builds
 * the activity that one started, until one stays open or none was started. report then prints the
 * last screen's visible texts or hints and draws its window into a PNG file.
 */
package cn.norriza.driver;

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
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the app under Robolectric (its host here) from the
 * manifest's launcher activity, with the stand-in server started by TestApp, follows the screens it
 * hands over to, prints the screen that shows and saves a picture of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // runClasses honours the RunWith annotation, so this plain main runs the test under the
        // same Robolectric runner as a normal test run.
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit code 0 only when every test passed, 1 otherwise, so a shell can check the result.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null when the package has no launcher activity; the loop body then never runs.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("started: " + type.getSimpleName());
            // setup drives create, start, resume and visible, so the window's views exist before
            // anything is read.
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs the work the activity posted to the main thread during setup, so a handover it
            // posts has happened before isFinishing is checked.
            shadowOf(Looper.getMainLooper()).idle();
            // A finishing activity is taken to have handed over, so its next started intent is
            // followed; an open activity, or a finished one that started nothing, ends the loop.
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
        report(activity, "target/start-screen.png");
    }

    /** Prints the activity and its visible texts, and saves a picture of its window. */
    static void report(Activity activity, String picture) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        // The size comes from Robolectric's layout of the window; createBitmap throws
        // IllegalArgumentException when either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + picture);
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so each hidden subtree
        // is skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // The hint is printed only when the text is empty, as a field shows it.
            if (text.length() > 0) {
                System.out.println("  text: " + text);
            } else if (hint != null) {
                System.out.println("  hint: " + hint);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

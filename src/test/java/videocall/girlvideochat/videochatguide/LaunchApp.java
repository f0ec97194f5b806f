/*
 * Runs its single test under JUnitCore from main, prints each failure's trace to stderr, and exits
 * with 0 on success and 1 otherwise. The test launches the app, waits for MyApplication.apps to
 * fill, prints the application and launcher class names, and walks the window's view tree, plus
 * any dialog still showing. It then draws the decor view into an ARGB_8888 bitmap and saves it as
 * a PNG.
 */
package videocall.girlvideochat.videochatguide;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app outside surefire: bash build.sh -q -DskipTests exec:exec@run-app. The application class and
 * the launcher activity come from the manifest; the ad-server stand-in answers the feed. Prints the
 * screen's views and writes target/launch.png. Not a test of the suite: the name does not end in Test.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTest {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Activity activity = launch();
        until(() -> !MyApplication.apps.isEmpty());
        System.out.println("Application " + activity.getApplication().getClass().getName()
                + ", launcher " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        dump(decor, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top:");
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        // Uses the decor view's laid-out size; a zero width or height would make createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target directory must already exist, or the FileOutputStream constructor throws.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/launch.png");
    }

    private static void dump(View v, String indent) {
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String id = "";
        try {
            // getResourceEntryName throws for ids not found in the resources, such as generated
            // ones; the catch leaves the id blank so the dump continues.
            id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
        }
        System.out.println(indent + v.getClass().getSimpleName() + id + " [" + v.getWidth() + "x" + v.getHeight() + "]" + text);
        // Depth-first recursion that adds two spaces per level, so the printed tree shows nesting.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}

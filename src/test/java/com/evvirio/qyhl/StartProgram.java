/*
 * Runs Run.start through JUnitCore from a plain main: it launches the launcher, waits until the
 * launcher has started another activity, clicks past the guide screen when that comes first,
 * waits, and renders and prints each screen it reaches. Failure traces go to standard error and
 * the exit code reports the result.
 */
package com.evvirio.qyhl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evvirio.qyhl.base.GuideActivity;
import com.evvirio.qyhl.base.LauncherActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: runs it in its host, Robolectric, against the server replacement, from the
 * launcher activity that the manifest names to the screen it reaches; saves a picture of that screen
 * (the path in the property start.picture) and prints its text.
 */
public class StartProgram {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit code 0 only when the test passed, 1 otherwise; System.exit also ends the JVM if
        // threads started during the run are still alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics lets decor.draw produce real pixels, and the qualifiers give a 360×640 dp
     * screen at xhdpi (2 px per dp), that is 720×1280 px.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Run extends AppTest {

        @Test
        public void start() throws Exception {
            launch(LauncherActivity.class);
            waitFor("the launcher's next screen", () -> {
                advance(200);
                // The shadow application records each started activity, so a non-null peek means
                // the launcher has started its next screen.
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            });
            Activity screen = next();
            // Without the guide, the screen from next() is already the one shown last.
            if (screen instanceof GuideActivity) {
                show(screen, "guide");
                click(screen.findViewById(R.id.guide_btn));
                screen = next();
            }
            long end = System.currentTimeMillis() + 3000;
            // This is a fixed three seconds of wall-clock time, whatever the screen does; end is
            // computed once so the lambda can capture it.
            waitFor("the main screen's answers", () -> System.currentTimeMillis() > end);
            show(screen, "main");
        }

        private static void show(Activity screen, String name) throws Exception {
            View decor = screen.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(picture));
            // With no property set, this writes target/start-guide.png and target/start-main.png,
            // relative to the working directory.
            String path = System.getProperty("start.picture", "target/start") + "-" + name + ".png";
            try (FileOutputStream out = new FileOutputStream(path)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== " + screen.getClass().getSimpleName() + " (picture: " + path + ")");
            System.out.println(text(screen));
        }
    }
}

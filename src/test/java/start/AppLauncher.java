package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.data.ShadowFirebaseMessaging;
import lv.lmt.lmtapplication.R;
import stubs.StubServer;

/**
 * The app's start command (README), not a test: starts the backend's stand-in on the manifest's port,
 * launches the launcher activity in Robolectric (the app's host here), follows each activity it starts
 * and saves a screenshot of each one under target/screens, in a phone-sized window; after the welcome slider
 * it follows its "skip" and saves the Home tab too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowFirebaseMessaging.class, qualifiers = "w360dp-h720dp")
public class AppLauncher {

    /**
     * Runs the main looper for up to 5 s while the screen loads from the stand-in, until {@code done} holds;
     * Robolectric's clock moves with it, so the screen's layout and drawing passes run.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + file);
    }

    @Test
    public void launch() throws Exception {
        StubServer.start(18080, Integer.getInteger("stubs.latestBuild", 99));
        try {
            File screens = new File("target/screens");
            screens.mkdirs();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
            Intent next = launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
            for (int screen = 1; next != null && screen <= 10; screen++) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                // Lets the screen load from the stand-in until it starts another activity or 5 s pass.
                waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
                String name = String.format("%02d-%s", screen, activity.getClass().getSimpleName());
                save(activity, name);
                View skip = activity.findViewById(R.id.action_skip_login_tv);
                if (skip != null && skip.hasOnClickListeners()) {
                    // The welcome slider's "skip": the first screen after it is the Home tab.
                    skip.performClick();
                    waitFor(() -> {
                        View page = activity.findViewById(R.id.content_rv);
                        return activity.findViewById(R.id.bottom_nav_view) != null && page != null && page.getHeight() > 0
                                && ((android.view.ViewGroup) page).getChildCount() > 0;
                    });
                    save(activity, name + "-Home");
                }
                next = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            StubServer.stop();
        }
    }
}

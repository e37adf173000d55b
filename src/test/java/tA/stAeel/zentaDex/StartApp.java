/*
 * Launches MainActivity under Robolectric against a local ConfigServer, prints the resulting view
 * tree and renders the window to target/screen.png. The server's address goes into ServiceLocator
 * metadata before the activity is built. The main looper then runs for about three seconds, so
 * background work can post its results before anything is read.
 */
package tA.stAeel.zentaDex;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvovik.internal.services.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import configserver.ConfigServer;

/**
 * Starts the program the way its host does: MainActivity launched under Robolectric, with the ad
 * configuration server's stand-in on this machine. Prints what the screen shows (view ids and
 * visible texts) and writes target/screen.png.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        ConfigServer server = new ConfigServer();
        // The app's package is given an empty JSON object as its configuration.
        server.configs.put("tA.stAeel.zentaDex", "{}");
        // Must run before the activity is built, so the activity reads this address when it
        // starts.
        ServiceLocator.metaData.put(ServiceLocator.SERVER_URL, server.start(0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Thirty rounds of idle plus 100 ms give work off the main thread time to post its
        // results.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Needs a laid-out decor view, because Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
        server.stop();
    }

    static void print(View view, String indent) {
        // Invisible and gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f, the app's own resource package, are resolved to entry
        // names.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (id != null || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id != null ? " #" + id : "") + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are indented one step further only below a view that printed an id.
                print(((ViewGroup) view).getChildAt(i), indent + (id != null ? "  " : ""));
            }
        }
    }
}

/*
 * Serves both the Hijri page and the geocoding base from a local stub and starts the home screen.
 * It then fakes a network arrival and waits for the online Hijri date before dumping the visible
 * texts and drawing the window to a PNG.
 */
package com.alvalia.bdcalendar;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvalia.bdcalendar.hqibla.CompassActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.StubServer;

/**
 * The app's start on this machine (README): runs the home, MainActivity, under Robolectric, prints
 * the texts it shows and saves a screenshot to target/home.png. Not a test: mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity.hijriPageUrl = StubServer.start() + "/hijri";
        CompassActivity.geocodeBase = StubServer.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        String offline = home.hijriDateText.getText().toString();
        // Calling the network callback directly stands in for connectivity arriving; null is
        // passed as the network.
        home.refreshCallback.onAvailable(null);
        // Polls up to 100 times at 50 ms, about five seconds, idling the main looper so posted UI
        // updates run. If the text never changes, it carries on with whatever is shown.
        for (int i = 0; i < 100 && home.hijriDateText.getText().toString().equals(offline); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = home.getWindow().getDecorView();
        print(root);
        // The bitmap takes the laid-out size of the decor view; the target directory must exist or
        // opening the file stream throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }

    private static void print(View view) {
        // Only shown TextViews are printed, including subclasses such as buttons; groups are
        // walked depth-first in child order.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

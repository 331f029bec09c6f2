/*
 * Resolves the launcher intent's component to a class by name instead of naming the first
 * activity, sets it up, waits for the splash with the helper from AppTest, then sets up whatever
 * activity the splash started. Native graphics mode lets the front window draw real pixels into a
 * bitmap.
 */
package org.telnerix.learnrussian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: launches the app from its LAUNCHER activity on Robolectric, lets the
 * splash pass, prints the activity in front and writes target/screen.png.
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Clips.register();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.telnerix.learnrussian");
        // asSubclass throws ClassCastException if the named component is not an Activity.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // A null intent here, when the splash started nothing in time, makes the getComponent call
        // below throw.
        Intent next = AppTest.passSplash(splash);
        Activity front = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("In front: " + front.getClass().getName());
        View screen = front.getWindow().getDecorView();
        // The bitmap takes the decor view's size after setup; a zero width or height makes
        // createBitmap throw IllegalArgumentException.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, so the target directory must exist or
        // FileOutputStream throws; the quality argument is ignored for PNG.
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}

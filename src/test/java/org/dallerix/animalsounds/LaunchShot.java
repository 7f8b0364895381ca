/*
 * Starts the app from the launch intent the package manager returns, builds the first screen at
 * 480×800, draws it into a bitmap with native graphics and writes it to target/launch.png. It then
 * prints the screen's class name followed by every text it shows, collected depth-first from the
 * view tree. Nothing is asserted; it fails only if the screen can't start or the file can't be
 * written.
 */
package org.dallerix.animalsounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Not part of the suite: starts the app from its launcher, prints its text, saves target/launch.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchShot {
    @Test
    public void shot() throws Exception {
        // The launch intent is the one the package manager resolves for the app's own package.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(Instructions.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        // Exact specs force the decor view to 480×800 pixels, matching the bitmap size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, so target must already exist there.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREEN " + screen.getClass().getSimpleName() + ": " + text(root) + "\nSHOT target/launch.png");
    }

    static String text(View view) {
        // A TextView counts as a leaf: its text is wrapped in brackets, e.g. "[Skip] ", and its
        // children are not visited.
        if (view instanceof TextView) return "[" + ((TextView) view).getText() + "] ";
        StringBuilder all = new StringBuilder();
        // Children are visited in order; a view that is neither a TextView nor a ViewGroup adds
        // nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all.append(text(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }
}

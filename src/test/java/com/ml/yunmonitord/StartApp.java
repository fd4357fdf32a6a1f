/*
 * Lays out the home activity's window at a fixed 480 by 800 pixels with two devices on the
 * account, prints its visible text in tree order, then renders the laid-out window into a PNG.
 */
package com.ml.yunmonitord;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ml.yunmonitord.cloud.CameraCloud;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app: HomeAcitivty with an IPC and an NVR on the stand-in account. Prints what its
 * screen shows and writes a picture of it to target/home.png.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        CameraCloud.get().putOnAccount(Screens.camera("Front door", 1, "{\"detectPerson\":true}"));
        CameraCloud.get().putOnAccount(Screens.camera("Shop NVR", 0, "{}"));
        HomeAcitivty activity = Screens.start();
        View screen = activity.getWindow().getDecorView();
        // EXACTLY specs force the window to the bitmap's size, and layout places it at the origin
        // so draw fills the whole bitmap.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; without an existing target folder,
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(new File("target", "home.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // isShown also checks every ancestor's visibility, so text inside a hidden container is
        // skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // Children are visited by index, giving depth-first order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

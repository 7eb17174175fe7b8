/*
 * Builds an intent from the screen and method system properties and resolves the activity class
 * from the intent's component name. It then drives the activity through setup and the main looper,
 * draws its decor view into a bitmap and writes that bitmap as a PNG.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host (README, "Start"), not a test: Robolectric opens the manifest's
 * launcher activity, or the activity named by -Dscreen (with -Dmethod as its "method" extra), and
 * saves a picture of the screen to target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp-xhdpi")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen");
        // -Dscreen is a simple class name in the app's package, so -Dscreen=PricesActivity names
        // com.IxsaLia.gasadvancedcalculations.PricesActivity. getLaunchIntentForPackage returns
        // null when the manifest has no launcher activity, and the next line would then throw.
        Intent intent = screen == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, app.getPackageName() + "." + screen);
        // Without -Dmethod the extra is put with a null value.
        intent.putExtra("method", System.getProperty("method"));
        // An unknown -Dscreen makes Class.forName throw ClassNotFoundException.
        Class<Activity> activityClass = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // The size comes from the layout pass during setup under the @Config qualifiers: 400 × 780
        // dp at xhdpi (2×) gives 800 × 1560 px. A zero size would make createBitmap throw
        // IllegalArgumentException.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing produces real pixels because the class runs in NATIVE graphics mode.
        root.draw(new Canvas(picture));
        // The path is relative to the working directory and named after the class only, so two
        // runs with different -Dmethod values overwrite the same file.
        File file = new File("target/screens/" + activityClass.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activityClass.getSimpleName() + "; picture: " + file.getAbsolutePath());
    }
}

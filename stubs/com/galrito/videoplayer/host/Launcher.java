/*
 * The start: Robolectric is the app's host. Sets the device stand-ins up on the folders given as
 * -Dvideos (internal storage) and -Dsdcard (optional SD card), grants the storage permission as a
 * user would, starts MainActivity, runs the main looper until the list has loaded, prints the rows
 * that the screen shows and writes the screen to the PNG file given as -Dscreen.
 *
 *   mvn -q test -Dtest=Launcher -Dvideos=DIR [-Dsdcard=DIR] -Dscreen=FILE.png
 */
package com.galrito.videoplayer.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewAnimator;

import com.galrito.videoplayer.MainActivity;
import com.galrito.videoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        String sdCard = System.getProperty("sdcard");
        Device.install(new File(System.getProperty("videos")), sdCard == null ? null : new File(sdCard));
        Device.grantStoragePermission();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewAnimator viewAnimator = activity.findViewById(R.id.viewAnimator);
        Device.runUntil(() -> viewAnimator.getDisplayedChild() != 0);

        if (viewAnimator.getDisplayedChild() == 1) {
            RecyclerView list = activity.findViewById(R.id.recyclerview);
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println(Device.texts(list.getChildAt(i)).trim());
            }
        } else {
            System.out.println(Device.texts(viewAnimator.getCurrentView()).trim());
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screen"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

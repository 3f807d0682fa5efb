package com.galrito.videoplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.galrito.videoplayer.app.AppConstants;
import com.galrito.videoplayer.host.Device;
import com.galrito.videoplayer.video_of_bucket.VideosOfBucketActivity;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app on the device stand-ins, with the storage and an SD card in two temporary folders,
 * and works its screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static final long DAY = 24 * 60 * 60 * 1000L;

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    @Rule
    public TemporaryFolder card = new TemporaryFolder();

    File video(String path, long durationMillis) throws IOException {
        return Videos.write(storage.getRoot(), path, durationMillis, 0);
    }

    /**
     * A video of the given size in bytes, modified the given number of days ago.
     */
    File video(String path, int size, int daysAgo) throws IOException {
        File file = Videos.write(storage.getRoot(), path, 1000, size);
        file.setLastModified(System.currentTimeMillis() - daysAgo * DAY);
        return file;
    }

    /**
     * Two hundred videos of a day ago in Movies, and a newer one there whose header the media store
     * can't read, so that it has no duration.
     */
    void manyVideosAndOneWithoutDuration() throws IOException {
        for (int i = 0; i < 200; i++) {
            video("Movies/v" + i + ".mp4", 0, 1);
        }
        Files.write(new File(storage.getRoot(), "Movies/z.mp4").toPath(), new byte[0]);
    }

    void installDevice() {
        Device.install(storage.getRoot(), card.getRoot());
    }

    /**
     * The URIs whose grants the app has kept across restarts.
     */
    static List<Uri> persistedGrants(Activity activity) {
        List<Uri> uris = new ArrayList<>();
        for (UriPermission grant : activity.getContentResolver().getPersistedUriPermissions()) {
            uris.add(grant.getUri());
        }
        return uris;
    }

    <T extends Activity> T start(Class<T> screen, Intent intent) throws InterruptedException {
        installDevice();
        Device.grantStoragePermission();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        awaitList(activity);
        return activity;
    }

    MainActivity startHome() throws InterruptedException {
        return start(MainActivity.class, null);
    }

    VideosOfBucketActivity startFolder(String bucketName) throws InterruptedException {
        return start(VideosOfBucketActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideosOfBucketActivity.class)
                .putExtra(AppConstants.BUCKET_NAME, bucketName));
    }

    static void awaitList(Activity activity) throws InterruptedException {
        ViewAnimator viewAnimator = activity.findViewById(R.id.viewAnimator);
        assertTrue(Device.runUntil(() -> viewAnimator.getDisplayedChild() != 0));
    }

    static void awaitRows(Activity activity, int count) throws InterruptedException {
        assertTrue(Device.runUntil(() -> rows(activity).size() == count));
    }

    /**
     * The texts of each row that the list shows, joined by a space.
     */
    static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(Device.texts(list.getChildAt(i)).trim().replace("  ", " "));
        }
        return rows;
    }

    /**
     * How many rows the list holds, shown or not.
     */
    static int items(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (String row : rows(activity)) {
            names.add(row.split(" ")[0]);
        }
        return names;
    }

    static View row(Activity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildAt(position);
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    static void clickInDialog(int id) {
        click(dialog().findViewById(id));
    }

    /**
     * Opens a row's menu and picks one of its options.
     */
    static void pickOption(Activity activity, int position, int option) {
        click(row(activity, position).findViewById(R.id.img_menu));
        clickInDialog(option);
    }

    /**
     * Drags the list down from its top and lets go, as a user pulls to refresh. The spinner's
     * animation, which Robolectric does not run, calls the listener when it ends.
     */
    static void pullToRefresh(Activity activity) {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);
        long start = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue(swipe.isRefreshing());
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    static void type(Activity activity, String text) {
        ((TextView) activity.findViewById(R.id.et_search)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

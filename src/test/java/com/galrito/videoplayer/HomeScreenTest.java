/*
 * Robolectric tests of the opening screen. They cover the storage permission request and its
 * refusal dialog, the folder list and the flat list of every video that fab_switch toggles,
 * search, pull-to-refresh and playback. They also cover delete through the SD card tree grant,
 * share, details, rename, the new marker, exit confirmation, and the settings and about screens.
 * Most tests write videos with movies() or the base-class helpers, start the screen with
 * permission granted and wait for the expected row count before acting. The permission tests build
 * the activity directly, so no grant is given.
 */
package com.galrito.videoplayer;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.galrito.videoplayer.about.AboutActivity;
import com.galrito.videoplayer.app.AppConstants;
import com.galrito.videoplayer.host.Device;
import com.galrito.videoplayer.player.VideoPlayerActivity;
import com.galrito.videoplayer.settings.SettingsActivity;
import com.galrito.videoplayer.video_of_bucket.VideosOfBucketActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreenTest extends AppTestBase {

    /**
     * Both storage permissions, in the order the screen is expected to request them.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Three videos in two folders: Movies holds a 2000 ms and a 65000 ms video, and Camera holds
     * one 65000 ms video of 1536 bytes, which later reads as 01:05 and 1.50 KB.
     */
    private void movies() throws Exception {
        video("Movies/a.mp4", 2000);
        video("Movies/b.mp4", 65000);
        Videos.write(storage.getRoot(), "Camera/c.mp4", 65000, 1536);
    }

    /**
     * The screen opens in folder mode, so one tap on the switch shows every video.
     */
    private MainActivity startFlatList() throws Exception {
        MainActivity home = startHome();
        click(home, R.id.fab_switch);
        return home;
    }

    @Test
    public void startsAndAsksForStorageWithoutPermission() {
        installDevice();
        // Built without granting storage permission, so the screen has to ask for it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNotNull(home.presenter);
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The channel must exist once setup finishes, even before any permission is granted.
        assertNotNull(notifications.getNotificationChannel("channel-01"));
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Request code 1 is the code the later onRequestPermissionsResult calls pass back.
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(request.requestedPermissions));
        // Child 0 is the state that awaitList waits to leave, so nothing has loaded yet.
        assertEquals(0, ((ViewAnimator) home.findViewById(R.id.viewAnimator)).getDisplayedChild());
    }

    @Test
    public void grantedPermissionLoadsAndRefusedOneOffersSettingsOrCloses() throws Exception {
        movies();
        installDevice();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One denial for each requested permission, matching the order of STORAGE.
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

        // The callback is called directly with the user's answer, which brings up the refusal
        // dialog.
        home.onRequestPermissionsResult(1, STORAGE, refused);
        assertTrue(dialog().isShowing());
        clickInDialog(R.id.txt_ok);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent points at this app's own package through a package: URI.
        assertEquals(Uri.parse("package:com.galrito.videoplayer"), settings.getData());
        // OK opens the app settings but leaves this screen open.
        assertFalse(home.isFinishing());

        Device.grantStoragePermission();
        home.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        awaitRows(home, 2);

        // Cancel on the refusal dialog finishes the screen.
        home.onRequestPermissionsResult(1, STORAGE, refused);
        clickInDialog(R.id.txt_cancel);
        assertTrue(home.isFinishing());
    }

    @Test
    public void listsFoldersAndOpensOneWithItsVideos() throws Exception {
        movies();
        MainActivity home = startHome();
        awaitRows(home, 2);
        // Folder rows read as name and video count; containsAll is used because this test doesn't
        // check their order.
        assertTrue(rows(home).containsAll(Arrays.asList("Movies 2", "Camera 1")));

        click(row(home, rows(home).indexOf("Camera 1")));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(VideosOfBucketActivity.class.getName(), open.getComponent().getClassName());
        // The captured intent is started so the test can check what the folder screen shows.
        VideosOfBucketActivity folder = start(VideosOfBucketActivity.class, open);
        awaitRows(folder, 1);
        assertEquals("Camera", ((TextView) folder.findViewById(R.id.txt_title)).getText().toString());
        // The row shows the name, 1536 bytes as 1.50 KB and 65000 ms as 01:05.
        assertEquals("c.mp4 1.50 KB 01:05", rows(folder).get(0));
    }

    @Test
    public void switchShowsEveryVideoAndBack() throws Exception {
        movies();
        MainActivity home = startFlatList();
        awaitRows(home, 3);
        // Names are sorted before comparing, because this test doesn't check the flat list's
        // order.
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.mp4"), sorted(names(home)));
        // In flat mode, the switch's description names the mode it would change to.
        assertEquals(home.getString(R.string.switch_to_folder), home.findViewById(R.id.fab_switch).getContentDescription());

        click(home, R.id.fab_switch);
        awaitRows(home, 2);
        // A second tap goes back to the two folder rows.
        assertEquals(Arrays.asList("Camera", "Movies"), sorted(names(home)));
    }

    private static List<String> sorted(List<String> names) {
        Collections.sort(names);
        return names;
    }

    @Test
    public void searchFiltersByNameInBothModes() throws Exception {
        movies();
        MainActivity home = startHome();
        awaitRows(home, 2);
        click(home, R.id.img_search);
        assertEquals(View.VISIBLE, home.findViewById(R.id.relative_search).getVisibility());
        // Upper-case MOV matches Movies, so the folder filter ignores case.
        type(home, "MOV");
        assertEquals(Arrays.asList("Movies"), names(home));
        type(home, "zzz");
        // A query with no match switches the view animator to child 2, the empty state.
        assertEquals(2, ((ViewAnimator) home.findViewById(R.id.viewAnimator)).getDisplayedChild());
        click(home, R.id.img_search_cancel);
        // Cancel hides the search bar and brings back the full list.
        assertEquals(View.GONE, home.findViewById(R.id.relative_search).getVisibility());
        awaitRows(home, 2);

        click(home, R.id.fab_switch);
        awaitRows(home, 3);
        // The same filter works on file names in flat mode.
        type(home, "B.M");
        assertEquals(Arrays.asList("b.mp4"), names(home));
    }

    @Test
    public void refreshShowsAFileAddedOnDisk() throws Exception {
        movies();
        MainActivity home = startHome();
        awaitRows(home, 2);
        // Written after the first load, so only the refresh can find the new Trips folder.
        video("Trips/d.mp4", 1000);
        pullToRefresh(home);
        awaitRows(home, 3);
        assertTrue(rows(home).contains("Trips 1"));
        // After the refresh, the spinner must be cleared.
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.swipe)).isRefreshing());
    }

    @Test
    public void tappingAVideoPlaysTheShownList() throws Exception {
        movies();
        MainActivity home = startFlatList();
        awaitRows(home, 3);
        // Row 1 is tapped, so the player gets index 1 and all three paths in the order shown.
        click(row(home, 1));
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra(AppConstants.POSITION, -1));
        List<String> paths = play.getStringArrayListExtra(AppConstants.FILE_PATH);
        List<String> shown = names(home);
        // Each path's file name must match the row at the same index.
        for (int i = 0; i < 3; i++) {
            assertEquals(shown.get(i), new File(paths.get(i)).getName());
        }
    }

    @Test
    public void flatListHoldsEveryVideoOfAFullDevice() throws Exception {
        MainActivity home = startHome();
        // Written after start, so the flat list reached by the switch has to query again to find
        // them.
        manyVideosAndOneWithoutDuration();
        click(home, R.id.fab_switch);
        // items counts adapter rows rather than on-screen children; 201 includes the video without
        // a duration.
        assertTrue(Device.runUntil(() -> items(home) == 201));
    }

    @Test
    public void deletesFromStorageAndThroughThePickedSdCardTree() throws Exception {
        File internal = video("Movies/a.mp4", 1000);
        // x and y share one card folder, so y can later show that the saved grant is reused.
        File onCard = Videos.write(card.getRoot(), "Movies/x.mp4", 1000, 0);
        File onCardToo = Videos.write(card.getRoot(), "Movies/y.mp4", 1000, 0);
        MainActivity home = startFlatList();
        awaitRows(home, 3);

        // Rows are found by name, because their order isn't fixed here.
        pickOption(home, names(home).indexOf("a.mp4"), R.id.txt_delete);
        assertEquals(home.getString(R.string.are_you_sure_to_delete), dialogText(R.id.txt));
        clickInDialog(R.id.txt_ok);
        assertFalse(internal.exists());
        awaitRows(home, 2);
        // The deleted name now finds nothing and the empty state shows.
        type(home, "a.mp");
        assertEquals(2, ((ViewAnimator) home.findViewById(R.id.viewAnimator)).getDisplayedChild());
        // Clearing the query brings back the two card videos.
        type(home, "");
        awaitRows(home, 2);

        pickOption(home, names(home).indexOf("x.mp4"), R.id.txt_delete);
        clickInDialog(R.id.txt_ok);
        // A card file gets the SD card hint instead of being deleted at once.
        assertEquals(home.getString(R.string.sd_card_permission_hint), dialogText(R.id.txt));
        clickInDialog(R.id.txt_ok);
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        // OK on the hint opens the system tree picker.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // A folder inside the card instead of its root deletes nothing and brings the hint back.
        shadowOf(home).receiveResult(picker.intent, MainActivity.RESULT_OK, Device.pickSdCardFolder("Movies"));
        assertTrue(onCard.exists());
        assertTrue(dialog().isShowing());
        assertEquals(home.getString(R.string.sd_card_permission_hint), dialogText(R.id.txt));
        clickInDialog(R.id.txt_ok);
        picker = shadowOf(home).getNextStartedActivityForResult();
        // Picking the card root deletes the pending file and keeps the grant across restarts.
        shadowOf(home).receiveResult(picker.intent, MainActivity.RESULT_OK, Device.pickSdCardTree());
        assertFalse(onCard.exists());
        assertTrue(persistedGrants(home).contains(Device.pickSdCardTree().getData()));
        awaitRows(home, 1);

        pickOption(home, 0, R.id.txt_delete);
        clickInDialog(R.id.txt_ok);
        assertFalse(onCardToo.exists());
        // With the grant saved, deleting the second card file opens no picker.
        assertEquals(null, shadowOf(home).getNextStartedActivityForResult());
        awaitRows(home, 0);
    }

    @Test
    public void sharesTheVideoFile() throws Exception {
        File file = video("Movies/a.mp4", 1000);
        MainActivity home = startFlatList();
        awaitRows(home, 1);
        pickOption(home, 0, R.id.txt_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void detailsShowDateSizeAndPath() throws Exception {
        // 5 * 1024 * 1024 bytes reads as 5.00 MB.
        File file = Videos.write(storage.getRoot(), "Movies/a.mp4", 1000, 5 * 1024 * 1024);
        // GregorianCalendar counts months from 0, so month 2 is the third month and shows as 03;
        // hour 14 shows as 02 PM.
        file.setLastModified(new GregorianCalendar(2024, 2, 5, 14, 30).getTimeInMillis());
        MainActivity home = startFlatList();
        awaitRows(home, 1);
        pickOption(home, 0, R.id.txt_details);
        assertEquals("Last modified: 05-03-2024 02:30 PM", dialogText(R.id.txt_last_modified));
        assertEquals("Size: 5.00 MB", dialogText(R.id.txt_size));
        assertEquals("Path: " + file.getAbsolutePath(), dialogText(R.id.txt_path));
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        MainActivity home = startHome();
        // Back asks for confirmation instead of closing the screen.
        home.onBackPressed();
        assertEquals(home.getString(R.string.want_to_exit), dialogText(R.id.txt));
        // Cancel keeps the screen open; OK after a second back press finishes it.
        clickInDialog(R.id.txt_cancel);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        clickInDialog(R.id.txt_ok);
        assertTrue(home.isFinishing());
    }

    @Test
    public void renamesTheFileAndItsRow() throws Exception {
        File file = video("Movies/a.mp4", 1000);
        MainActivity home = startFlatList();
        awaitRows(home, 1);

        pickOption(home, 0, R.id.txt_rename);
        ((EditText) dialog().findViewById(R.id.etFileName)).setText("");
        // An empty name gives a toast and leaves the file untouched.
        clickInDialog(R.id.txt_ok);
        assertEquals(home.getString(R.string.enter_file_name), ShadowToast.getTextOfLatestToast());
        assertTrue(file.exists());

        ((EditText) dialog().findViewById(R.id.etFileName)).setText("renamed.mp4");
        // The same dialog is still showing, so the new name is typed into it and confirmed.
        clickInDialog(R.id.txt_ok);
        assertFalse(file.exists());
        assertTrue(new File(file.getParentFile(), "renamed.mp4").exists());
        assertEquals("renamed.mp4", names(home).get(0));
    }

    @Test
    public void onlyVideosModifiedTodayAreNew() throws Exception {
        video("Today/new.mp4", 1000, 0);
        video("Old/old.mp4", 1000, 365);
        MainActivity home = startHome();
        awaitRows(home, 2);
        // A folder holding a video modified today shows the marker, and an old folder's marker is
        // GONE.
        assertEquals(View.VISIBLE, row(home, names(home).indexOf("Today")).findViewById(R.id.img_new).getVisibility());
        assertEquals(View.GONE, row(home, names(home).indexOf("Old")).findViewById(R.id.img_new).getVisibility());

        click(home, R.id.fab_switch);
        awaitRows(home, 2);
        assertEquals(View.VISIBLE, row(home, names(home).indexOf("new.mp4")).findViewById(R.id.img_new).getVisibility());
        // In flat mode, an old video's marker is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, row(home, names(home).indexOf("old.mp4")).findViewById(R.id.img_new).getVisibility());
    }

    @Test
    public void settingsAndLockOpenSettingsWhoseRowOpensAbout() throws Exception {
        MainActivity home = startHome();
        click(home, R.id.img_settings);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The lock icon opens the same settings screen as the settings icon.
        click(home, R.id.img_lock);
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Built from the captured intent so the test can carry on into settings and then about.
        SettingsActivity settingsScreen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        assertEquals("Settings", text(settingsScreen, R.id.txt_title));
        click(settingsScreen, R.id.txt_about);
        Intent about = shadowOf(settingsScreen).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("About us", text(aboutScreen, R.id.txt_title));
        assertEquals("Version 1.0", text(aboutScreen, R.id.txt_version));
        // The back icons finish the about screen, then the settings screen.
        click(aboutScreen, R.id.img_back);
        assertTrue(aboutScreen.isFinishing());
        click(settingsScreen, R.id.img_back);
        assertTrue(settingsScreen.isFinishing());
    }

    /**
     * Reads the current text of the TextView with the given id.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

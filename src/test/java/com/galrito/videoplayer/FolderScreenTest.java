/*
 * Robolectric tests of the single-folder screen. Each test opens it with startFolder, passing the
 * bucket name as an extra, and drives it through row taps, menu options, dialog buttons and typed
 * search text. Videos are written into the temporary storage or card folders before the screen
 * starts or before a refresh. Each test waits on row counts before acting, because the list may
 * fill after start returns.
 */
package com.galrito.videoplayer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewAnimator;

import com.galrito.videoplayer.app.AppConstants;
import com.galrito.videoplayer.host.Device;
import com.galrito.videoplayer.player.VideoPlayerActivity;
import com.galrito.videoplayer.video_of_bucket.VideosOfBucketActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of one folder's list, which has code of its own.
 */
public class FolderScreenTest extends AppTestBase {

    @Test
    public void searchesAndRefreshes() throws Exception {
        video("Movies/a.mp4", 1000);
        video("Movies/b.mp4", 1000);
        VideosOfBucketActivity folder = startFolder("Movies");
        awaitRows(folder, 2);

        click(folder, R.id.img_search);
        // The upper-case query still matches a.mp4, so the filter ignores case and matches part of
        // the name.
        type(folder, "A.MP");
        assertEquals(Arrays.asList("a.mp4"), names(folder));
        type(folder, "zzz");
        // Child 2 of the view animator is the state shown when the filter leaves no rows.
        assertEquals(2, ((ViewAnimator) folder.findViewById(R.id.viewAnimator)).getDisplayedChild());
        click(folder, R.id.img_search_cancel);
        awaitRows(folder, 2);

        // Written after the first load, so it can appear only through the pull-to-refresh reload.
        video("Movies/c.mp4", 1000);
        pullToRefresh(folder);
        awaitRows(folder, 3);
    }

    @Test
    public void playsTheShownList() throws Exception {
        File a = video("Movies/a.mp4", 1000);
        File b = video("Movies/b.mp4", 1000);
        // b is made one day older than a; rows come newest first, so a is row 0 and b is row 1.
        b.setLastModified(a.lastModified() - DAY);
        VideosOfBucketActivity folder = startFolder("Movies");
        awaitRows(folder, 2);
        click(row(folder, 1));
        Intent play = shadowOf(folder).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player receives every shown path in list order together with the tapped index, not
        // just one path.
        assertEquals(Arrays.asList(a.getAbsolutePath(), b.getAbsolutePath()), play.getStringArrayListExtra(AppConstants.FILE_PATH));
        assertEquals(1, play.getIntExtra(AppConstants.POSITION, -1));
    }

    @Test
    public void deletesFromStorageAndTheSdCard() throws Exception {
        File internal = video("Movies/a.mp4", 1000);
        VideosOfBucketActivity folder = startFolder("Movies");
        awaitRows(folder, 1);
        // A file on internal storage goes after one confirm, with no folder picker.
        pickOption(folder, 0, R.id.txt_delete);
        clickInDialog(R.id.txt_ok);
        assertFalse(internal.exists());
        awaitRows(folder, 0);
        // Searching for the deleted name shows the empty state, so the row is gone from what the
        // search filters too.
        type(folder, "a.mp");
        assertEquals(2, ((ViewAnimator) folder.findViewById(R.id.viewAnimator)).getDisplayedChild());

        // Two card files, so that one is left to show that a later delete reuses the saved grant.
        File onCard = Videos.write(card.getRoot(), "Clips/x.mp4", 1000, 0);
        File onCardToo = Videos.write(card.getRoot(), "Clips/y.mp4", 1000, 0);
        folder = startFolder("Clips");
        awaitRows(folder, 2);
        pickOption(folder, 0, R.id.txt_delete);
        clickInDialog(R.id.txt_ok);
        // The first OK confirms the delete; the second answers the SD card hint that follows and
        // launches the tree picker.
        clickInDialog(R.id.txt_ok);
        ShadowActivity.IntentForResult picker = shadowOf(folder).getNextStartedActivityForResult();
        // A subfolder of the card instead of its root is refused: both files stay and the hint
        // dialog is shown again.
        shadowOf(folder).receiveResult(picker.intent, VideosOfBucketActivity.RESULT_OK, Device.pickSdCardFolder("Clips"));
        assertTrue(onCard.exists() && onCardToo.exists());
        assertTrue(dialog().isShowing());
        assertEquals(folder.getString(R.string.sd_card_permission_hint), dialogText(R.id.txt));
        clickInDialog(R.id.txt_ok);
        picker = shadowOf(folder).getNextStartedActivityForResult();
        // Picking the card root lets the pending delete go through, keeps the grant across
        // restarts and ends with a media scan broadcast.
        shadowOf(folder).receiveResult(picker.intent, VideosOfBucketActivity.RESULT_OK, Device.pickSdCardTree());
        awaitRows(folder, 1);
        assertTrue(persistedGrants(folder).contains(Device.pickSdCardTree().getData()));
        List<Intent> broadcasts = shadowOf(folder.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());

        // With the grant saved, this delete opens no picker and removes the second card file.
        pickOption(folder, 0, R.id.txt_delete);
        clickInDialog(R.id.txt_ok);
        assertNull(shadowOf(folder).getNextStartedActivityForResult());
        assertFalse(onCard.exists() || onCardToo.exists());
    }

    @Test
    public void holdsEveryVideoOfAFullFolder() throws Exception {
        // 200 videos plus one whose duration can't be read make 201; items counts adapter rows,
        // including rows not on screen.
        manyVideosAndOneWithoutDuration();
        VideosOfBucketActivity folder = startFolder("Movies");
        assertTrue(Device.runUntil(() -> items(folder) == 201));
    }

    @Test
    public void renamesTheFileAndItsRow() throws Exception {
        File file = video("Movies/a.mp4", 1000);
        VideosOfBucketActivity folder = startFolder("Movies");
        awaitRows(folder, 1);
        // The rename dialog opens prefilled with the current file name.
        pickOption(folder, 0, R.id.txt_rename);
        EditText name = dialog().findViewById(R.id.etFileName);
        assertEquals("a.mp4", name.getText().toString());

        // An empty name is refused with a toast and the dialog stays open, so the same EditText
        // takes the next name.
        name.setText("");
        clickInDialog(R.id.txt_ok);
        assertEquals(folder.getString(R.string.enter_file_name), ShadowToast.getTextOfLatestToast());
        name.setText("renamed.mp4");
        clickInDialog(R.id.txt_ok);
        assertTrue(new File(file.getParentFile(), "renamed.mp4").exists());
        assertFalse(file.exists());
        assertEquals("renamed.mp4", names(folder).get(0));
    }

    @Test
    public void onlyVideosModifiedTodayAreNew() throws Exception {
        video("Movies/new.mp4", 1000, 0);
        video("Movies/old.mp4", 1000, 365);
        VideosOfBucketActivity folder = startFolder("Movies");
        awaitRows(folder, 2);
        // new.mp4 comes first because rows are ordered newest first.
        assertEquals(Arrays.asList("new.mp4", "old.mp4"), names(folder));
        assertEquals(View.VISIBLE, row(folder, 0).findViewById(R.id.img_new).getVisibility());
        // A video that isn't new hides its marker as INVISIBLE, keeping its space, while folder
        // rows on the home screen use GONE.
        assertEquals(View.INVISIBLE, row(folder, 1).findViewById(R.id.img_new).getVisibility());
    }

    @Test
    public void sharesAndShowsDetails() throws Exception {
        // 1536 bytes reads as 1.50 KB, which is 1536 / 1024 shown with two decimals.
        File file = Videos.write(storage.getRoot(), "Movies/a.mp4", 1000, 1536);
        VideosOfBucketActivity folder = startFolder("Movies");
        awaitRows(folder, 1);
        pickOption(folder, 0, R.id.txt_share);
        // Share starts a chooser; the real send intent is its EXTRA_INTENT.
        Intent send = shadowOf(folder).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is a file URI of the video's own absolute path.
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));

        pickOption(folder, 0, R.id.txt_details);
        assertEquals("Size: 1.50 KB", dialogText(R.id.txt_size));
        assertEquals("Path: " + file.getAbsolutePath(), dialogText(R.id.txt_path));
    }
}

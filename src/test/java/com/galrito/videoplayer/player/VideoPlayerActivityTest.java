/*
 * Checks that the player opens the list entry at the given position, moves to the next video when
 * one completes, stays on the last, and that the controller's previous button goes back.
 * Robolectric's VideoView shadow only records the path and state, so the test reads those and
 * fires the completion listener itself.
 */
package com.galrito.videoplayer.player;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.MediaController;
import android.widget.VideoView;

import com.galrito.videoplayer.R;
import com.galrito.videoplayer.app.AppConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void playsThePositionThenTheNextAndGoesBack() throws Exception {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(
                storage.newFile("a.mp4").getPath(), storage.newFile("b.mp4").getPath(), storage.newFile("c.mp4").getPath()));
        // The extras carry all three paths and start index 1, so b.mp4 should play first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra(AppConstants.FILE_PATH, paths).putExtra(AppConstants.POSITION, 1);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        VideoView videoView = player.findViewById(R.id.video_view);
        ShadowVideoView video = shadowOf(videoView);
        assertEquals(paths.get(1), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Each completion moves to the next path; at c, the last, a second one leaves it in place.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(paths.get(2), video.getVideoPath());
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(paths.get(2), video.getVideoPath());

        // The controller shows on the video once a player is prepared; Robolectric's VideoView has none.
        MediaController controller = ReflectionHelpers.getField(videoView, "mMediaController");
        // Anchoring makes the platform controller build its buttons, which the lookup below needs.
        controller.setAnchorView(videoView);
        // The prev button is found by its framework id name, as it has no app id.
        controller.findViewById(Resources.getSystem().getIdentifier("prev", "id", "android")).performClick();
        assertEquals(paths.get(1), video.getVideoPath());
    }
}

/*
 * Plays the video at the given position of the list that the opening screen showed, with the
 * platform MediaController for play, pause and seeking. Its previous and next buttons move through
 * the list, and when a video ends the next one starts; the last one just ends.
 */
package com.galrito.videoplayer.player;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.MediaController;
import android.widget.VideoView;

import com.galrito.videoplayer.R;
import com.galrito.videoplayer.app.AppConstants;
import com.galrito.videoplayer.app.BaseActivity;

import java.util.ArrayList;

public class VideoPlayerActivity extends BaseActivity {

    private VideoView videoView;
    private ArrayList<String> filePaths;
    private int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoView = findViewById(R.id.video_view);
        filePaths = getIntent().getStringArrayListExtra(AppConstants.FILE_PATH);
        MediaController mediaController = new MediaController(this);
        mediaController.setPrevNextListeners(v -> play(position + 1), v -> play(position - 1));
        videoView.setMediaController(mediaController);
        videoView.setOnCompletionListener(mp -> play(position + 1));
        play(getIntent().getIntExtra(AppConstants.POSITION, 0));
    }

    /**
     * A position outside the list does nothing, so next on the last video and previous on the
     * first keep the current one.
     */
    private void play(int newPosition) {
        if (newPosition < 0 || newPosition >= filePaths.size()) {
            return;
        }
        position = newPosition;
        videoView.setVideoPath(filePaths.get(position));
        videoView.start();
    }
}

/*
 * Stand-in for the device's video decoder: Robolectric's VideoView shadow, which plays nothing,
 * learns the duration of each file that it is given from the file's own MP4 header, as a decoder
 * would once prepared. Registered in robolectric.properties.
 */
package com.galrito.videoplayer.host;

import android.widget.VideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@Implements(VideoView.class)
public class ShadowDecodingVideoView extends ShadowVideoView {

    @Implementation
    @Override
    protected void setVideoPath(String path) {
        super.setVideoPath(path);
        Long duration = MediaStoreProvider.durationMillis(new File(path));
        setDuration(duration == null ? -1 : duration.intValue());
    }
}

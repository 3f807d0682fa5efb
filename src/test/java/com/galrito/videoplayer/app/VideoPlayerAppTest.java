/*
 * Checks where the app's file size text changes unit.
 */
package com.galrito.videoplayer.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerAppTest {

    @Test
    public void fileSizesChangeUnitAtEachBinaryThousand() {
        VideoPlayerApp app = (VideoPlayerApp) RuntimeEnvironment.getApplication();
        // One byte below 1 MiB stays in KB, shown rounded up to 1024.00.
        assertEquals("1024.00 KB", app.getFileSize(1024 * 1024 - 1));
        assertEquals("1.00 MB", app.getFileSize(1024 * 1024));
        assertEquals("1.50 GB", app.getFileSize(1536L * 1024 * 1024));
        // A full TiB gets an empty string rather than a unit.
        assertEquals("", app.getFileSize(1024L * 1024 * 1024 * 1024));
    }
}

package com.galrito.videoplayer;

import org.mp4parser.boxes.iso14496.part12.FileTypeBox;
import org.mp4parser.boxes.iso14496.part12.MovieBox;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Date;

/**
 * Writes MP4 files whose movie header gives the duration, as the tests' videos.
 */
class Videos {

    /**
     * A free box after the header fills the file up to size bytes, where size is larger than the
     * header.
     */
    static File write(File folder, String path, long durationMillis, int size) throws IOException {
        File file = new File(folder, path);
        file.getParentFile().mkdirs();
        MovieHeaderBox header = new MovieHeaderBox();
        header.setTimescale(1000);
        header.setDuration(durationMillis);
        header.setCreationTime(new Date());
        header.setModificationTime(new Date());
        MovieBox movie = new MovieBox();
        movie.addBox(header);
        try (FileChannel out = new FileOutputStream(file).getChannel()) {
            new FileTypeBox("isom", 512, Arrays.asList("isom", "mp41")).getBox(out);
            movie.getBox(out);
            int free = Math.max(8, size - (int) out.position());
            ByteBuffer box = ByteBuffer.allocate(free).putInt(free).put("free".getBytes());
            box.rewind();
            out.write(box);
        }
        return file;
    }
}

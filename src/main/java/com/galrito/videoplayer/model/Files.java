/*
 * Holds one video's path, modification time and duration, plus an isNew flag that starts false and
 * changes only through setNew.
 */
package com.galrito.videoplayer.model;

/**
 * One video file: its absolute path, its DATE_MODIFIED in seconds and its duration in
 * milliseconds.
 */
public class Files {

    private String filePath;
    private long fileLastModified;
    private long duration;
    private boolean isNew;

    public Files(String filePath, long fileLastModified, long duration) {
        this.filePath = filePath;
        this.fileLastModified = fileLastModified;
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Only the path has a setter, so the modification time and duration keep the values given to
     * the constructor.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileLastModified() {
        return fileLastModified;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}

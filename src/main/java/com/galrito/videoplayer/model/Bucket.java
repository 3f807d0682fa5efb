package com.galrito.videoplayer.model;

/**
 * One folder of videos: its name, the path of its cover video, how many videos it holds and its
 * DATE_MODIFIED as the media store gave it, in seconds.
 */
public class Bucket {

    private String bucketName;
    private String coverImage;
    private int totalItemCount;
    private String bucketModified;
    private boolean isNew;

    public Bucket(String bucketName, String coverImage, int totalItemCount, String bucketModified) {
        this.bucketName = bucketName;
        this.coverImage = coverImage;
        this.totalItemCount = totalItemCount;
        this.bucketModified = bucketModified;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getTotalItemCount() {
        return totalItemCount;
    }

    public String getBucketModified() {
        return bucketModified;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}

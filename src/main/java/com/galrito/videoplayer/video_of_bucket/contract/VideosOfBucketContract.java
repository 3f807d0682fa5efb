/*
 * Declares the view and presenter for listing one bucket's videos: the presenter loads by bucket
 * name through a ContentResolver and reports each Files to the view.
 */
package com.galrito.videoplayer.video_of_bucket.contract;

import android.content.ContentResolver;

import com.galrito.videoplayer.app.BaseContract;
import com.galrito.videoplayer.model.Files;

public interface VideosOfBucketContract {

    interface View extends BaseContract.View {
        void onVideosOfBucketLoadedSuccessfully(Files files);
    }

    interface Presenter extends BaseContract.Presenter<VideosOfBucketContract.View> {
        void getVideosOfBucket(ContentResolver contentResolver, String bucketName);
    }

}

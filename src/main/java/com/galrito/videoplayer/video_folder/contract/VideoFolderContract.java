/*
 * Defines the presenter and view contract for the video folder screen: the presenter takes a
 * ContentResolver to load buckets or all videos and answers through the view's three callbacks.
 */
package com.galrito.videoplayer.video_folder.contract;

import android.content.ContentResolver;

import com.galrito.videoplayer.app.BaseContract;
import com.galrito.videoplayer.model.Bucket;
import com.galrito.videoplayer.model.Files;

import java.util.ArrayList;

public interface VideoFolderContract
{
	interface View extends BaseContract.View
	{
		void onVideoBucketsLoadedSuccessfully(ArrayList<Bucket> buckets);
		void onAllVideosLoadedSuccessfully(Files videos);
		void onAllVideosLoadCompleted();
	}

	interface Presenter extends BaseContract.Presenter<VideoFolderContract.View>
	{
		void getVideoFolder(ContentResolver contentResolver);
		void getAllVideos(ContentResolver contentResolver);
	}
}
